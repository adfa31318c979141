/*
 * Sign-in controller contract that reuses the return-operation view type; it mirrors the return
 * controller's calls without the org-name lookup, print or check actions, and does not extend
 * IExpRetOperationBaseController, so a class implementing both satisfies the overlapping
 * signatures once.
 */
package com.talnelin.coresystem.module.expreturn.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expreturn.client.ui.IExpRetOperationBaseView;

/**
 * 签收
* <p>描述: 签收</p>
 */
public interface IExpSigninBaseController extends IExpBaseRecordController {
	public void setUI(IExpRetOperationBaseView expRetOperationView);
	public void init();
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
}
