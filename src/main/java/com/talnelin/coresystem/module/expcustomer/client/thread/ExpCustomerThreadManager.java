/*
 * Runs one shared upload worker per customer view. startUpLoadingThread builds a single
 * ExpCustomerUpLoadingDataThread the first time it is called and wraps it in a new Thread only
 * while the worker allows another start. It clears that flag before starting, so a repeated call
 * returns null rather than launching a second thread on the same worker. canStartThread gates
 * every start, and dispose closes the worker.
 */
package com.talnelin.coresystem.module.expcustomer.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.IExpCustomerBaseView;
import com.talnelin.coresystem.module.expcustomer.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpCustomerThreadManager extends ExpBaseThreadManager implements IExpThreadManager {
	private IExpCustomerBaseView view;
	private ExpTableViewerManager tableViewMgr;
	private boolean canStartThread = true;
	protected final Log logger = LogFactory.getLog(this.getClass());
	
	public ExpCustomerThreadManager(IExpCustomerBaseView view) {
		this.view = view;
		tableViewMgr = view.getTableViewerMgr();
	}
	
	/**
	 * Asks the view again when the constructor received null from it.
	 */
	public ExpTableViewerManager getTableViewManager() {
		if(tableViewMgr == null) {
			tableViewMgr = view.getTableViewerMgr();
		}
		return tableViewMgr;
	}
	
	@Override
	public void dispose() {
		stopUpLoadingThread();
	}
	
	public boolean isCanStartThread() {
		return canStartThread;
	}

	/**
	 * 设置是否可以启动
	 * @param canStartThread
	 */
	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}
	
	private ExpCustomerUpLoadingDataThread uploadingThread;
	
	/**
	 * 开始上传线程
	 */
	public Thread startUpLoadingThread() {
		// Returns null once starts have been disabled through setCanStartThread(false).
		if(!isCanStartThread()) return null;
		Thread t = null;
		if(uploadingThread == null) {
			uploadingThread = new ExpCustomerUpLoadingDataThread(view);
		}
		if(uploadingThread.isOtherCanStart()) {
			uploadingThread.setOtherCanStart(false);
			t = new Thread(uploadingThread);
			t.start();
		}
		return t;
	}
	
	/**
	 * Closes the worker only if it exists and is not already closed; the field is not cleared, so
	 * a later start reuses the same instance.
	 */
	public void stopUpLoadingThread() {
		if(uploadingThread != null ){
			if(!uploadingThread.isClosed()){
				uploadingThread.close();
			}
		}
	}
}
