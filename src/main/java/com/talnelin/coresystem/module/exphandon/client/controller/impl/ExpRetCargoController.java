/*
 * Handles scanning for return and exchange goods coming into stock. Only waybill codes are
 * accepted: scanNewSvc classifies the scanned text, and a match is copied into the waybill field
 * and passed to scanItemID. Any other code shows an error and leaves the text selected for
 * rescanning. The view is held in its own field set by setUI, and the thread and table-viewer
 * managers are read from it. The biz is stored in the inherited expHandonBiz and cast back in
 * getBiz. Double-clicking a table row opens that item's details through showInfoFormTableViewer.
 */
package com.talnelin.coresystem.module.exphandon.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpCargoBiz;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpRetCargoController;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;
import com.talnelin.coresystem.module.exphandon.client.thread.ExpHandonThreadManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonBaseView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpRetCargoView;

/**
 * 退换货入库
 */
public class ExpRetCargoController extends ExpHandonBaseController implements IExpRetCargoController{

	private ExpRetCargoView expRetCargoView;

	@Override
	protected ExpRetCargoView getUI() {
		return expRetCargoView;
	}
	@Inject
	public void setExpCargoBiz(IExpCargoBiz expHandonBiz) {
		// Writes the inherited field, which getBiz casts back to IExpCargoBiz, so any other biz
		// stored there would make that cast fail.
		this.expHandonBiz = expHandonBiz;
	}

	@Override
	protected IExpCargoBiz getBiz() {
		return (IExpCargoBiz) expHandonBiz;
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

	public void init() {
		// The biz is told to work with ExpHandonItem records before the base init runs.
		getBiz().initBiz(ExpHandonItem.class);

		super.init();
	}

	@Override
	/**
	 * 扫描运单号
	 */
	public void startScan() {
		super.startScan();
		String scanNumber = getUI().getTextScanDo().getText();
		String scanNumberType = "";
		try {
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException ex) {
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}

		try {
			//加入运单号
			if ("CODE0001".equals(scanNumberType)) { 	 	//运单

				getUI().getTxtWayBillNo().setText(scanNumber);
				scanItemID(getUI().getTxtWayBillNo().getText());
			}else{
				// A code that parses but is not a waybill is refused with a message on this view's
				// error label, and the text is selected.
				showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
		} catch (ExpException e) {
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}catch (Throwable th) {
			// Unexpected failures go to the debug log only, with each stack frame, and the scan
			// box keeps its text, selected.
			logger.debug(th);
			for (StackTraceElement ste : th.getStackTrace()) {
				logger.debug(ste);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}

		SoundPlayer.palySuccess();
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
	}

	@Override
	public void updateViewCounter() {
		
	}

	@Override
	public void setUI(ExpHandonBaseView expHandonBaseView) {
		this.expRetCargoView = (ExpRetCargoView) expHandonBaseView;
	}

	@Override
	protected ExpHandonThreadManager getThreadManager() {
		return expRetCargoView.getThreadMgr();
	}

	@Override
	protected ExpTableViewerManager getTableViewerManager() {
		return expRetCargoView.getTableViewerMgr();
	}

	@Override
	public void tableViewerDoubleClick(ExpBaseAux item) {
		showInfoFormTableViewer(item);
	}
	@Override
	public void prepareForScanNextOne() {
	}

}
