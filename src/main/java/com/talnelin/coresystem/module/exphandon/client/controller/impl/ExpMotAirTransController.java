/*
 * Handles scanning on the air-transform screen. scanNewSvc types each scanned code, and if it is
 * one of the four accepted codes it is copied into the waybill field and handed to scanItemID.
 * This controller keeps its own view and biz in fields, filled by setUI and by the injected
 * setter. getThreadManager and getTableViewerManager read from that view, so setUI must run before
 * either is called. init prepares the biz for ExpHandonItem before the base init runs. The
 * double-click, counter, pause, phone and weight hooks do nothing or return null.
 */
package com.talnelin.coresystem.module.exphandon.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpMotAirTransBiz;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpMotAirTransController;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;
import com.talnelin.coresystem.module.exphandon.client.thread.ExpHandonThreadManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonBaseView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpMotAirTransfromView;

public class ExpMotAirTransController extends ExpHandonBaseController implements IExpMotAirTransController{

	private ExpMotAirTransfromView expMotAirTransfromView;
	/**
	 * Set only by the injected setter, and returned by getBiz in place of the inherited
	 * expHandonBiz.
	 */
	protected IExpMotAirTransBiz expContainerBiz;

	@Override
	protected ExpMotAirTransfromView getUI() {
		return expMotAirTransfromView;
	}
	@Inject
	public void setExpHandonBiz(IExpMotAirTransBiz expContainerBiz) {
		this.expContainerBiz = expContainerBiz;
	}

	@Override
	protected IExpMotAirTransBiz getBiz() {
		return expContainerBiz;
	}

	@Override
	public void prepareForScanNextOne() {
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
		getBiz().initBiz(ExpHandonItem.class);

		super.init();
	}

	@Override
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
			//加入包裹号或者运单号
			if ("CODE0001".equals(scanNumberType)					 //运单
					||"CODE0003".equals(scanNumberType) 				 //集包
					||"CODE0002".equals(scanNumberType) 			 //普通操单单号
					||"CODE0027".equals(scanNumberType)) { 	 //单号和运单合一
				getUI().getTxtWayBillNo().setText(scanNumber);
				// Passes the text read back from the waybill field, which holds the scanNumber
				// written just above.
				scanItemID(getUI().getTxtWayBillNo().getText());
			}
			else{
				showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
		} catch (ExpException e) {
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}catch (Throwable th) {
			// Other failures go only to the debug log, frame by frame, so the text stays selected,
			// no message is shown and no success sound plays.
			logger.debug(th);
			for (StackTraceElement ste : th.getStackTrace()) {
				logger.debug(ste);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}

		// Success path: play the sound, then clear and refocus the scan box so the scanner can
		// feed the next code.
		SoundPlayer.palySuccess();
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
	}

	@Override
	public void updateViewCounter() {
		
	}

	@Override
	public void setUI(ExpHandonBaseView expHandonBaseView) {
		// The cast throws ClassCastException if this receives any view other than
		// ExpMotAirTransfromView.
		expMotAirTransfromView = (ExpMotAirTransfromView) expHandonBaseView;
	}
	@Override
	protected ExpHandonThreadManager getThreadManager() {
		return expMotAirTransfromView.getThreadMgr();
	}

	@Override
	protected ExpTableViewerManager getTableViewerManager() {
		return expMotAirTransfromView.getTableViewerMgr();
	}
	@Override
	public void tableViewerDoubleClick(ExpBaseAux item) {
	}
}
