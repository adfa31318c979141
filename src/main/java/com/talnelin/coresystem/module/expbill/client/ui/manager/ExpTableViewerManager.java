/*
 * Table viewer manager for the bill views that reaches the bill thread manager through
 * IExpBillBaseView. Starting an upload position starts the upload thread first, and
 * diffDataLoading, which the listener managers call after an EmpCode is resolved, records the
 * code, increments loading and hands the work to a diff thread.
 */
package com.talnelin.coresystem.module.expbill.client.ui.manager;

import com.talnelin.coresystem.module.expbill.client.domain.ExpBillBaseItem;
import com.talnelin.coresystem.module.expbill.client.thread.ExpBillThreadManager;
import com.talnelin.coresystem.module.expbill.client.ui.IExpBillBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

public class ExpTableViewerManager extends ExpTableViewerBaseManager {
    protected final Log logger = LogFactory.getLog(getClass());
   
    /**
     * Taken from the view at construction, and fetched again on demand if still null.
     */
    private ExpBillThreadManager threadMgr;
    
    public ExpTableViewerManager(IExpBillBaseView view, TableViewer viewer)
    {
        // recordView must be set before getUI is called, since getUI casts it.
        this.recordView = view;
        this.tabFolder = getUI().getBottomTabFolder();
        this.threadMgr = getUI().getThreadMgr();
        setMainTableViewer( viewer);
        
    }
    
    public ExpTableViewerManager(IExpBillBaseView view, TableViewer mainViewer, TableViewer diffViewer)
    {
        this.recordView = view;
        this.tabFolder = getUI().getBottomTabFolder();
        this.threadMgr = getUI().getThreadMgr();
        setMainTableViewer( mainViewer);
        // The only difference from the other constructor is that the diff table viewer is set
        // here.
        this.diffViewer = diffViewer;
    
    }
   
    
    /**
     * Lazy fallback for a view that had no thread manager when this manager was built.
     */
    private ExpBillThreadManager getThreadManager(){
        if(threadMgr == null)
            threadMgr = getUI().getThreadMgr();
        
        return threadMgr;
    }
    @Override
    protected IExpBillBaseView getUI()
    {
        return (IExpBillBaseView) recordView;
    }

    @Override
    public void setUnUpLoadingPosition(int pos)
    { 
        // The upload thread is started before the base class records the position.
        getThreadManager().startUpLoadingThread();    
        super.setUnUpLoadingPosition(pos);
    }
    
    protected void setMainContainerId(ExpBaseAux item)
    {
        // The main container id is the EmpCode of the item's record; the cast needs an
        // ExpBillBaseItem.
        this.mainContainerId =((ExpBillBaseItem)item).getRecord().getEmpCode();
    }
    /**
     * 刷新未上传数据
     * @param empCode 收派员
     * @param frequencyNo 频次
     */
    public synchronized void diffDataLoading(String empCode, String frequencyNo)
    {
        // Returns at once when diffControl is off, leaving diffContainerId and loading unchanged.
        if(!this.diffControl)
            return;
        this.diffContainerId = empCode;    
     
        // Increments loading before the thread starts; frequencyNo may be null, as every listener
        // manager passes it.
        loading++;
        
        ExpBillThreadManager thread = getThreadManager();
        thread.startDiffThread(empCode, frequencyNo);
       
    }  
    
 }
