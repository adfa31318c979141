/*
 * Wires a query view's widgets to its controller. The constructor stores the view, runs the
 * subclass hook, then registers listeners in the order buttons, text fields, combos, table. Only
 * buttonListener does anything here: it binds the query and export buttons. Subclasses override
 * the empty hooks and getUI to reach their own widgets.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.listener.ExportButtonListener;
import com.talnelin.coresystem.module.expquery.client.ui.listener.QueryButtonListener;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalBaseQueryView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;

public abstract class ExpBaseQueryListenrManager extends BaseExp {
	
    protected final Log logger = LogFactory.getLog(getClass());

	protected ILocalBaseQueryView opRecordView;
	
	/**
	 * setUI must run first because every later step reads opRecordView through getUI. These hooks
	 * are called from this constructor, so subclass overrides run before the subclass's own field
	 * initialisers.
	 */
	public ExpBaseQueryListenrManager(ILocalBaseQueryView view) {
		super();
		setUI(view);
		initListenerManager();
		addListener();
	}
	
	/**
	 * The stored view must be a LocalBaseQueryView, or this cast throws ClassCastException.
	 */
	protected LocalBaseQueryView getUI() {
		return (LocalBaseQueryView) opRecordView;
	}
	
	protected abstract void initListenerManager();

	public void addListener(){
		//按钮事件
		buttonListener();
		//文本框事件
		textListener();
		//下拉框事件
		comboListener();
		//表格事件
		tableviewerListener();
	}
	
	/**
	 * Each button gets its own listener holding the controller that the view returns at the moment
	 * the listener is registered.
	 */
	protected void buttonListener() {
		//查询事件
		getUI().getBtnQuery().addListener(SWT.Selection, new QueryButtonListener(getUI().getController()));
		//导出事件
		getUI().getBtnExport().addListener(SWT.Selection, new ExportButtonListener(getUI().getController()));
	}
	
	protected void textListener() {
		
	}

	protected void comboListener() {
		
	}

	protected void tableviewerListener() {
		
	}
	
	protected void setUI(ILocalBaseQueryView view) {
		this.opRecordView = view;
	}
}
