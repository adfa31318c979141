/*
 * Contract between the return-operation view and its controller: the view is attached with setUI,
 * then drives the scan cycle, table and button events through these calls, and uses the name
 * lookups to resolve codes typed into its fields, while due-amount issuing and per-waybill
 * increment summaries are also requested here.
 */
package com.talnelin.coresystem.module.expreturn.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expreturn.client.ui.IExpRetOperationBaseView;

public interface IExpRetOperationBaseController extends IExpBaseRecordController {
	public void setUI(IExpRetOperationBaseView expRetOperationView);
	public void init();
	public String getOrgName(String orgCode);
	public void startScan();
	public void saveButtonClick();
	public void updateButtonClick();
	public void deleteButtonClick();
	public void cancelButtonClick();
	public void tableViewerDoubleClick(final ExpBaseAux obj);
	public void dispose();
	public void prepareForScanNextOne();
	public String getEmployeeName(String employeeCode);
	public void getIncrementAmtSummary(String waybillNo);
	public void issueDueAmount();
	public void printButtonClick();
	public void checkButtonClick();
}
