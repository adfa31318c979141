/*
 * Base listener manager for weighbridge views. addListener registers button, text, combo and table
 * listeners in that order through hooks that do nothing here, then calls the superclass
 * addListener. Subclasses override the hooks to attach handlers to the view returned by getUI.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpWeighbridgeBaseView;

public abstract class ExpWeighbridgeListenrBaseManager extends ExpViewListenerBaseManager {

	public ExpWeighbridgeListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected ExpWeighbridgeBaseView getUI() {
		// The cast assumes the constructor received an ExpWeighbridgeBaseView; any other
		// IExpRecordView throws ClassCastException on the first call.
		return (ExpWeighbridgeBaseView) opRecordView;
	}

	@Override
	public void addListener() {
		buttonListener();
		textListener();
		comboListener();
		tableviewerListener();
		super.addListener();
	}

	/**
	 * 按钮事件
	 */
	protected void buttonListener() {

	}

	/**
	 * 文本框事件
	 */
	protected void textListener() {

	}
	
	/**
	 * combo事件
	 */
	protected void comboListener() {

	}

	/**
	 * 表格事件
	 */
	protected void tableviewerListener() {

	}

}
