/*
 * Manages one reusable background upload worker for the sign-in view. startUpLoadingThread creates
 * the ExpSigninUpLoadingDataThread once and starts a new Thread on it only while the worker allows
 * it; dispose closes the worker. The canStartThread flag can block starts entirely, and weight
 * threads are not provided.
 */
package com.talnelin.coresystem.module.expsignin.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expsignin.client.ui.IExpSigninBaseView;
import com.talnelin.coresystem.module.expsignin.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 快件签收线程管理器
 */
public class ExpSigninThreadManager extends ExpBaseThreadManager implements IExpThreadManager  {

    /** 签收界面 */
    private IExpSigninBaseView view;

    /** 表格管理器 */
    private ExpTableViewerManager tableViewMgr;
	
	/** 是否可启动线程 */
	private boolean canStartThread = true;
    
    /** 日志输出对象 */
    protected final Log logger = LogFactory.getLog(this.getClass());
    /**
     * 构造函数
     * 
     * @param view
     */
    public ExpSigninThreadManager(IExpSigninBaseView view) {
        this.view = view;
        // The view may not have its table manager yet, so getTableViewManager asks the view again
        // while the field is null.
        this.tableViewMgr = view.getTableViewerMgr();
    }

    /**
     * 获取表格管理器
     * 
     * @return
     */
    private ExpTableViewerManager getTableViewManager() {
        if (this.tableViewMgr == null) {
            this.tableViewMgr = this.view.getTableViewerMgr();
        }
        return this.tableViewMgr;
    }

    /**
     * 停止线程，释放资源
     */
    public void dispose() {
        // 停止数据上传线程
        stopUpLoadingThread();
    } 
    
	/**
	 * @return canStartThread
	 */
	public boolean isCanStartThread() {
		return canStartThread;
	}

	/**
	 * @param canStartThread 要设置的 canStartThread
	 */
	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}


    /** 上传线程 */
    private ExpSigninUpLoadingDataThread uploadingThread;

    /**
     * 启动上传线程
     * 
     * @return Thread
     */
    public Thread startUpLoadingThread() {
      	//先做一次校验，如果是不能启动线程的
    	if(!isCanStartThread()){
    		// A null return means no thread was started.
    		return null;
    	}
        
        Thread t = null;
        if(uploadingThread == null) {
        	uploadingThread = new ExpSigninUpLoadingDataThread(view);
        }
        
        if(uploadingThread.isOtherCanStart()) {
        	// The flag is cleared before starting, so later calls return null until the worker
        	// allows another start.
        	uploadingThread.setOtherCanStart(false);
        	t = new Thread(uploadingThread);
        	t.start();
        }  
        
        return t;
    }

    /**
     * 结束上传线程
     */
    public void stopUpLoadingThread() {
    		    	
        if (null != uploadingThread) {
        	// Closes only a worker that is still open; the object is kept, so a later start reuses
        	// it.
        	if(!uploadingThread.isClosed())
        	{
        		uploadingThread.close();
        	}
        		
        }
        
    }

	@Override
	public Thread startGetWeightThread(IExpRecordView expRecordView) {
		// Returns null because sign-in runs no weighing thread.
		return null;
	}

}
