/*
 * Starts and stops the background upload work for a loadometer view. A single upload runnable is
 * created lazily on the first allowed start and then reused. Each start wraps it in a new Thread
 * only while its otherCanStart flag is true, and clears that flag first, so a repeated call
 * returns null instead of running it twice. dispose closes the runnable, and startGetWeightThread
 * always returns null, so this manager starts no weight-reading thread.
 */
package com.talnelin.coresystem.module.exploadometer.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exploadometer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpLoadometerThreadManager extends ExpBaseThreadManager
    implements IExpThreadManager
{
    private ExpLoadometerBaseView view;
    
    private ExpTableViewerManager tableViewMgr;
    
    /**
     * When false, startUpLoadingThread returns null before the runnable is even created.
     */
    private boolean canStartThread = true;
    
    protected final Log logger = LogFactory.getLog(getClass());
    
    public ExpLoadometerThreadManager(ExpLoadometerBaseView view)
    {
        super();
        this.view = view;
        this.tableViewMgr = view.getTableViewerMgr();
    }
    
    public void dispose()
    {
        stopUpLoadingThread();
    }
    
    public boolean isCanStartThread()
    {
        return canStartThread;
    }
    
    public void setCanStartThread(boolean canStartThread)
    {
        this.canStartThread = canStartThread;
    }
    
    private ExpLoadometerUpLoadingDataThread uploadingThread;
    
    public Thread startUpLoadingThread()
    {
        if(!isCanStartThread()){
            return null;
        }
        Thread t = null;
        // The same runnable is reused by every later start and by stopUpLoadingThread.
        if(uploadingThread==null){
            uploadingThread = new ExpLoadometerUpLoadingDataThread(view);
        }
        if(uploadingThread.isOtherCanStart()){
            uploadingThread.setOtherCanStart(false);
            t = new Thread(uploadingThread);
            t.start();
        }
        return t;
    }
    public void stopUpLoadingThread(){
        // Does nothing before the first start, or once the runnable reports it is closed.
        if(uploadingThread!=null && !uploadingThread.isClosed()){
            uploadingThread.close();
        }
    }
    public Thread startGetWeightThread(IExpRecordView view)
    {
    	return null;
    }
}
