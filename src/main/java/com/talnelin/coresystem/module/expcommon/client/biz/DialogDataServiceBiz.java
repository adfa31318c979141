/*
 * Guice singleton that backs selection dialogs, turning service query results into code/name
 * tables of shape String[n][2], or null when nothing is found. Before querying, it turns empty
 * filter text into null, so a blank dialog field reaches the service as null rather than "". It
 * reads results as the full domain types OrgInfo and Employee, not the simple-info types.
 */
package com.talnelin.coresystem.module.expcommon.client.biz;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.freightprice.domain.Customer;
import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDistrictService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.base.biz.BaseBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared single instance, so the injected service references are common to all dialogs.
 */
@Singleton
public class DialogDataServiceBiz extends BaseBiz {

	IOrgInfoService orginfo;

	IEmployeeService emp;

	ICustomerService customer;

	IDistrictService district;

	/**
	 * Setter injection; the four service fields are null until Guice calls these setters.
	 */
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
	 * 通过机构ID，客户ID或则客户姓名，获取机构当中指定客户List
	 * 
	 * @param customerid
	 *            客户ID
	 * @param orgid
	 *            机构ID
	 * @param customername
	 *            客户姓名
	 * @return 指定客户List
	 */
	public String[][] getCustomerInfo(String orgid, String customerid, String customername) {
		List list = new ArrayList();
		// Only exactly "" is changed to null; a value of spaces is passed through unchanged.
		if ("".equals(customerid)) {
			customerid = null;
		}
		if ("".equals(customername)) {
			customername = null;
		}
		// The result replaces the freshly created list, so the table depends only on what the
		// service returns.
		list = customer.getCustomerInfoList(orgid, customerid, customername);
		if (list != null && list.size() > 0) {
			String customerinfo[][] = new String[list.size()][2];
			for (int i = 0; i < list.size(); i++) {
				Object o = list.get(i);
				customerinfo[i][0] = ((Customer) o).getCode().toString();
				// Column 0 holds the code and column 1 the name; toString on a null code or name
				// throws NullPointerException.
				customerinfo[i][1] = ((Customer) o).getName().toString();
			}
			return customerinfo;
		} else {
			return null;
		}
	}

	/**
	 * 获得相邻区域相关的相邻机构表格信息
	 * 
	 * @param zone
	 *            区域代码
	 * @param orgid
	 *            机构代码
	 * @param orgname
	 *            机构名称
	 * @return 表格信息
	 */
	public String[][] getOrganizeInfo(String zone, String orgid, String orgname) {
		List list = new ArrayList();
		// orgid must not be null, since trim() is called on it. Only the emptiness test trims, so
		// "  " becomes null while " 01 " is sent untrimmed; orgname is never changed.
		if ("".equals(orgid.trim())) {
			orgid = null;
		}
		list = orginfo.getOrgInfoList(orgid, orgname);
		if (list != null && list.size() > 0) {
			String orginfo[][] = new String[list.size()][2];
			for (int i = 0; i < list.size(); i++) {
				Object o = list.get(i);
				// Each element is cast to OrgInfo, so the service must return that type here, or a
				// ClassCastException follows.
				orginfo[i][0] = ((OrgInfo) o).getCode();
				orginfo[i][1] = ((OrgInfo) o).getName();
			}
			return orginfo;
		} else {
			return null;
		}
	}

	/**
	 * 通过机构代码、员工代码或员工名称获取指定员工信息
	 * 
	 * @param orgid
	 *            机构代码
	 * @param userid
	 *            员工代码
	 * @param username
	 *            员工名称
	 * @return 员工表格信息
	 */
	public String[][] getEmpInfo(String orgid, String userid, String username) {
		List list = new ArrayList();
		// The employee filters follow the customer rule: an exact "" becomes null, and orgid is
		// passed as given.
		if ("".equals(userid)) {
			userid = null;
		}
		if ("".equals(username)) {
			username = null;
		}
		list = emp.getEmployeeInfoList(orgid, userid, username);
		if (list != null && list.size() > 0) {
			String empinfo[][] = new String[list.size()][2];
			for (int i = 0; i < list.size(); i++) {
				// The cast to Employee means a list of another element type fails with
				// ClassCastException.
				Employee o = (Employee) list.get(i);
				empinfo[i][0] = o.getCode();
				empinfo[i][1] = o.getName();
			}
			return empinfo;
		} else {
			return null;
		}
	}

	/**
	 * 通过城市代码或者城市名称获取城市信息
	 * 
	 * @param citycode
	 *            城市代码
	 * @param cityname
	 *            城市名称
	 * @return 指定城市
	 */
	public String[][] getCityInfoList(String citycode, String cityname) {
		// FIXME 调用接口
			return null;
	}

	/**
	 * 通过线路代码或者线路名称获取线路
	 * 
	 * @param linecode
	 *            线路代码
	 * @param linename
	 *            线路名称
	 * @return 指定的线路
	 */
	public List<Line> getLineInfoList(String linecode, String linename) {
		// FIXME 调用接口
		return null;
	}

	/**
	 * 通过业务代理代码或者业务代理名称获取业务代理列表
	 * @param buscode 业务代理代码
	 * @param busname 业务代理名称
	 * @return 业务代理列表
	 */
	public String[][] getBussinessAgentInfoList(String buscode, String busname) {
		// FIXME 调用接口
		return null;
	}

	/**
	 * 通过承运代理代码或者承运代理名称获取承运代理列表
	 * @param cacode 承运代理代码
	 * @param caname 承运代理名称
	 * @return 承运代理列表
	 */
	public String[][] getCarrierAgentInfoList(String cacode, String caname) {
		// FIXME 调用接口
		return null;
	}

}
