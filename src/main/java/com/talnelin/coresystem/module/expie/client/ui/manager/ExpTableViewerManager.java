/*
 * Manages the IE module's table viewers and links table events to the view's thread manager. A
 * change of uploading position starts the upload thread before the base class records the
 * position. A diff request starts a diff thread for a container, unless diff control is off. Both
 * constructors read the bottom tab folder and thread manager from the view, so the view must
 * supply them at construction. The second constructor also stores a diff viewer.
 */
package com.talnelin.coresystem.module.expie.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expie.client.thread.ExpIeThreadManager;
import com.talnelin.coresystem.module.expie.client.ui.IExpIeBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

public class ExpTableViewerManager extends ExpTableViewerBaseManager {

	protected final Log logger = LogFactory.getLog(this.getClass());

	private ExpIeThreadManager threadMgr;

	public ExpTableViewerManager(IExpIeBaseView recordView,
			TableViewer mainViewer) {
		super();
		this.recordView = recordView;
		this.tabFolder = this.getUI().getBottomTabFolder();
		threadMgr = this.getUI().getThreadMgr();
		this.setMainTableViewer(mainViewer);
	}

	public ExpTableViewerManager(IExpIeBaseView recordView,
			TableViewer mainViewer, TableViewer diffViewer) {
		super();
		this.recordView = recordView;
		this.tabFolder = this.getUI().getBottomTabFolder();
		threadMgr = this.getUI().getThreadMgr();
		this.setMainTableViewer(mainViewer);
		// Only this constructor sets diffViewer; with the first one it keeps the base class value.
		this.diffViewer = diffViewer;
	}

	/**
	 * If the view had no thread manager at construction, the lookup is retried on each call until
	 * a non-null one is cached.
	 */
	private ExpIeThreadManager getThreadManager() {
		if (threadMgr == null) {
			threadMgr = this.getUI().getThreadMgr();
		}
		return threadMgr;
	}
	
	protected IExpIeBaseView getUI(){
		return (IExpIeBaseView)this.recordView;
	}

	public void setUnUpLoadingPosition(int position) {
		// The upload thread is started first, then the base class stores the position.
		getThreadManager().startUpLoadingThread();
		super.setUnUpLoadingPosition(position);
	}

	/**
	 * Left empty, so no main container id is recorded from an item here.
	 */
	protected void setMainContainerId(ExpBaseAux info) {
		
	}
	
	// 启动差异化信息加载
	public synchronized void diffDataLoading(String containerId, String id) {
		// When diff control is off this returns before touching diffContainerId or the loading
		// counter. The method is synchronized, so concurrent callers cannot lose a loading
		// increment, and diffContainerId matches the latest started thread.
		if (!diffControl) {
			return;
		}
		this.diffContainerId = containerId;
		loading++;
		getThreadManager().startDiffThread(containerId, id);
	}

}
