/*
 * Manages the background upload thread for the stay-scan view. The constructor keeps the view and
 * its table viewer manager. startUpLoadingThread lazily builds one ExpStayUpLoadingDataThread and
 * runs it on a new Thread only when both the canStartThread flag and the runnable's own
 * isOtherCanStart flag allow it. dispose and stopUpLoadingThread close that runnable, and the
 * weigh-scale thread hook always returns null.
 */
package com.talnelin.coresystem.module.expstay.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expstay.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayBaseView;

public class ExpStayThreadManager extends ExpBaseThreadManager implements IExpThreadManager {
	/**
	 * 显示层
	 */
	private ExpStayBaseView view;
	
	private ExpTableViewerManager tableViewMgr;
	
	private boolean canStartThread = true;
	/**
	 * 后台定时线程
	 */
	private ExpUpLoadingDataThread uploadingThread;
	
	public ExpStayThreadManager(ExpStayBaseView view) {
		super();
		this.view = view;
		// May be null if the view has not built its table viewer manager yet; getTableViewManager
		// fetches it again on demand.
		this.tableViewMgr = view.getTableViewerMgr();
	}
	
	private ExpTableViewerManager getTableViewManager(){
		if(tableViewMgr == null)
			tableViewMgr = view.getTableViewerMgr();
		return tableViewMgr;
	}
	
	/**
	 * 销毁线程管理器
	 */
	public void dispose() {
		stopUpLoadingThread();
	}
	/**
	 * 是否可以启动后台线程
	 * 
	 * @return
	 */
	public boolean isCanStartThread() {
		return canStartThread;
	}
	/**
	 * 设置是否启动后台线程
	 * 
	 * @param canStartThread
	 */
	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}
	/**
	 * 启动上传
	 */
	public Thread startUpLoadingThread(){
		Thread t = null;
		// Returns null without creating anything while starting is disabled.
		if(!this.isCanStartThread()) return t;
		
		// The runnable is created once and reused by every later call.
		if(uploadingThread == null)
			uploadingThread = new ExpStayUpLoadingDataThread(view);
		if(uploadingThread.isOtherCanStart()){
			// Clearing the flag before start means a second call gets null until isOtherCanStart
			// is true again.
			uploadingThread.setOtherCanStart(false);
			t = new Thread(uploadingThread);
			t.start();
		}
		return t;
	}
	/**
	 * 停止上传
	 */
	public void stopUpLoadingThread(){
		if(uploadingThread!=null && !uploadingThread.isClosed())
			uploadingThread.close();
	}
	/**
	 * 不启动读秤线程，返回null
	 */
	public Thread startGetWeightThread(IExpRecordView view) {
		return null;
	}
}
