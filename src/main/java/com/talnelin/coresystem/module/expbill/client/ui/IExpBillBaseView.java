/*
 * Declares the accessors a bill view offers on top of IExpRecordView. These are the
 * temporary-number table viewer and its manager, a thread manager, and the controller that button
 * and table listeners forward user actions to.
 */
package com.talnelin.coresystem.module.expbill.client.ui;

import com.talnelin.coresystem.module.expbill.client.controller.IExpBillBaseController;
import com.talnelin.coresystem.module.expbill.client.thread.ExpBillThreadManager;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.eclipse.jface.viewers.TableViewer;

public interface IExpBillBaseView extends IExpRecordView {
	
	/**
	 * 临时单号表格对象管理类
	 * @return
	 */
	public abstract ExpTableViewerManager getTableViewerMgr();
	
	/**
	 * 线程管理类
	 * @return
	 */
	public abstract ExpBillThreadManager getThreadMgr();
	
	/**
	 * 临时单号表格
	 * @return
	 */
	public abstract TableViewer getTableViewer();
	
	/**
	 * 通过此方法，调用控制方法
	 * @return
	 */
	public abstract IExpBillBaseController getController();
	
	

}
