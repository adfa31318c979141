/*
 * Declares what a waybill input screen controller offers on top of the shared record controller. A
 * view is bound first through setUI. The controller then answers lookups of organization, employee
 * and customer names and the weight, and reacts to scanning, the save, update, delete and cancel
 * buttons and table double clicks. The abstract implementation below reads the view that setUI
 * stored, so setUI has to come first.
 */
package com.talnelin.coresystem.module.expwaybill.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

public interface IExpWayBillBaseController extends IExpBaseRecordController {
	
	public void setUI(ExpWayBillInputView expWayBillView);
	
	public void init();
	
	/**
	 * 获取本机网点的名字根据编码
	 * @param orgCode：编码
	 * @return
	 */
	public String getOrgName(String orgCode);
	
	/**
	 * 获取员工姓名
	 * @param empCode
	 * @return
	 */
	public String getEmployeeName(String empCode);
	
	/**
	 * 获取寄件人或收件人 根据客户编码
	 * @param customerCode
	 * @return
	 */
	public String getCustomerName(String customerCode);
	
	/**
	 * 获取秤上的重量或手动输入的重量
	 * @return
	 */
	public Double getWeight();
	
	public void startScan();
	
	public void saveButtonClick();
	
	public void updateButtonClick();
	
	public void deleteButtonClick();
	
	public void cancelButtonClick();
	
	public void tableViewerDoubleClick(ExpBaseAux aux);
	
	public void dispose() ;
	
	public void prepareForScanNextOne();
	
}
