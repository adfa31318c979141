/*
 * Starts the worker threads for a taking-package view. There are two reusable runnables: an upload
 * runnable and a container-data runnable. Each is created on first request and then reused, and
 * every start wraps it in a new Thread. canStartThread gates upload starts. The upload runnable's
 * otherCanStart flag and the data runnable's closed state each keep a second run of the same
 * runnable from starting. dispose closes an upload runnable that is still open.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpTakingPackageThreadManager extends ExpBaseThreadManager implements IExpThreadManager{

	private ExpTakingPackageBaseView takingpackageView;
	private ExpTableViewerManager tableViewMgr;

	private boolean canStartThread = true;

	/**
	 * The logger
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());

	public ExpTakingPackageThreadManager(ExpTakingPackageBaseView view) {
		this.takingpackageView = view;
		// May be null if the view has no table manager yet; getTableViewManager asks the view
		// again in that case.
		tableViewMgr = view.getTableViewerMgr();
	}
    
	private ExpTableViewerManager getTableViewManager() {
		if (tableViewMgr == null) {
			tableViewMgr = takingpackageView.getTableViewerMgr();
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
	 * 是否启动线程
	 * 
	 * @param canStartThread
	 */
	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}

	private ExpTakingPackageUpLoadingDataThread uploadingThread;
	/**
	 * 启动上传线程
	 * <p>
	 * 当前面一个操作数据在上传中时，不再启动新线程
	 * 
	 */
	public Thread startUpLoadingThread() {
		// Returns null when uploads are disabled, and also when an upload is already running, so
		// callers must allow a null thread.
		if (!isCanStartThread()) {
			return null;
		}
		Thread t = null;
		if (uploadingThread == null)
			uploadingThread = new ExpTakingPackageUpLoadingDataThread(this.takingpackageView);

		if (uploadingThread.isOtherCanStart()) {
			// The flag is cleared before the thread starts, so later calls only log and return
			// null until otherCanStart is set true again.
			uploadingThread.setOtherCanStart(false);
			t = new Thread(uploadingThread);
			t.start();
		} else {
			logger.debug("企图启动还未结束的线程（排斥其他线程）");
		}
		return t;
	}
	
	private ExpTakingPackageDataThread takingpackageDataThread;
	
	public  Thread startGetTakingPackageDataThread(String containerID,String currentWayBillNo){
		 Thread t = null;
		 if (takingpackageDataThread == null)
			 takingpackageDataThread = new ExpTakingPackageDataThread(this.takingpackageView);

	    // Container ID and waybill are written to the shared runnable only when it is closed, so a
	    // running fetch keeps its values; otherwise null is returned.
	    if (takingpackageDataThread.isClosed()) {
	    	takingpackageDataThread.setContainerID(containerID);
	    	takingpackageDataThread.setCurrentWayBillNo(currentWayBillNo);
        t = new Thread(takingpackageDataThread);
        t.start();
    }
		return  t;
	}

	public void stopUpLoadingThread() {
		// Closes only an upload runnable that exists and is not yet closed.
		if ((uploadingThread != null) && (!uploadingThread.isClosed()))
			uploadingThread.close();
	}

	/**
	 * Always returns null.
	 */
	public Thread startGetWeightThread(IExpRecordView view) {
		return null;
	}
}
