/*
 * Extends the shared view listener manager to wire this module's widgets. addListener runs the
 * inherited registrations first, then attaches the save-button listener and an Enter-key listener
 * on the scan text field. Both read the view and its controller through getUI, which casts the
 * stored view to ExpCustomerDiffCompView.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustomer.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

/**
 * 监听
 * 
 *
 */
public abstract class ExpCustListenrBaseManager extends ExpViewListenerBaseManager {

	/**
	 * 构造函数
	 * @param recordView
	 */
	public ExpCustListenrBaseManager(IExpRecordView recordView) {
		super(recordView);
	}
	
	/**
	 * 获取界面
	 * @return
	 */
	@Override
	protected ExpCustomerDiffCompView getUI() {
		// Throws ClassCastException if the view given to the constructor is any other
		// IExpRecordView.
		return (ExpCustomerDiffCompView) opRecordView;
	}

	/**
	 * 增加监听
	 */
	@Override
	public void addListener() {
		super.addListener();
		buttonListener();
		textListener();
	}
	
	/**
	 * 文本域监听
	 */
	protected void textListener() {
		// Scanning is triggered on key release, not on key press.
		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			
			public void keyReleased(KeyEvent e) {
				int keyCode=e.keyCode;
				// ExpCommonUtils decides which key codes count as Enter.
				if(ExpCommonUtils.isEnterKeyCode(keyCode))
					getUI().getController().startScan();
				// doit is cleared for every released key, not only for Enter.
				e.doit = false;
			}
			
			public void keyPressed(KeyEvent e) {
			}
		});
	}
	
	/*
	 * 按钮监听等
	 */
	protected void buttonListener() {
		//保存按钮监听
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
	}
}
