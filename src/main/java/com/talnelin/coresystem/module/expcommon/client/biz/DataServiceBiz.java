/*
 * Guice singleton that answers lookup dialogs by querying customer, organization and employee
 * services. It turns each result into a String[n][2] table, with the code in column 0 and the name
 * in column 1. A null or empty result list gives null rather than an empty table. Query arguments
 * go to the services exactly as received.
 */
package com.talnelin.coresystem.module.expcommon.client.biz;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.freightprice.domain.Customer;
import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.EmployeeSimpleInfo;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDistrictService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.base.biz.BaseBiz;

import java.util.List;

/**
 * One shared instance serves every injection point, so the injected service fields are shared by
 * all callers.
 */
@Singleton
public class DataServiceBiz extends BaseBiz {

	IOrgInfoService orginfo;

	IEmployeeService emp;
	
	ICustomerService customer;
	
	IDistrictService district;
	
	@Inject
	public void setOrginfo(IOrgInfoService orginfo) {
		this.orginfo = orginfo;
	}

	@Inject
	public void setEmp(IEmployeeService emp) {
		this.emp = emp;
	}

	@Inject
	public void setCustomer(ICustomerService customer) {
		this.customer = customer;
	}

	@Inject
	public void setDistrict(IDistrictService district) {
		this.district = district;
	}

	/**
	 * With two matching customers, for example, the result is a 2x2 array whose rows hold each
	 * code and name.
	 */
	public String[][] getCustomerInfo(String orgid, String customerid,
			String customername) {
		List list = customer.getCustomerInfoList(orgid, customerid, customername);
		if (list != null && list.size() > 0) {
			String customerinfo[][] = new String[list.size()][2];
			for (int i = 0; i < list.size(); i++) {
				Object o = list.get(i);
				// Each element is cast to Customer, and toString is called on the code and name,
				// so a customer with a null code or name throws NullPointerException.
				customerinfo[i][0] = ((Customer) o).getCode().toString();
				customerinfo[i][1] = ((Customer) o).getName().toString();
			}
			return customerinfo;
		} else {
			return null;
		}
	}

	public String[][] getOrganizeInfo(String zone, String orgid, String orgname) {
		// Only orgid and orgname are passed to the service; the rows are read as OrgSimpleInfo.
		List list = orginfo.getOrgInfoList(orgid, orgname);
		if (list != null && list.size() > 0) {
			String orginfo[][] = new String[list.size()][2];
			for (int i = 0; i < list.size(); i++) {
				Object o = list.get(i);
				orginfo[i][0] = ((OrgSimpleInfo) o).getCode();
				orginfo[i][1] = ((OrgSimpleInfo) o).getName();
			}
			return orginfo;
		} else {
			return null;
		}
	}

	
	public String[][] getUserInfo(String orgid, String userid, String username) {
		List list = emp.getEmployeeInfoList(orgid, userid, username);
		if (list != null && list.size() > 0) {
			String userinfo[][] = new String[list.size()][2];
			for (int i = 0; i < list.size(); i++) {
				// Rows are read as EmployeeSimpleInfo, the same simple type that
				// getEmployeeInfoList returns here.
				EmployeeSimpleInfo o = (EmployeeSimpleInfo) list.get(i);
				userinfo[i][0] = o.getCode();
				userinfo[i][1] = o.getName();
			}
			return userinfo;
		} else {
			return null;
		}
	}

	public String[][] getCityInfoList(String citycode, String cityname) {
			return null;
	}

	public String[][] getLineInfoList(String linecode, String linename) {
		return null;
	}

	public String[][] getBussinessAgentInfoList(String buscode, String busname) {
		return null;
	}

	public String[][] getCarrierAgentInfoList(String cacode, String caname) {
		return null;
	}

}
