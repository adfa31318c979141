/*
 * Base listener wiring for stay-scan views. addListener calls four hook methods in order (button,
 * text, combo, table) and then the inherited addListener; subclasses override the hooks. The
 * default text hook starts a scan on Enter in the scan text box, and the default table hook routes
 * double-clicks to the controller.
 */
package com.talnelin.coresystem.module.expstay.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expstay.client.ui.listener.base.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayBaseView;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

public abstract class ExpStayListenrBaseManager extends ExpViewListenerBaseManager {
	
	/**
	 *构造器
	 */
	public ExpStayListenrBaseManager(IExpRecordView view) {
		super(view);
	}
	/**
	 * 获得界面对象
	 * @return
	 */
	protected ExpStayBaseView getUI(){
		// Assumes the view given to the constructor is an ExpStayBaseView; otherwise this cast
		// throws ClassCastException.
		return (ExpStayBaseView)opRecordView;
	}
	/**
	 * 添加事件监听器
	 */
	public void addListener() {
		//按钮事件监听
		this.buttonListener();
		//文本框事件监听
		this.textListener();
		//下拉框事件监听
		this.comboListener();
		//表格事件监听
		tableviewerListener();
		// Runs after the view-specific hooks, so any base wiring is added last.
		super.addListener();
	}
	
	/**
	 * 按钮事件监听
	 */
	protected void buttonListener() {
		
	}
	/**
	 * 文本框事件监听
	 */
	protected void textListener() {
		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent arg0) {
			}
			
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				if(ExpCommonUtils.isEnterKeyCode(keyCode)){
					getUI().getController().startScan();
				}
			}
			
		});
	}
	/**
	 * 下拉框事件监听
	 */
	protected void comboListener() {

	}
	/**
	 * 表格事件监听
	 */
	protected void tableviewerListener() {
		getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));
	}
}
