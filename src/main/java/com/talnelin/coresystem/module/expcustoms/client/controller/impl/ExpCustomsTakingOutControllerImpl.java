/*
 * Concrete controller for the customs taking-out screen. Its biz is supplied by Guice through a
 * setter. init prepares that biz with the taking-out item class and the view's managers before
 * running the superclass init. startScan classifies the scanned text: item codes fill the item
 * field and are scanned at once, container codes only fill the container field, and anything else
 * shows an error. The counter and pause methods do nothing here.
 */
package com.talnelin.coresystem.module.expcustoms.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustoms.client.biz.IExpCustomsTakingOutBiz;
import com.talnelin.coresystem.module.expcustoms.client.controller.IExpCustomsTakingOutController;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTakingOutItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTakingOutView;

import org.eclipse.jface.dialogs.IMessageProvider;

public class ExpCustomsTakingOutControllerImpl extends ExpCustomsController implements
		IExpCustomsTakingOutController {

	/**
	 * Method injection stores the biz in the shared field that getBiz casts back to
	 * IExpCustomsTakingOutBiz.
	 */
	@Inject
	public void setExpCageBiz(IExpCustomsTakingOutBiz expContainerTakingOutBiz) {
		this.expContainerBiz = expContainerTakingOutBiz;
	}

	@Override
	protected ExpCustomsTakingOutView getUI() {
		return (ExpCustomsTakingOutView) expContainerView;
	}

	@Override
	protected IExpCustomsTakingOutBiz getBiz() {
		return (IExpCustomsTakingOutBiz) expContainerBiz;
	}

	@Override
	public void init() {
		getBiz().initBiz(ExpCustomsTakingOutItem.class,
				getCheckBoxManager(), getThreadManager());
		super.init();
	}


	/**
	 * 为扫描下一个做准备
	 */
	@Override
	protected void prepareForScanNextOne() {
		// This replaces the base behaviour rather than calling it: the scan and item fields are
		// always cleared, and the container number only when the lock is off.
		getUI().getTextScanDo().setText("");
		getUI().getTextItemNumber().setText("");
		boolean isLock = getUI().getBtnBlockVolumnType().getSelection();
		if (!isLock) {
			getUI().getTextContainerNumber().setText("");
		}
	}

	@Override
	public void startScan() {
		super.startScan();
		String scanNumber = this.expContainerView.getTextScanDo().getText();
		String scanNumberType = "";
		try {
			// An unrecognised code is reported and its text selected, and the method returns
			// without clearing the field.
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e) {
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}

		try {
			// 调用扫描获取特定的扫描单号信息——邮件单号
			if ("CODE0001".equals(scanNumberType)
					|| "CODE0027".equals(scanNumberType)) {
				// For example, a code typed CODE0001 goes into the item field and is passed to
				// scanItemID with a null first argument; container types only fill their field and
				// perform no lookup.
				getUI().getTextItemNumber().setText(scanNumber);
				scanItemID(null,scanNumber);
			}
			// 调用扫描获取特定的扫描单号信息——集装器号
			else if ("CODE0004".equals(scanNumberType)
					|| "CODE0003".equals(scanNumberType)
					|| "CODE0002".equals(scanNumberType)) {
				getUI().getTextContainerNumber().setText(scanNumber);
			} else {
				this.showErrorMessage(
						IMessageProvider.ERROR,
						null,
						"页面无对应条码",
						getUI().getLblErrorMessage());
				// 选中扫描框中的全部文本
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			}
		}catch (ExpException e) {
			this.showErrorMessage(e, null);
			// 选中扫描框中的全部文本
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			// On failure the fields are reset through prepareForScanNextOne before returning.
			prepareForScanNextOne();
			return;
		}

		// This is reached after the item, container and no-matching-code branches; only the
		// invalid-code and exception paths return before it.
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
	}

	public void updateViewCounter() {
	}

	public void pauseScanBySystem(boolean opFlag) {
	}
}
