/*
 * Sets up listeners for the international import taking child dialog: a focus-jump table over the
 * waybill, weight and dimension fields plus the scan field, the same waybill scan rule as the
 * export view, and a close button that closes the dialog. getUI() casts the shared record view to
 * the dialog, so the manager only works with that dialog type.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpInternationalImportTakingChildDialog;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;

public class ExpInterImportTakingChildDialogListenrManager extends
		ExpChildDialogListenrBaseManager {

	public ExpInterImportTakingChildDialogListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected void initListenerManager() {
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
		// Each row pairs a control with two flags; only the scan field has false as its second
		// flag.
		setControlAllList(allControlList);
		// 设置指定方向的跳转
		Control[][] directionList = {
				{ getUI().getTextWayBillNumber(), null },
				{ null,getUI().getTextLength() },
				{ getUI().getTextWeight2(), getUI().getTextWidth() },
				{ null,getUI().getTextHeight() },
				{ getUI().getTextScanDo() }, };
		// Rows here have two columns, with null where a side has no control; the last row holds
		// only the scan field.
		setControlSortDirectionKey(directionList);
		// 运单号码
		CheckText wayBillNumberText = (CheckText) getUI().getTextWayBillNumber();
		// Uses the same two code identifiers and message as the export waybill field, and the
		// field must be a CheckText.
		wayBillNumberText.setScanNumberRule(new Object[] { new String[] {"CODE0001","CODE0027" }, "运单号码输入不合法" });
	}

	@Override
	protected ExpInternationalImportTakingChildDialog getUI() {
		return (ExpInternationalImportTakingChildDialog) this.opRecordView;
	}

	@Override
	protected void textListener() {
		// Adds nothing beyond the base text listeners.
		super.textListener();
	}
	
	@Override
	protected void buttonListener() {
		super.buttonListener();
		//关闭
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Closes the dialog itself, unlike the export view, which hides a workbench view.
				getUI().close();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
	}
}
