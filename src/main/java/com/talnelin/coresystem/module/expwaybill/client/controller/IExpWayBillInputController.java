/*
 * Extends the base waybill controller with the operations of the single-waybill input screen.
 * These fill the sender and receiver province and city selections and check whether a destination
 * organization allows agency funds or post-pay. They also resolve districts and destination
 * organization details, query records between two dates and handle a double click in the query
 * table.
 */
package com.talnelin.coresystem.module.expwaybill.client.controller;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expwaybill.client.controller.impl.ExpWayBillInputControllerImpl;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;

import java.util.Date;
import java.util.List;

@ImplementedBy(ExpWayBillInputControllerImpl.class)
public interface IExpWayBillInputController extends IExpWayBillBaseController {

	/**
	 * 寄件人省份绑定
	 */
	public void selectSenderProv();

	/**
	 * Each selection method has a no-argument form and a form that takes selectFirst, and what the
	 * flag changes is left entirely to the implementation.
	 */
	public void selectSenderProv(boolean selectFirst);
	
	/**
	 * 收件人省份绑定
	 */
	public void selectReceiveProv();

	public void selectReceiveProv(boolean selectFirst);
	
	/**
	 * 收件人城市下拉绑定
	 */
	public void selectReceiveCity();

	public void selectReceiveCity(boolean selectFirst);
	
	/**
	 * 寄件人城市下拉选择后绑定
	 */
	public void selectSenderCity();

	public void selectSenderCity(boolean selectFirst);
	
	/**
	 * 获取目的网点是否可代收货款
	 */
	
	public String getDestOrgAuthCanAgencyFund (String orgCode);
	
	/**
	 * 获取目的网点是否可到付
	 * @param orgCode
	 * @return
	 */
	public String getDestOrgAuthCanPostPay (String orgCode);
	
	/**
	 * 获取网点行政区域ID
	 * @param orgCode
	 * @return
	 */
	public String getOrgDistrictId (String orgCode);
	
	/**
	 * 根据区域ID获取行政区域信息对象
	 * @param districtCode
	 * @return
	 */
	public District getDistrictInfo(String districtCode);
	
	/**
	 * 获取目的网点对象的信息
	 * @param orgCode
	 * @return
	 */
	public OrgAddInfo getDestOrgAddInfo(String orgCode);
	
	
	/**
	 * This is the only method here that declares a checked ExpException, so callers must handle a
	 * failed query, and the two dates bound the queried range.
	 */
	public List<ExpWaybillInput> queryNoWaybillInput(Date beginTime, Date endTime) throws ExpException;
	
	/**
	 * Unlike the base tableViewerDoubleClick, this takes the concrete ExpWayBillInputItem and
	 * returns an int instead of void.
	 */
	public int queryTableDoubleClick(ExpWayBillInputItem item);
}
