/*
 * Declares the controller contract for international-shipment record screens, on top of the shared
 * record controller. A view is attached with setUI and prepared with init. Scanning and the save,
 * update, delete, cancel and table double-click handlers then act on it, and three lookups turn
 * employee, customer and organisation codes into display names.
 */
package com.talnelin.coresystem.module.expie.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expie.client.ui.IExpIeBaseView;

/**
 * 国际件接口
 */
public interface IExpIeBaseController extends IExpBaseRecordController {

	public void setUI(IExpIeBaseView expBillView);

	public void init();

	public void startScan();

	public void saveButtonClick();

	public void updateButtonClick();

	public void deleteButtonClick();

	public void cancelButtonClick();

	void tableViewerDoubleClick(ExpBaseAux sqlHandler);

	public void dispose();
	
	public Double getWeight();
	
	public void prepareForScanNextOne();
		
	public String getEmployeeName(String employeeCode);
	
	public String getCustomerName(String customerCode);
	
	public String getOrgName(String currentOrgCode);
	
}
