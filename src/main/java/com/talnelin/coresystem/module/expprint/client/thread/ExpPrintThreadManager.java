/*
 * Creates and starts the print module's background workers, each kept in a field and reused after
 * its first creation. Each start method works in the same way. It builds its worker lazily, then
 * checks the worker's own state (isClosed or isOtherCanStart). If that check passes, it wraps the
 * worker in a new Thread and starts it. It returns that Thread, or null when nothing was started.
 * The canStartThread flag gates only the two upload starts and the sum start.
 * startPrintOrdersNoThread does not create a thread and runs its work on the caller's thread.
 */
package com.talnelin.coresystem.module.expprint.client.thread;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintSelectBiz;
import com.talnelin.coresystem.module.expprint.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintSelectView;

import java.util.List;

public class ExpPrintThreadManager extends ExpBaseThreadManager implements IExpThreadManager {

	private ExpPrintBaseView view;
	private ExpTableViewerManager tableViewMgr;
	
	/**
	 * When false, startPrintUpLoadingDateilsThread, startPrintUpLoadingThread and
	 * startPrintSumThread return null at once. The remote-data and recycle starts do not read it.
	 */
	private boolean canStartThread = true; //上传线程启动标识
	
	private ExpGetRemouteDataThread getRemouteDataThread; //获取远端数据线程
	private ExpPrintRecycleThread expPrintRecycleThread; //打印的自动回收线程
	private ExpPrintAbnormalRecycleThread expPrintAbnormalRecycleThread; //打印的异常件自动回收线程
	private ExpPrintUpLoadingDateilsThread printUpLoadingDateilsThread; //上传打印包签明细专用线程
	private ExpPrintUpLoadingThread printUpLoadingThread; //上传打印专用线程
	private ExpPrintSumThread printSumThread;  //获取打印包签总数量专用线程
	private ExpPrintOrdersNoByCodeThread printOrdersNoThread; //获取打印包签专用线程
	
	/**
	 * 构造函数注入
	 * @param view
	 */
	public ExpPrintThreadManager(ExpPrintBaseView view) {
		super();
		this.view = view;
		tableViewMgr = view.getTableViewerMgr();
	}
	
	/**
	 * @return the getTableViewManager
	 */
	private ExpTableViewerManager getTableViewManager() {
		// Refills the manager from the view when it was still null at construction time.
		if(tableViewMgr == null){
			tableViewMgr = view.getTableViewerMgr();
		}
		return tableViewMgr;
	}
	
