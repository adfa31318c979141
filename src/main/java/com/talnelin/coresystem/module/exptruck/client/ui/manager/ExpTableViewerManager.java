/*
 * Manages the truck view's main table viewer and links upload work to it. Whenever the un-uploaded
 * position is set, it first asks the view's thread manager to start the upload worker and then
 * lets the base class record the position. The view, its bottom tab folder and its thread manager
 * are all read from the view during construction.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.exptruck.client.thread.ExpTruckThreadManager;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

/**
 * 说明：折立车模块的TableViewer的管理类
 * <p>
 *
 */
public class ExpTableViewerManager extends ExpTableViewerBaseManager {


	protected final Log logger = LogFactory.getLog(getClass());

	private ExpTruckThreadManager threadMgr;


	/**
	 *
	 * 功能：构造方法
	 * <p>
	 *
	 * @param view
	 * @param mainTableViewer
	 */
	public ExpTableViewerManager(ExpTruckBaseView view, TableViewer mainTableViewer) {
		// recordView must be assigned first, because getUI on the next two lines casts it to
		// ExpTruckBaseView.
		this.recordView = view;
		this.tabFolder = this.getUI().getBottomTabFolder();
		this.threadMgr = this.getUI().getThreadMgr();
		this.setMainTableViewer(mainTableViewer);
	}

	public ExpTableViewerManager(ExpTruckBaseView view, TableViewer mainTableViewer, TableViewer upLoadFailTableViewer) {
		this.recordView = view;
		this.tabFolder = this.getUI().getBottomTabFolder();
		this.threadMgr = this.getUI().getThreadMgr();
		this.setMainTableViewer(mainTableViewer);
	}

	/**
	 * Reads the thread manager from the view again if it was null when the constructor ran.
	 */
	private ExpTruckThreadManager getThreadManager() {
		if (null == threadMgr) {
			threadMgr = this.getUI().getThreadMgr();
		}
		return this.threadMgr;
	}

	protected ExpTruckBaseView getUI() {
		return (ExpTruckBaseView) this.recordView;
	}

	public void setUnUpLoadingPosition(int unUpLoadingPosition) {
		// 启动上传线程
		this.getThreadManager().startUpLoadingThread();
		super.setUnUpLoadingPosition(unUpLoadingPosition);
	}

}
