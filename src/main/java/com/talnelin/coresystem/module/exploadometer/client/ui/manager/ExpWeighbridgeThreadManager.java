/*
 * Owns the background upload job for a weighbridge view. startUpLoadingThread reuses a single
 * ExpWeighbridgeUpLoadingDataThread runnable and starts a new Thread for it only when the runnable
 * allows another start. The canStartThread flag can block all starts, and dispose closes the
 * runnable. The weighing thread is never started here.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exploadometer.client.thread.ExpWeighbridgeUpLoadingDataThread;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpWeighbridgeBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 维护向导 {@link ExpWeighbridgeBaseView}线程管理
 */
public class ExpWeighbridgeThreadManager extends ExpBaseThreadManager implements IExpThreadManager {

	/**
	 * 数据上传线程
	 */
	private ExpWeighbridgeUpLoadingDataThread uploadingThread;

	/**
	 * 当前界面 {@link ExpWeighbridgeBaseView}
	 */
	private ExpWeighbridgeBaseView view;

	/**
	 * {@link ExpWeighbridgeBaseView} 中所有界面元素的选择和表格数据的替换管理
	 */
	private ExpWeighbridgeTableViewerManager tableViewMgr;

	/**
	 * 检测当前的线程是否可以启动
	 */
	private boolean canStartThread = true;

	protected final Log logger = LogFactory.getLog(getClass());

	public ExpWeighbridgeThreadManager(ExpWeighbridgeBaseView view) {
		this.view = view;
		// The table manager may not exist yet when this runs, because it also reads this object
		// from the view; getTableViewManager fetches it again while it is null.
		tableViewMgr = view.getTableViewerMgr();
	}

	/**
	 * 获取操作的 table 管理
	 * 
	 * @return
	 */
	private ExpWeighbridgeTableViewerManager getTableViewManager() {
		if (tableViewMgr == null) {
			tableViewMgr = view.getTableViewerMgr();
		}
		return tableViewMgr;
	}

	public void dispose() {
		stopUpLoadingThread();
	}

	/**
	 * 检测当前的线程是否可以启动
	 * 
	 * @return
	 */
	public boolean isCanStartThread() {
		return canStartThread;
	}

	/**
	 * 设置当前线程的启动标识
	 * 
	 * @param canStartThread
	 */
	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}

	public Thread startUpLoadingThread() {
		// Returns null without creating anything while starting is disabled.
		if (!isCanStartThread()) {
			return null;
		}

		Thread t = null;
		if (uploadingThread == null) {
			uploadingThread = new ExpWeighbridgeUpLoadingDataThread(view);
		}
		// The runnable's flag is cleared before the thread starts, so a second call returns null
		// until the runnable allows another start.
		if (uploadingThread.isOtherCanStart()) {
			uploadingThread.setOtherCanStart(false);
			t = new Thread(uploadingThread);
			t.start();
		}
		return t;
	}

	public void stopUpLoadingThread() {
		// Closes only a runnable that exists and is not already closed, so calling dispose more
		// than once is harmless.
		if (uploadingThread != null && !uploadingThread.isClosed()) {
			uploadingThread.close();
		}
	}

	/**
	 * 称重线程，此处不启动，始终返回 null
	 * 
	 * @return
	 */
	public Thread startGetWeightThread(IExpRecordView view) {
		return null;
	}
}
