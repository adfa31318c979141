/*
 * Starts and stops the card-swipe worker threads for one view: the upload runnable, the
 * pending-count runnable and the card-reader runnable. Each runnable is created on its first
 * request and kept in a field, so later start calls wrap the same object in a new Thread. The
 * start methods return null when canStartThread is false or when the runnable reports that it may
 * not start. dispose closes all three runnables through stopUpLoadingDataThread, and each loop
 * checks isClosed after its sleep.
 */
package com.talnelin.coresystem.module.expcardswing.client.thread;

import com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

/**
 * 刷卡线程管理器
 */
public class ExpCardSwingThreadManager extends ExpBaseThreadManager
		implements IExpThreadManager {

	
	private ExpCardSwingBaseView view;
	private ExpTableViewerManager tableViewMgr;
	/**
	 * Setting this to false only blocks new starts; threads that are already running keep going
	 * until closed.
	 */
	private boolean canStartThread = true;
	//详情表数据上传线程
	private ExpCardSwingUpLoadingDataThread cardSwingUpLoadingDataThread;
	private ExpCardSwingNumThread swingNumThread;
	private ExpCardSwingReadCardThread cardSwingReadCardThread;
    public ExpCardSwingThreadManager(ExpCardSwingBaseView view) {
		
		this.view = view;
		// The view must be non-null here, because its table manager is read at once.
		this.tableViewMgr = this.view.getTableViewerMgr();
	}

	private ExpTableViewerManager getTableViewManager(){
		if(tableViewMgr == null){
			this.tableViewMgr = this.view.getTableViewerMgr();
		}
		return tableViewMgr;
	}
	

	@Override
	public void dispose() {
		 stopUpLoadingDataThread();
	}

	public boolean isCanStartThread() {
		return canStartThread;
	}

	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}

	/**
	 * 创建详情表上传数据线程
	 * @return
	 */
	@Override
	public Thread startPrintUpLoadingDateilsThread() {
		if (!this.isCanStartThread()) {
			return null;
		}
		Thread t = null;
		if (this.cardSwingUpLoadingDataThread == null) {
			this.cardSwingUpLoadingDataThread = new ExpCardSwingUpLoadingDataThread(this.view);
		}
		// Clearing otherCanStart before the start means a second call, from this method or from
		// startUpLoadingThread, returns null while the flag stays false, because both methods
		// share this runnable.
		if (this.cardSwingUpLoadingDataThread.isOtherCanStart()) {
			this.cardSwingUpLoadingDataThread.setOtherCanStart(false);
			t = new Thread(this.cardSwingUpLoadingDataThread);
			t.start();
		}
		return t;
	}
	
	@Override
	public Thread startUpLoadingThread(){
		if (!this.isCanStartThread()) {
			return null;
		}
		Thread t = null;
		if (this.cardSwingUpLoadingDataThread == null) {
			this.cardSwingUpLoadingDataThread = new ExpCardSwingUpLoadingDataThread(this.view);
		}
		// Same steps as startPrintUpLoadingDateilsThread on the same runnable, so a start through
		// either method blocks the other.
		if (this.cardSwingUpLoadingDataThread.isOtherCanStart()) {
			this.cardSwingUpLoadingDataThread.setOtherCanStart(false);
			t = new Thread(this.cardSwingUpLoadingDataThread);
			t.start();
		}
		return t;
	}
	
	
	@Override
	public Thread SwingCardNumThread(){
		if (!this.isCanStartThread()) {
			return null;
		}
		Thread t = null;
		if (this.swingNumThread == null) {
			this.swingNumThread = new ExpCardSwingNumThread(this.view);
		}
		// The flag is not cleared here, so each call made while it reads true starts one more
		// Thread over the same runnable object and its count field.
		if (this.swingNumThread.isOtherCanStart()) {
			t = new Thread(this.swingNumThread);
			t.start();
		}
		return t;
	}
	
	public Thread CardSwingReadCardThread(){
		if (!this.isCanStartThread()) {
			return null;
		}
		Thread t = null;
		if (this.cardSwingReadCardThread == null) {
			this.cardSwingReadCardThread = new ExpCardSwingReadCardThread(this.view);
		}
		// As with the count thread, the flag stays unchanged, so repeated calls can run several
		// threads over this one reader runnable.
		if (this.cardSwingReadCardThread.isOtherCanStart()) {
			t = new Thread(this.cardSwingReadCardThread);
			t.start();
		}
		return t;
	}

	public ExpCardSwingUpLoadingDataThread getCardSwingUpLoadingDataThread() {
		return cardSwingUpLoadingDataThread;
	}

	/**
	 * A runnable set here is the one used by the next upload start call and the one closed by
	 * stopUpLoadingDataThread.
	 */
	public void setCardSwingUpLoadingDataThread(
			ExpCardSwingUpLoadingDataThread cardSwingUpLoadingDataThread) {
		this.cardSwingUpLoadingDataThread = cardSwingUpLoadingDataThread;
	}

	/**
	 * Closes all three runnables, not only the upload one; a runnable that is null or already
	 * closed is skipped.
	 */
	public void stopUpLoadingDataThread(){
		if(cardSwingUpLoadingDataThread!=null&&!cardSwingUpLoadingDataThread.isClosed()){
			cardSwingUpLoadingDataThread.close();
		}
		if(cardSwingReadCardThread!=null&&!cardSwingReadCardThread.isClosed()){
			cardSwingReadCardThread.close();
		}
		if(swingNumThread!=null&&!swingNumThread.isClosed()){
			swingNumThread.close();
		}
	}

	@Override
	public Thread startGetWeightThread(IExpRecordView view) {
		// This manager has no weight thread, so callers always get null.
		return null;
	}

}
