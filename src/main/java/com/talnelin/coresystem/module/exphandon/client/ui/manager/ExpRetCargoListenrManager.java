/*
 * Sets up the return entry screen. It binds Save, Modify and Delete, and installs its own
 * scan-field key listener that replaces the base one. The table double-click listener is still
 * added by the base manager.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpRetCargoView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Control;

/** 
 * <p>Description: 退货录单 Manager</p>
 */
public class ExpRetCargoListenrManager extends ExpHandonListenrBaseManager {

	public ExpRetCargoListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected ExpRetCargoView getUI() {
		return (ExpRetCargoView) opRecordView;
	}

	/**
	 * Left empty, so nothing is configured through this hook.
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
		// Rows for the waybill field and the scan field; only the scan field has false as its
		// final flag.
		setControlAllList(allControlList);
		
		// 设置切换顺序
		Control[][] directionList = new Control[][] {
				{ getUI().getTxtWayBillNo() },
				{ getUI().getTextScanDo() }};
		// Focus moves from the waybill field to the scan field.
		setControlSortDirectionKey(directionList);
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();
		// The base buttonListener is empty, so these three listeners, each built around the
		// controller, are the only button bindings.
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
		getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(getUI().getController()));
		getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(getUI().getController()));
	}
	
	@Override
	protected void textListener() {
		// Skips super, so only this listener is on the scan field, and it reacts on key release
		// rather than key press.
		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent evt) {
				int keyCode = evt.keyCode;
				if(ExpCommonUtils.isEnterKeyCode(keyCode)){
					getUI().getController().startScan();
				}
				// Clears doit for every released key, whether or not it was Enter.
				evt.doit = false;
			}
			@Override
			public void keyPressed(KeyEvent evt) {
			}
		});
	}
}
