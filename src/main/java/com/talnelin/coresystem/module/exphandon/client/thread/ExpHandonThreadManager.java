/*
 * Starts and stops the background upload of scanned handover data for one view. A single upload
 * runnable is created on first use and reused for every run. A new Thread wraps it only while
 * canStartThread is true and the runnable reports that another run may begin. dispose closes that
 * runnable.
 */
package com.talnelin.coresystem.module.exphandon.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonBaseView;

/**
 * 交接签收线程管理类
 * 
 *
 */
public class ExpHandonThreadManager extends ExpBaseThreadManager implements IExpThreadManager {
	
	/**
	 * 交接签收视图
	 */
	private ExpHandonBaseView view;
	
	/**
	 * 表格
	 */
	private ExpTableViewerManager tableViewMgr;
	/**
	 * 是否允许创建新线程<br>
	 * 关闭单据页面时，不应创建线程，避免关闭页面时与正在运行的线程发生对象操作冲突
	 */
	private boolean canStartThread = true;
	
	private ExpHandonUpLoadingDataThread uploadingThread;
	
	/**
	 * 根据交接签收基类视图创建一个交接签收线程管理对象
	 * @param view
	 */
	public ExpHandonThreadManager(ExpHandonBaseView view) {
		super();
		this.view = view;
		// Cached here. getTableViewManager fetches it again from the view if it is still null.
		this.tableViewMgr = view.getTableViewerMgr();
	}
	
	private ExpTableViewerManager getTableViewManager(){
		if(tableViewMgr == null){
			tableViewMgr = view.getTableViewerMgr();
		}
		return tableViewMgr;
	}
	
	public void dispose() {
		stopUpLoadingThread();
	}
	
	/**
	 * 是否能产生新的线程
	 * @return 是 - true; 否 - false
	 */
	public boolean isCanStartThread() {
		return canStartThread;
	}
	
	/**
	 * 是否能产生新的线程
	 * @param canStartThread 是 - true; 否 - false
	 */
	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}
	
	/**
	 * 开启上传扫描信息数据线程
	 * @return 新开的线程
	 */
	public Thread startUpLoadingThread() {
		// Once the flag is cleared, no thread is created and callers get null.
		if (!isCanStartThread())
			return null;
		Thread t = null;
		
		if (uploadingThread == null) {
			uploadingThread = new ExpHandonUpLoadingDataThread(view);
		}
		if (uploadingThread.isOtherCanStart()) {
			// The flag is cleared before the thread starts. A repeat call then returns null
			// instead of starting a second concurrent run on the same runnable, until the flag is
			// set back to true.
			uploadingThread.setOtherCanStart(false);
			t = new Thread(uploadingThread);
			t.start();
		}
		return t;
	}
	
	/**
	 * 停止上传扫描信息数据线程
	 */
	public void stopUpLoadingThread() {
		// close is only called on a runnable that exists and is not already closed, so dispose can
		// be called more than once.
		if (uploadingThread != null && !uploadingThread.isClosed())
			uploadingThread.close();
	}

	@Override
	public Thread startGetWeightThread(IExpRecordView view) {
		// This manager has no weighing thread and always returns null.
		return null;
	}
	
}
