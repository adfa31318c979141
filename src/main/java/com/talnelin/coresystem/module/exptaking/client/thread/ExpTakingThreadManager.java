/*
 * Starts and stops the upload worker for one taking view. startUpLoadingThread builds one
 * ExpTakingUpLoadingDataThread on first use and reuses it afterwards. It runs that worker on a
 * fresh Thread only while canStartThread is true and the worker reports otherCanStart. dispose
 * closes the worker through stopUpLoadingThread.
 */
package com.talnelin.coresystem.module.exptaking.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptaking.client.ui.IExpTakingBaseView;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpTakingThreadManager extends ExpBaseThreadManager implements
		IExpThreadManager {
	private IExpTakingBaseView view;
	private ExpTableViewerManager tableViewMgr;
	/**
	 * When false, startUpLoadingThread returns null without creating or starting anything.
	 */
	private boolean canStartThread = true;
	protected final Log logger = LogFactory.getLog(this.getClass());
	private ExpTakingUpLoadingDataThread uploadingThread;
	public ExpTakingThreadManager(IExpTakingBaseView view){
		this.view = view;
		tableViewMgr = view.getTableViewerMgr();
	}
	
	private ExpTableViewerManager getTableViewManager(){
		// The constructor may have stored null if the view had no table manager yet, so it is
		// fetched again here.
		if(tableViewMgr == null){
			tableViewMgr = view.getTableViewerMgr();
		}
		return tableViewMgr;
	}

	@Override
	public void dispose(){
		stopUpLoadingThread();
	}
	

	public boolean isCanStartThread() {
		return canStartThread;
	}

	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}

	public Thread startUpLoadingThread() {
		Thread t = null;
		if(!isCanStartThread()){
			return t;
		}
		if(uploadingThread == null){
			uploadingThread = new ExpTakingUpLoadingDataThread(this.view);
		}
		if(uploadingThread.isOtherCanStart()){
			// The flag is cleared before start, so a later call made while this run is marked busy
			// only logs and returns null.
			uploadingThread.setOtherCanStart(false);
			 t = new Thread(uploadingThread);
			 t.start();
		}else{
			logger.debug("企图启动还未结束的线程（排斥其他线程）");
		}
		return t;
	}

	public void stopUpLoadingThread(){
		if(uploadingThread != null){
			if(!uploadingThread.isClosed())
				uploadingThread.close();
		}
	}

	public Thread startGetWeightThread(IExpRecordView view) {
		return null;
	}

}
