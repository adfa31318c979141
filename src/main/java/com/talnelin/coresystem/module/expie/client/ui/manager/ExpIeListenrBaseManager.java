/*
 * Connects the SWT controls of an ExpIeBaseView to its controller. The save, modify, delete and
 * cancel buttons and table double-clicks each get a listener object built around the view's
 * controller. Clear resets the scanned count, and Enter in the scan text box starts a scan.
 * addListener runs the protected hooks in a fixed order and then the superclass's addListener, and
 * subclasses override the hooks to add or replace wiring. getUI casts the stored view, so the
 * constructor must receive an ExpIeBaseView or each hook fails with ClassCastException.
 */
package com.talnelin.coresystem.module.expie.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expie.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.expie.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeBaseView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public abstract class ExpIeListenrBaseManager extends ExpViewListenerBaseManager {

	public ExpIeListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	public void addListener() {
		// This module's handlers are registered before the base manager's, so for a shared control
		// they are notified first.
		buttonListener();
		textListener();
		comboListener();
		tableviewerListener();
		super.addListener();
	}

	protected void buttonListener() {
		this.getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(this.getUI().getController()));
		this.getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(this.getUI().getController()));
		this.getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(this.getUI().getController()));
		this.getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(this.getUI().getController()));
		this.getUI().getBtnClear().addSelectionListener(new SelectionListener() {
			// Only a plain selection resets the count; a default selection does nothing.
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				// The counter is zeroed before setlblScaned runs, so the refreshed label shows the
				// reset value.
				getUI().setScaned(0);
				getUI().setlblScaned();
			}
		});
	}

	protected void tableviewerListener() {
		this.getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(this.getUI().getController()));
	}

	/**
	 * Empty hook that subclasses override to wire their combo boxes.
	 */
	protected void comboListener() {
	}

	protected void textListener() {
		// 文本框键盘事件处理器
		this.getUI().getTextScanDo().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent event) {
			}

			public void keyPressed(KeyEvent event) {
				// Any key other than those ExpCommonUtils accepts as Enter goes to the text box
				// with no further action.
				int keyCode = event.keyCode;
				// 如果是回车键,则开始扫描
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					getUI().getController().startScan();
				}
			}
		});
	}

	@Override
	protected ExpIeBaseView getUI() {
		// Narrows the base view field to this module's view type, which exposes the buttons, scan
		// text and controller used above.
		return (ExpIeBaseView) this.opRecordView;
	}
}
