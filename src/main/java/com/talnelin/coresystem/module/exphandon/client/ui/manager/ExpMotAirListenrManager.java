/*
 * Sets up the transfer screen with only a Save button and its own scan-field key listener. That
 * listener replaces the base one rather than extending it. The table double-click listener still
 * comes from the base manager.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpMotAirTransfromView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Control;

/** 
 * <p>Description: 空陆转换 Manager</p>
 */
public class ExpMotAirListenrManager extends ExpHandonListenrBaseManager {

	public ExpMotAirListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected ExpMotAirTransfromView getUI() {
		return (ExpMotAirTransfromView) opRecordView;
	}

	/**
	 * No setup runs in this hook for this screen.
	 */
	protected void initListenerManager() {
		
	}


	/** 
	 * <p>Description: 该方法用于操作界面中Control控件的获焦失焦的切换顺序设定</p>
	 */
	private void initKeyFocus(){
		// 设置Enter默认获焦配置参数
		Object[][] allControlList = new Object[][] { {getUI().getTxtWayBillNo(), true, true},
				{getUI().getTextScanDo(), true, false}};
		// Two-step focus order: waybill field, then the scan field, whose final flag is false.
		setControlAllList(allControlList);
		
		// 设置切换顺序
		Control[][] directionList = new Control[][] {
				{ getUI().getTxtWayBillNo() },
				{ getUI().getTextScanDo() }};
		setControlSortDirectionKey(directionList);
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();
		// The base buttonListener adds nothing, so Save is the only button bound here.
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
	}
	
	@Override
	protected void textListener() {
		// No super call, so the base key-press listener is never added. A scan starts when Enter
		// is released instead.
		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent evt) {
				int keyCode = evt.keyCode;
				if(ExpCommonUtils.isEnterKeyCode(keyCode)){
					getUI().getController().startScan();
				}
				// doit is cleared for every released key, not only for Enter.
				evt.doit = false;
			}
			@Override
			public void keyPressed(KeyEvent evt) {}
		});
	}
}
