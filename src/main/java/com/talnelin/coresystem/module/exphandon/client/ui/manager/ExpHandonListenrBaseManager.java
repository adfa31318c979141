/*
 * Base for the handover entry managers. addListener runs the button, text, combo and table hooks
 * in that order, then the parent's addListener. The base hooks add an Enter-to-scan key listener
 * on the scan field and a double-click listener on the table. Subclasses override a hook and call
 * super to add listeners on top, or skip super to replace the base listener.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonBaseView;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

/**
 * @ClassName: ExpHandonListenrBaseManager 
 * @Description: 录单界面Manager的父类，提供添加监听的基础方法，子类可按需覆盖扩展
 */
public abstract class ExpHandonListenrBaseManager extends ExpViewListenerBaseManager {
	public ExpHandonListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
    }
	@Override
	protected ExpHandonBaseView getUI() {
		// Narrows the view to ExpHandonBaseView; subclasses narrow it further to their own view
		// types.
		return (ExpHandonBaseView) opRecordView;
	}

	/**
	 * @Title: addListener 
	 * @Description: 为各个组件添加监听
	 */
	@Override
	public void addListener() {
		buttonListener();
		textListener();
		comboListener();
		tableviewerListener();
		// The parent's setup runs only after all four hooks have registered their listeners.
		super.addListener();
	}

	protected void buttonListener() {
		
	}

	protected void textListener() {
		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent evt) {
			}
			@Override
			public void keyPressed(KeyEvent evt) {
				int keyCode = evt.keyCode;
				// Only Enter starts a scan, and it does so on key press; other keys pass through
				// unchanged.
				if(ExpCommonUtils.isEnterKeyCode(keyCode)){
					getUI().getController().startScan();
				}
			}
		});
	}
	/**
	 * @Title: comboListener 
	 * @Description: 供子类添加下拉框监听
	 */
	protected void comboListener() {

	}
    /**
     * @Title: tableviewerListener 
     * @Description: 为表格添加双击监听
     */
	protected void tableviewerListener() {
		// Double-clicking a row hands the event to a listener built around the view's controller.
		getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));
	}

}
