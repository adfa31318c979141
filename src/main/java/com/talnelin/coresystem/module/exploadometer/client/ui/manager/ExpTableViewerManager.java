/*
 * Ties the shared table viewer manager to a loadometer view. Each constructor stores the view,
 * takes the bottom tab folder and thread manager from it and sets the main viewer, and the
 * three-argument one also keeps a second viewer. When an item's upload position is set, the upload
 * thread is started before the parent records the position. The main container id of an item is
 * its record's waybill number.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerBaseItem;
import com.talnelin.coresystem.module.exploadometer.client.thread.ExpLoadometerThreadManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

public class ExpTableViewerManager extends ExpTableViewerBaseManager{
	protected final Log logger = LogFactory.getLog(getClass());
    private ExpLoadometerThreadManager threadMgr;

    public ExpTableViewerManager(ExpLoadometerBaseView view, TableViewer viewer) {
        super();
        // recordView must be assigned before getUI() is called on the next lines, because getUI
        // reads it.
        recordView = view;
        tabFolder = getUI().getBottomTabFolder();
        threadMgr = getUI().getThreadMgr();
        setMainTableViewer(viewer);
    }
    
    public ExpTableViewerManager(ExpLoadometerBaseView view, 
    		TableViewer mainViewer, TableViewer diffViewer) {
        super();
        recordView = view;
        tabFolder = getUI().getBottomTabFolder();
        threadMgr = getUI().getThreadMgr();
        setMainTableViewer(mainViewer);
        this.diffViewer = diffViewer;
    }

    /**
     * A null thread manager taken in the constructor is looked up again from the view on each call
     * until the view returns one.
     */
    private ExpLoadometerThreadManager getThreadManager() {
    	if (threadMgr == null) {
    		threadMgr = getUI().getThreadMgr();
    	}
    	return threadMgr;
    }

    @Override
    protected ExpLoadometerBaseView getUI() {
        return (ExpLoadometerBaseView) this.recordView;
    }

    @Override
    public void setUnUpLoadingPosition(int pos) {
        // The upload thread is started before the parent records the position.
        getThreadManager().startUpLoadingThread();
        super.setUnUpLoadingPosition(pos);
    }

   
    @Override
    protected void setMainContainerId(ExpBaseAux item) {
        // Every item reaching here must be an ExpLoadometerBaseItem. Its record's waybill number
        // becomes the container id.
        mainContainerId = ((ExpLoadometerBaseItem)item).getRecord().getWaybillNo();
    }
}
