/*
 * Runs the scan screen for issue items leaving the exception point. scanNewSvc classifies each
 * scanned code, and only the two accepted waybill codes reach the waybill field and scanItemID
 * from the base controller. The view and biz live in inherited fields and are cast here to their
 * issue-delivery types. init readies the biz with ExpIssueDeliveryItem and the checkbox manager,
 * fills the deal-type combo, then runs the base init. The counter, pause, phone and weight hooks
 * do nothing or return null.
 */
package com.talnelin.coresystem.module.exphandon.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpIssueDeliveryBiz;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpIssueDeliveryController;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpIssueDeliveryItem;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpIssueDeliveryView;

/**
 * 异常点问题件出库
 */
public class ExpIssueDeliveryControllerImpl extends ExpHandonBaseController implements IExpIssueDeliveryController {

	@Inject
	public void setExpHandonBiz(IExpIssueDeliveryBiz expHandonBiz){
		this.expHandonBiz = expHandonBiz;
	}

	protected ExpIssueDeliveryView getUI(){
		return (ExpIssueDeliveryView) expHandonView;
	}

	protected IExpIssueDeliveryBiz getBiz() {
		return (IExpIssueDeliveryBiz) expHandonBiz;
	}

	@Override
	public void init() {
		getBiz().initBiz(ExpIssueDeliveryItem.class,getCheckBoxManager());
		//问题件处理类型
		ExpComboCommonUtils.fillCombo(getUI().getComboDealType(), datadict.listOptions("PROBLEM_OUT_TYPE"), true);

		super.init();
	}

	@Override
	public void prepareForScanNextOne() {
		// Clears only the waybill field, because startScan clears and refocuses the scan box
		// itself after a successful scan.
		getUI().getTextWayBillNumber().setText("");
	}

	@Override
	/**
	 * 扫描单号或者包裹号
	 */
	public void startScan() {
		super.startScan();
		String scanNumber = getUI().getTextScanDo().getText();
		String scanNumberType = "";
		try {
			// An unreadable code throws InvalidScanCodeException, and the handler reports it,
			// selects the scan text so the next scan overwrites it, and stops.
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException ex) {
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}

		try {
			//加入包裹号或者运单号
			if ("CODE0001".equals(scanNumberType)					 //运单
					|| "CODE0027".equals(scanNumberType)) { //单号和运单合一

				getUI().getTextWayBillNumber().setText(scanNumber);
				scanItemID(scanNumber);
			} else{
				showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
		} catch (ExpException e) {
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}catch (Throwable th) {
			// Any other failure goes only to the debug log, one stack frame at a time, so no
			// message is shown and the scan text is just left selected.
			logger.debug(th);
			for (StackTraceElement ste : th.getStackTrace()) {
				logger.debug(ste);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}

		// Reached only when scanItemID returned normally: play the success sound, empty the scan
		// box and give it focus for the next scan.
		SoundPlayer.palySuccess();
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
	}

	@Override
	public void updateViewCounter() {

	}

	@Override
	public String getEmployeePhone(String itemEmpCode) {
		return null;
	}

	@Override
	public Double getExpItemWeight(String itemId) {
		return null;
	}

	@Override
	public void pauseScanBySystem(boolean pauseFlag) {

	}

}
