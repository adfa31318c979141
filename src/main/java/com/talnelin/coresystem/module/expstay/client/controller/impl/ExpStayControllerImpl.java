/*
 * Drives the stay scan screen. init prepares the business layer for ExpStayItem records and fills
 * the stay reason combo. startScan routes each scanned code by its type: a waybill-type code is
 * shown and passed to scanItemID, and an org code fills the source org fields first and the
 * destination fields after that. Any other code is reported as an error.
 */
package com.talnelin.coresystem.module.expstay.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILateReasonService;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expstay.client.biz.IExpStayBiz;
import com.talnelin.coresystem.module.expstay.client.controller.IExpStayController;
import com.talnelin.coresystem.module.expstay.client.domain.ExpStayItem;
import com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayView;

import org.apache.commons.lang.StringUtils;

public class ExpStayControllerImpl extends ExpStayBaseController implements IExpStayController {
	private ILateReasonService stayReasonSvc;
	
	/**
	 * Guice injects the stay business object here and stores it in the base class field that
	 * getBiz reads.
	 */
	@Inject
	public void setExpHandonBiz(IExpStayBiz expStayBiz) {
		this.expHandonBiz = expStayBiz;
	}
	
	/**
	 * Narrows the base view, so setUI must have been given an ExpStayView or this cast throws
	 * ClassCastException.
	 */
	protected ExpStayView getUI() {
		return (ExpStayView) expStayView;
	}

	protected IExpStayBiz getBiz() {
		return (IExpStayBiz) expHandonBiz;
	}
	
	public ILateReasonService getStayReasonSvc() {
		return stayReasonSvc;
	}

	public void setStayReasonSvc(ILateReasonService stayReasonSvc) {
		this.stayReasonSvc = stayReasonSvc;
	}
	
	@Override
	public void init() {
		getBiz().initBiz(ExpStayItem.class);

		ExpComboCommonUtils.fillCombo(getUI().getComboStayReasonCode(),reasonSvc.listOptions(), true);

		super.init();
	}
	
	public void prepareForScanNextOne() {
		getUI().getTextWayBillNo().setText("");
	}
	
	public void startScan() {
		super.startScan();
		String scanNumber = getUI().getTextScanDo().getText();
		String scanNumberType = "";
		try {
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e1) {
			/* 条码不在已定义的条码范围内时，提示错误，不保存并选中扫描输入框 */
			this.scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		try {

			// A scan of "000000" clears the source org fields, so the next org code scanned fills
			// them again instead of the destination.
			if ("000000".equals(scanNumber)) {
				getUI().getTextLastOrgID().setText("");
				getUI().getTextLastOrgName().setText("");
			} else if ("CODE0001".equals(scanNumberType)
					|| "CODE0004".equals(scanNumberType)
					|| "CODE0003".equals(scanNumberType)
					|| "CODE0002".equals(scanNumberType)
					|| "CODE0027".equals(scanNumberType)) {
				getUI().getTextWayBillNo().setText(scanNumber);

				this.scanItemID(scanNumber);

			} else if ("CODE0010".equals(scanNumberType)) {// 起始网点
				String PreNoteOrgName = this.getOrgName(scanNumber);
				// A blank source org name decides the slot. For example, with no source set yet,
				// the first org scan fills the source fields and the second fills the destination
				// fields.
				if (StringUtils.isBlank(getUI().getTextLastOrgName().getText())) {
					getUI().getTextLastOrgID().setText(scanNumber);
					if (!StringUtils.isEmpty(PreNoteOrgName)) {
						getUI().getTextLastOrgName().setText(PreNoteOrgName);
					} else {
						// The lookup found no name, so an error is shown and the name field is
						// cleared. The id stays in place, and the scan still ends with the success
						// sound below.
						showErrorMessage(3,
								"\u59cb\u53d1\u7f51\u70b9",
								"\u65e0\u6548\u7684\u59cb\u53d1\u7f51\u70b9",
								getUI().getLblErrorMessage());
						getUI().getTextLastOrgName().setText("");
					}
				} else {
					getUI().getTextToOrgID().setText(scanNumber);
					if (!StringUtils.isEmpty(PreNoteOrgName)) {
						getUI().getTextToOrgName().setText(PreNoteOrgName);
					} else {
						showErrorMessage(3,
								"\u76ee\u7684\u7f51\u70b9",
								"\u65e0\u6548\u7684\u76ee\u7684\u7f51\u70b9",
								getUI().getLblErrorMessage());
						getUI().getTextToOrgName().setText("");
					}
				}

			} else {// 不可识别类型异常
				showErrorMessage(3, null,
						"\u9875\u9762\u65e0\u5bf9\u5e94\u6761\u7801", getUI()
								.getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
		} catch (ExpException e) {
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			// Other failures are logged only at debug level and nothing is shown on screen; the
			// scan text is selected so the user can retry.
			logger.debug(e);
			for (StackTraceElement stackTraceElement : e.getStackTrace()) {
				logger.debug(stackTraceElement);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		
		// Reached only when no branch returned: the success sound plays, and the scan box is
		// emptied and refocused for the next code.
		SoundPlayer.palySuccess();
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
	}
	
	public void updateViewCounter() {
	}

	public void pauseScanBySystem(boolean opFlag) {
	}
}
