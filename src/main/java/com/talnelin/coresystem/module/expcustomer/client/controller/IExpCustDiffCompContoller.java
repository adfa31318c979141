/*
 * Controller contract for customer reconciliation, which Guice binds to
 * ExpCustDiffCompControllerImpl when no explicit binding is given. It extends the base screen
 * controller with queries over customer takings and difference-info rows, batch and import saves,
 * updates to compare, upload, diff and adjust state, and master-data lookups for districts, orgs
 * and customers.
 */
package com.talnelin.coresystem.module.expcustomer.client.controller;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerDiffCompInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcustomer.client.batch.CustomerImport;
import com.talnelin.coresystem.module.expcustomer.client.controller.impl.ExpCustDiffCompControllerImpl;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 快递客户勾兑相关方法
 *
 */
@ImplementedBy(ExpCustDiffCompControllerImpl.class)
public interface IExpCustDiffCompContoller extends IExpCustBaseController {
	public List<ExpWayBillCheckItem> queryCustomerTakings(Map<String, Object> queryMap)throws ExpException;

	public List<ExpCustomerDiffCompInfoItem> queryCustomerDiffCompInfo(Map<String, Object> queryMap)throws ExpException;

	/**
	 * batchSave works from a CustomerImport source plus the current unchecked bill, while
	 * importBatchSave takes items that are already built together with a String-keyed map of
	 * bills.
	 */
	public String batchSave(CustomerImport cstImporter,ExpCustomerDiffCompItem curNonChkBill)throws ExpException;
	
	public String importBatchSave(List<ExpCustomerDiffCompItem> diffCompItemList, Map<String, ExpWayBillCheckItem> compBillMap)throws ExpException;
	
	public ExpWayBillCheckItem getCustomerTaking(String wayBillNo)throws ExpException;
	
	public List<ExpCustomerDiffCompInfoItem> getCustCompInfo(String wayBillNo, String diffType)throws ExpException;

	public int updateCustCompInfo(ExpCustomerDiffCompInfoItem compItem) throws ExpException;

	/**
	 * This redeclares the base interface's getOrgName with the same signature, so one
	 * implementation serves both.
	 */
	public String getOrgName(String orgCode);

	public District getDistrictInfo(String districtCode);

	public List<ExpWayBillCheckItem> queryCollectWithNoNameList(Date date)throws ExpException;

	public int updateCustomerCompInfo(ExpCustomerDiffCompInfoItem info)throws ExpException;

	public int updateUploadCompInfo(ExpCustomerDiffCompInfoItem info)throws ExpException;
	
	public String getDesProv(String code);
	
	public int updateDiffStatus(String wayBillNo) throws ExpException;
	
	public List<OptionObjectPair> getAllList();
	
	/**
	 * It returns nothing, so any destination org it finds can only come back through changes to
	 * the passed info or other state.
	 */
	public void getDesOrg(ExpCustomerDiffCompInfoItem info);

	public List<District> getDistrictList(String districtCode);
	
	public List<OrgInfo> findOrgByProvId(String districtCode);
	
	public List<ExpWayBillCheckItem> selectCustomerTakingByWaybillNo(Map<String, Object> queryMap) throws ExpException;
	
	/**
	 * 获取客户资料
	 */
	public List<Customer> getCustomerInfo();
	
	/**
	 * 获取网点信息
	 */
	public List<OrgInfo> getOrgInfoList();

	/**
	 * The whole adjust list is passed in one call, and failures surface as ExpException.
	 */
	public void batchUpdateAdjustInfo(List<ExpCustomerDiffCompInfoItem> adjustItemList) throws ExpException;
}
