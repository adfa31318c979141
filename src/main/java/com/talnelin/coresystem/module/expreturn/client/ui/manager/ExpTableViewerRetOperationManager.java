/*
 * Manages the return-operation table on top of the shared table manager base. The constructors
 * take the bottom tab folder and thread manager from the view and install the main viewer, and
 * optionally a difference viewer too. Changing the not-uploaded position starts the upload thread
 * first. The business service is fetched lazily from BeanHolder.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expreturn.client.biz.IExpRetOperationBiz;
import com.talnelin.coresystem.module.expreturn.client.thread.ExpRetOperationThreadManager;
import com.talnelin.coresystem.module.expreturn.client.ui.IExpRetOperationBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;

/**
 * 返货操作表格管理
 *
 */
public class ExpTableViewerRetOperationManager extends
        ExpTableViewerBaseManager {

    protected final Log logger = LogFactory.getLog(getClass());

    private IExpRetOperationBiz expRetOperationBiz = null;

    private ExpRetOperationThreadManager threadMgr;

    /**
     * recordView must be assigned first because getUI casts it to read the tab folder and thread
     * manager.
     */
    public ExpTableViewerRetOperationManager(IExpRetOperationBaseView view,
            TableViewer tableViewer) {
        this.recordView = view;
        this.tabFolder = getUI().getBottomTabFolder();
        this.threadMgr = getUI().getThreadMgr();
        this.setMainTableViewer(tableViewer);
    }

    public ExpTableViewerRetOperationManager(IExpRetOperationBaseView view,
            TableViewer mainTableViewer, TableViewer diffTableViewer) {
        this.recordView = view;
        this.tabFolder = getUI().getBottomTabFolder();
        this.threadMgr = getUI().getThreadMgr();
        this.setMainTableViewer(mainTableViewer);
        this.diffViewer = diffTableViewer;
    }

    /**
     * The thread manager is read again from the view if it was still null at construction time,
     * and then kept.
     */
    private ExpRetOperationThreadManager getThreadManager() {
        if (threadMgr == null) {
            threadMgr = getUI().getThreadMgr();
        }
        return threadMgr;
    }

    protected IExpRetOperationBaseView getUI() {
        return (IExpRetOperationBaseView) this.recordView;
    }

    @Override
    public void setUnUpLoadingPosition(int unUpLoadingPosition) {
        // The upload thread is started before the inherited position update runs.
        getThreadManager().startUpLoadingThread();
        super.setUnUpLoadingPosition(unUpLoadingPosition);
    }

    protected void setMainTableViewer(final TableViewer mainViewer) {
        // The viewer must be non-null, since its table is used right after it is stored.
        this.mainViewer = mainViewer;

        this.mainViewer.getTable().addTraverseListener(new TraverseListener() {
            public void keyTraversed(TraverseEvent arg0) {

            }
        });
    }

    public int getIndex(String code) {
        return super.getIndex(code);
    }

    public ExpBaseAux getData(String code) {
        return super.getData(code);
    }

    public IExpRetOperationBiz getIExpRetOperationBiz() {
        // The service is looked up once and cached in the field for later calls.
        if (this.expRetOperationBiz == null) {
            expRetOperationBiz = BeanHolder
                    .getBean(IExpRetOperationBiz.class);
        }
        return expRetOperationBiz;
    }
}
