/*
 * Base for the bill view listener managers. addListener registers button, text, combo and table
 * listeners against ExpBillBaseView, then lets the superclass add its own. Subclasses extend
 * buttonListener and textListener, calling super first; comboListener is left empty here.
 */
package com.talnelin.coresystem.module.expbill.client.ui.manager;

import com.talnelin.coresystem.module.expbill.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.expbill.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.expbill.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.expbill.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.expbill.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * 面板事件处理基类
 */
public abstract class ExpBillListenrBaseManager extends
		ExpViewListenerBaseManager {

	public ExpBillListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}
	@Override
	public void addListener() {
		// These run before super.addListener, so their listeners are attached before any that the
		// superclass adds.
		buttonListener();
		textListener();
		comboListener();
		tableviewerListener();
		super.addListener();
	}
	
	/**
	 * 按钮事件
	 */
	protected void buttonListener(){
		// The four buttons forward to the controller through the listener classes, each of which
		// checks doit before calling.
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
		getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(getUI().getController()));
		getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(getUI().getController()));
		getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(getUI().getController()));
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Clear resets the scanned count to zero before setlblScaned refreshes its label.
				getUI().setScaned(0);
				getUI().setlblScaned();
			}
			public void widgetDefaultSelected(SelectionEvent event) {
				
			}
		});
	}
	
	/**
	 * 表格事件
	 */
	protected void tableviewerListener(){
		getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));
	}
	
	/**
	 * 下拉列表事件
	 */
	protected void comboListener(){
		
	}
	
	/**
	 * 文本框事件
	 */
	protected void textListener(){
		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent event) {
				int keyCode = event.keyCode;
				// Enter on key release starts a scan through the controller. doit is then set
				// false for every released key, whether or not it was Enter.
				if(ExpCommonUtils.isEnterKeyCode(keyCode)){
					getUI().getController().startScan();
				}
				event.doit= false;
			}
			public void keyPressed(KeyEvent event) {
			}
		});
		
	}
	
	@Override
	protected ExpBillBaseView getUI() {
		// Subclasses narrow this cast further to their own view types.
		return (ExpBillBaseView)opRecordView;
	}
}
