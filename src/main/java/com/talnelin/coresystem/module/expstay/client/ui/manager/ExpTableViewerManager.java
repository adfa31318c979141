/*
 * Table viewer manager for stay-scan views that starts the upload thread whenever an un-uploaded
 * position is set. Both constructors store the view first, then read its bottom tab folder and
 * thread manager and install the main viewer; the three-argument form ignores its second viewer.
 */
package com.talnelin.coresystem.module.expstay.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expstay.client.thread.ExpStayThreadManager;
import com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

public class ExpTableViewerManager extends ExpTableViewerBaseManager {
    protected final Log logger = LogFactory.getLog(getClass());

    private ExpStayThreadManager threadMgr;

    /**
     * 构造器
     */
    public ExpTableViewerManager(ExpStayBaseView view, TableViewer viewer) {
        super();

        // Must be set before getUI is called, because getUI casts this field.
        recordView = view;
        //操作记录
        tabFolder = this.getUI().getBottomTabFolder();
        // May be null if the view has not created its thread manager yet; getThreadManager fetches
        // it again when needed.
        threadMgr = getUI().getThreadMgr();
        this.setMainTableViewer(viewer);
    }
    
    /**
     * 构造器，diffViewer不使用
     */
    public ExpTableViewerManager(ExpStayBaseView view, TableViewer mainViewer, TableViewer diffViewer) {
        super();

        recordView = view;
        //操作记录
        tabFolder = this.getUI().getBottomTabFolder();
        threadMgr = getUI().getThreadMgr();
        this.setMainTableViewer(mainViewer);
    }

    private ExpStayThreadManager getThreadManager() {
		if (threadMgr == null) {
			threadMgr = getUI().getThreadMgr();
		}
		return threadMgr;
	}
	protected ExpStayBaseView getUI(){
		return (ExpStayBaseView)recordView;
	}
    /**
     * 设置该界面上未上传的位置，并启动上传线程
     */
	@Override
	public void setUnUpLoadingPosition(int pos) {
		//启动上传线程
		getThreadManager().startUpLoadingThread();
		// The upload thread start is requested before the base class records the position.
		super.setUnUpLoadingPosition(pos);
	}
    
}
