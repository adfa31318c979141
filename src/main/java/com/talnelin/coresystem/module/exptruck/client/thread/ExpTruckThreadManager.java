/*
 * Starts and stops one background upload worker for a truck view. The worker object is created on
 * the first start request and then reused. A new Thread wraps it only when the worker reports that
 * it may be started, so calling start again while that flag is false does not launch a second
 * runner. The canStartThread switch can block starting entirely, and dispose closes the worker if
 * it is still open.
 */
package com.talnelin.coresystem.module.exptruck.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckBaseView;

/**
 * 说明：折立车模块的线程管理，负责上传线程的启动与关闭
 * <p>
 *
 */
public class ExpTruckThreadManager extends ExpBaseThreadManager implements
		IExpThreadManager {

	private ExpTruckBaseView view;

	private ExpTableViewerManager tableViewMgr;

	/**
	 * 上传线程
	 */
	private ExpUpLoadingDataThread uploadingThread;

    /**
     * Defaults to true; while false, startUpLoadingThread returns null without creating a worker
     * or a thread.
     */
    private boolean canStartThread = true;

	public ExpTruckThreadManager(ExpTruckBaseView view) {
		this.view = view;
		this.tableViewMgr = view.getTableViewerMgr();
	}

	private ExpTableViewerManager getTableViewManager() {
		if (null == tableViewMgr) {
			tableViewMgr = this.view.getTableViewerMgr();
		}
		return this.tableViewMgr;
	}

	public void dispose() {
		this.stopUpLoadingThread();
	}

	public boolean isCanStartThread() {
		return canStartThread;
	}

	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}

	/**
	 * 功能：启动长期上传服务
	 * <p>
	 * 
	 * @return 新启动的线程，未启动时为null
	 */
	public Thread startUpLoadingThread() {
        if (!this.isCanStartThread()) {
            return null;
        }
        Thread t = null;
		if (null == uploadingThread) {
			uploadingThread = new ExpUpLoadingDataThread(this.view);
		}
		// The flag is cleared before the thread starts, so a later call that sees it false returns
		// null instead of running the same worker twice.
		if (uploadingThread.isOtherCanStart()) {
			uploadingThread.setOtherCanStart(false);
			t = new Thread(uploadingThread);
			t.start();
		}
        return t;
	}

	/**
	 * 功能：关闭长期上传服务
	 * <p>
	 */
	public void stopUpLoadingThread() {
		// Does nothing when no worker was ever created or it is already closed, so dispose can be
		// called more than once.
		if (null != this.uploadingThread && !this.uploadingThread.isClosed()) {
			uploadingThread.close();
		}
	}

	public Thread startGetWeightThread(IExpRecordView view) {
		return null;
	}

}
