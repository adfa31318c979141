/*
 * Shared listener wiring for the truck screens. addListener attaches button, text, combo and table
 * listeners to the view, then calls the superclass's addListener. Most handlers are listener
 * objects built with the view's controller, so save, update, delete, cancel, Enter in the scan
 * field and row double-clicks all reach that controller. Subclasses override the protected hooks,
 * narrow getUI to their own view type and call super to keep the common wiring.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.ui.listener.base.CancelButtonListener;
import com.talnelin.coresystem.module.exptruck.client.ui.listener.base.DeleteButtonListener;
import com.talnelin.coresystem.module.exptruck.client.ui.listener.base.SaveButtonListener;
import com.talnelin.coresystem.module.exptruck.client.ui.listener.base.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.exptruck.client.ui.listener.base.UpdateButtonListener;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckBaseView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public abstract class ExpTruckListenrBaseManager extends ExpViewListenerBaseManager{

	public ExpTruckListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}
	
	@Override
	protected ExpTruckBaseView getUI() {
		// Subclasses override this with narrower casts; a view that is not an ExpTruckBaseView
		// throws ClassCastException here.
		return (ExpTruckBaseView)this.opRecordView;
	}
	
	@Override
	public void addListener() {
		// These calls are virtual, so a subclass override such as one that adds a close button
		// runs in this sequence.
		buttonListener();
		textListener();
		comboListener();
		tableviewerListener();
		// The superclass's own listeners are attached last, after all truck-specific ones.
		super.addListener();
	}
	
	// 按钮事件
	protected void buttonListener() {
		
		// 保存按钮 
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
		
		// 修改按钮 
		getUI().getBtnUpdate().addListener(SWT.Selection, new UpdateButtonListener(getUI().getController()));
		
		// 删除按钮 
		getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(getUI().getController()));
		
		// 取消按钮
		getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(getUI().getController()));
		
		// 清空已扫件数
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Resets the scanned count to zero before the label update that follows, which
				// takes no argument.
				getUI().setScaned(0);
				
				//设置扫描件数
				getUI().setlblScaned();
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
	}
	
	// 文本输入事件
	protected void textListener() {
		// Listens on the scan field; keyReleased is left empty, so only key presses act.
		getUI().getTextScanDo().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent e) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
				int keyCode = e.keyCode;
				// Only a key that ExpCommonUtils accepts as Enter starts a scan; every other key
				// is ignored here.
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					getUI().getController().startScan();
				}
			}
		});
	}
	
	// 下拉框事件
	protected void comboListener() {
		
	}
	
	// 表格事件
	protected void tableviewerListener() {
		// A double-click on a table row is handed to the controller through
		// TableViewerDoubleClickListener.
		getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));
	}
}
