/*
 * Wires the focus movement and buttons of the taking child dialogs. It replaces the base focus
 * setup with its own short chain: waybill, length, weight, width, height, then scan field. It also
 * sets an arrow-key layout over the same fields and attaches the waybill number scan rule. After
 * the inherited button wiring, it adds a close button that closes the dialog.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;

/**
 * Listener wiring for the taking child dialogs (normal, quick and personality taking): tab order,
 * waybill rule and close button.
 */
public class ExpTakingChildDialogListenrManager extends ExpChildDialogListenrBaseManager {

	public ExpTakingChildDialogListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected void initListenerManager() {
		// Overridden so that only this dialog's focus setup runs. The inherited setup would expect
		// controls that the child dialog does not lay out.
		initKeyFocus();
	}

	private void initKeyFocus() {
		// 设置控件无顺序跳转
		Object[][] allControlList = {
				{ getUI().getTextWayBillNumber(), true, true },
				{ getUI().getTextLength(), true, true },
				{ getUI().getTextWeight2(), true, true },
				{ getUI().getTextWidth(), true, true },
				{ getUI().getTextHeight(), true, true },
				{ getUI().getTextScanDo(), true, false } };
		// Each row is a control followed by two flags. Only the scan field's row has false as its
		// last flag.
		setControlAllList(allControlList);
		// 设置指定方向的跳转
		Control[][] directionList = {
				{ getUI().getTextWayBillNumber(), null },
				{ null, getUI().getTextLength() },
				{ getUI().getTextWeight2(), getUI().getTextWidth() },
				{ null, getUI().getTextHeight() },
				{ getUI().getTextScanDo() }, };
		// The rows have different lengths and null gaps, and they are passed on exactly as laid
		// out.
		setControlSortDirectionKey(directionList);
		// 运单号码
		CheckText wayBillNumberText = (CheckText) getUI().getTextWayBillNumber();
		// The cast requires the waybill field to be a CheckText. The rule pairs two code
		// identifiers with the message shown when a scanned number does not match.
		wayBillNumberText.setScanNumberRule(new Object[] { new String[] { "CODE0001", "CODE0027" }, "运单号码输入不合法" });
	}

	@Override
	protected void buttonListener() {
		// The inherited button listeners are attached first, so the close handler is added on top
		// of them rather than replacing them.
		super.buttonListener();
		// 关闭
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				// Closes only this dialog through its view. The parent taking view stays open.
				getUI().close();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}
}
