/*
 * Wires an ExpVehivleFacilityBindBaseView to its facility-bind controller: addListener runs the
 * button, text, combo and table hooks in order without calling the inherited addListener. The
 * button hook sends codes 0–3 for save, update, delete and cancel through OtherBindButtonListenr
 * to allButtonClick. The text, combo and table hooks add nothing, leaving that wiring to
 * subclasses.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.manager;

import com.talnelin.coresystem.module.expcardswing.client.ui.listener.base.OtherBindButtonListenr;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpVehivleFacilityBindBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.eclipse.swt.SWT;

/**
 * <P> 刷卡框架 监听器类管理类.
 * </p>
 *
 */
public abstract class ExpFacilityBindBaseListernerManager extends
		ExpViewListenerBaseManager {

	/**
	 * 构造函数.
	 * 
	 * @param opRecordView
	 */
	public ExpFacilityBindBaseListernerManager(IExpRecordView opRecordView) {
		// The view is stored by the inherited manager as opRecordView, which getUI reads.
		super(opRecordView);
	}

	@Override
	protected ExpVehivleFacilityBindBaseView getUI() {
		// Every button registration goes through this cast, so a view of another type fails with
		// ClassCastException.
		return (ExpVehivleFacilityBindBaseView) opRecordView;
	}

	/**
	 * 添加各种组件的监听器
	 */
	@Override
	public void addListener() {
		// buttonListener
		buttonListener();
		// textListener
		textListener();
		// comboListener
		comboListener();
		// tableViewer click
		tableviewerListener();
	}

	/**
	 * 按钮操作事件，包括各类按钮操作事件.
	 */
	protected void buttonListener() {

		// 点击保存按钮
		getUI().getBtnSave().addListener(SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(), 0));
		// 点击更新按钮
		getUI().getBtnUpdate().addListener(SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(), 1));
		// 点击删除按钮
		getUI().getBtnDelete().addListener(SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(), 2));
		// 点击取消按钮
		getUI().getBtnCancel().addListener(SWT.Selection,
				new OtherBindButtonListenr(getUI().getController(), 3));
	}

	/**
	 * 输入框操作事件.
	 */
	protected void textListener() {
	}

	/**
	 * 下拉框操作事件.
	 */
	protected void comboListener() {

	}

	/**
	 * tableviewer操作事件.
	 */
	protected void tableviewerListener() {

	}
}
