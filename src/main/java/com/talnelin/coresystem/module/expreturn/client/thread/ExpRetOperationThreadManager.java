/*
 * Manages the upload runnable for the return-operation view. One runnable is created lazily and
 * reused; each start wraps it in a new Thread. Two flags gate a start: canStartThread on the
 * manager and otherCanStart on the runnable, which is cleared before each run, so overlapping runs
 * are refused. dispose closes the runnable. No weight thread is provided.
 */
package com.talnelin.coresystem.module.expreturn.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expreturn.client.ui.IExpRetOperationBaseView;
import com.talnelin.coresystem.module.expreturn.client.ui.manager.ExpTableViewerRetOperationManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpRetOperationThreadManager extends ExpBaseThreadManager implements IExpThreadManager {
	
	//单数据视图 
	private IExpRetOperationBaseView view;
	
	//列表视图
	private ExpTableViewerRetOperationManager tableViewMgr;
	
	/**
	 * When false, startUpLoadingThread returns null without creating or starting anything.
	 */
	private boolean canStartThread = true;
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	//上传数据线程
	private ExpRetOperationUpLoadingDataThread uploadingThread;
	
	public ExpRetOperationThreadManager(IExpRetOperationBaseView view) {
		super();
		this.view = view;
		// This may be null at construction time, which is why getTableViewManager fetches it again
		// on demand.
		tableViewMgr = view.getTableViewerMgr();
	}
	
	private ExpTableViewerRetOperationManager getTableViewManager() {
		if (tableViewMgr==null){
			tableViewMgr = view.getTableViewerMgr();
		}
		return tableViewMgr;
	}
	
	
	@Override
	public void dispose() {
		//关闭服务端上传数据线程
		stopUpLoadingThread();
	}

	
	
	public boolean isCanStartThread() {
		return canStartThread;
	}


	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}
	
	
	/**
	 * 启动上传线程
	 */
	public Thread startUpLoadingThread(){
		if (!isCanStartThread()){
			return null;
		}
		Thread t=null;
		if (uploadingThread==null){
			uploadingThread = new ExpRetOperationUpLoadingDataThread(view);
		}
		// Clearing the flag before starting means a second call made while the run is active takes
		// the else branch and gets null.
		if(uploadingThread.isOtherCanStart()){
			//设置，不接收其他的启动(当然此时上传线程必须停止了)
			uploadingThread.setOtherCanStart(false);
			t = new Thread(uploadingThread);
			t.start();
		}else{
			logger.debug("企图启动还未结束的线程（排斥其他线程）");
		}
		return t;
	}
	
	
	
	/**
	 * 关闭上传线程
	 */
	public void stopUpLoadingThread(){
		// Safe to call before any start: with no runnable, or one already closed, this does
		// nothing.
		if (uploadingThread!=null && !uploadingThread.isClosed()){
			uploadingThread.close();
		}
	}
	
	/**
	 * 启动获秤线程
	 */
	public Thread startGetWeightThread(IExpRecordView view){
		// Always returns null, so callers must handle a missing thread.
		return null;
	}
	
}