	/**
	 * Closes only the details-upload and upload workers. The sum, recycle and remote-data workers
	 * are not closed by this method.
	 */
	public void dispose() {
		this.stopUpLoadingDateilsThread(); //上传打印包签明细
		this.stopPrintUpLoadingThread(); //上传打印包签
	}
	public boolean isCanStartThread() {
		return canStartThread;
	}
	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}
	/**
	 * getRemouteDataThread 启动获取远端数据线程
	 * 
	 * @return Thread
	 */
	public Thread startGetRemouteDataThread() {
		
		Thread t = null;
		
		if (this.getRemouteDataThread == null) {
			
			// Obtained through getInstance(view) rather than a constructor, and kept here after
			// the first call.
			getRemouteDataThread = ExpGetRemouteDataThread.getInstance(view);
		}
		
		// A new Thread is made only while the worker reports closed. A repeated call during a run
		// returns null.
		if(getRemouteDataThread.isClosed()){
			
			t = new Thread(getRemouteDataThread);
			t.start();
		}
		return t;
	}
	/**
	 * 启动打印的自动回收线程
	 * @return the started thread, or null
	 */
	public Thread startExpPrintRecycleThread() {
		
		Thread t = null;
		
		if(expPrintRecycleThread == null){
			
			// The cast requires the view to be an ExpPrintSelectView, otherwise a
			// ClassCastException is thrown. The biz bean is set once, at creation.
			expPrintRecycleThread = new ExpPrintRecycleThread((ExpPrintSelectView)view);
			expPrintRecycleThread.setBiz(BeanHolder.getBean(IExpPrintSelectBiz.class));
		}
		
		if(expPrintRecycleThread.isClosed()){
			
			t = new Thread(expPrintRecycleThread);
			t.start();
		}
		return t;
	}

	/**
	 * 启动打印的异常件自动回收线程
	 * @return the started thread, or null
	 */
	public Thread startExpPrintAbnormalRecycleThread() {
		
		Thread t = null;
		
		if(expPrintAbnormalRecycleThread == null){
			
			// Same cast requirement and one-time biz injection as the recycle worker above.
			expPrintAbnormalRecycleThread = new ExpPrintAbnormalRecycleThread((ExpPrintSelectView)view);
			expPrintAbnormalRecycleThread.setBiz(BeanHolder.getBean(IExpPrintSelectBiz.class));
		}
		
		if(expPrintAbnormalRecycleThread.isClosed()){
			
			t = new Thread(expPrintAbnormalRecycleThread);
			t.start();
		}
		return t;
	}

	/**
	 * 启动上传打印包签明细线程
	 * @return the started thread, or null
	 */
	public Thread startPrintUpLoadingDateilsThread() {
		if(!this.isCanStartThread()) return null;
		
		Thread t = null;
		
		if(printUpLoadingDateilsThread == null){
			printUpLoadingDateilsThread = new ExpPrintUpLoadingDateilsThread(view);
		}
		// The flag is cleared before the start. A second call then returns null instead of running
		// a second thread on the same worker object, until something sets the flag back to true.
		if(printUpLoadingDateilsThread.isOtherCanStart()){
			
			printUpLoadingDateilsThread.setOtherCanStart(false); 
			t = new Thread(printUpLoadingDateilsThread);
			t.start();
		}
		return t;
	}

	/**
	 * @return the printUpLoadingDateilsThread
	 */
	public ExpPrintUpLoadingDateilsThread getPrintUpLoadingDateilsThread() {
		return printUpLoadingDateilsThread;
	}
	/**
	 * @param printUpLoadingDateilsThread the printUpLoadingDateilsThread to set
	 */
	public void setPrintUpLoadingDateilsThread(
			ExpPrintUpLoadingDateilsThread printUpLoadingDateilsThread) {
		this.printUpLoadingDateilsThread = printUpLoadingDateilsThread;
	}
	public void stopUpLoadingDateilsThread(){
		// Only a worker that exists and is not already closed is asked to close.
		if(printUpLoadingDateilsThread!=null && !printUpLoadingDateilsThread.isClosed()){
			this.printUpLoadingDateilsThread.close();
		}
	}

	/**
	 * 启动上传打印线程
	 * @return the started thread, or null
	 */
	public Thread startPrintUpLoadingThread() {
		if(!this.isCanStartThread()) return null;
		
		Thread t = null;
		
		if(printUpLoadingThread == null){
			printUpLoadingThread = new ExpPrintUpLoadingThread(view);
		}
		// Same guard as the details upload: clearing otherCanStart first keeps one running thread
		// per worker object.
		if(printUpLoadingThread.isOtherCanStart()){
			printUpLoadingThread.setOtherCanStart(false);
			t = new Thread(printUpLoadingThread);
			t.start();
		}
		return t;
		
	}
	/**
	 * 停止上传打印线程
	 */
	public void stopPrintUpLoadingThread() {
		
		if(printUpLoadingThread!=null && !printUpLoadingThread.isClosed()){
			this.printUpLoadingThread.close();
		}
	}
	
	/**
	 * @return the printUpLoadingThread
	 */
	public ExpPrintUpLoadingThread getPrintUpLoadingThread() {
		return printUpLoadingThread;
	}
	/**
	 * 启动获取打印包签总数量线程
	 * @return the started thread, or null
	 */
	public Thread startPrintSumThread() {
		if(!this.isCanStartThread()) return null;
		Thread t = null;
		if(printSumThread == null){
		
			printSumThread = new ExpPrintSumThread(view);
		}
		// Unlike the upload starts, otherCanStart is not cleared here. Each call made while it is
		// true starts another Thread on the same worker object.
		if(printSumThread.isOtherCanStart()){
			t = new Thread(printSumThread);
			t.start();
		}
		return t;
	}
	/**
	 * 停止获取打印包签总数量线程
	 */
	public void stopPrintSumThread() {
		if(printSumThread!=null && !printSumThread.isClosed()){
			this.printSumThread.close();
		}
	}

	/**
	 * Runs synchronously: execute is called directly, so the caller blocks until the list is
	 * ready. The count passed to the constructor applies only on first creation. setCount
	 * re-applies it on every call because the worker is reused.
	 */
	public List<String> startPrintOrdersNoThread(int count)
	{
		List<String> list=null;
		if(printOrdersNoThread == null){
			
			printOrdersNoThread = new ExpPrintOrdersNoByCodeThread(view,count);
		}
		printOrdersNoThread.setCount(count);
		printOrdersNoThread.execute();
		list=printOrdersNoThread.getOrdersNolist(); 
		return list;
	}



	/**
	 * There is no weight worker in this module, so this always returns null.
	 */
	@Override
	public Thread startGetWeightThread(IExpRecordView view) {
		return null;
	}
}
