/*
 * Table manager for weighbridge views. It keeps the main table viewer and a separate
 * tare-maintenance viewer, and takes the bottom tab folder and thread manager from the view. Each
 * time the not-yet-uploaded position is set, it first asks the thread manager to start the upload
 * thread.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpWeighbridgeBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

/**
 * 管理向导 {@link ExpWeighbridgeBaseView} 中所有界面元素的选择和表格数据的替换管理
 */
public class ExpWeighbridgeTableViewerManager extends ExpTableViewerBaseManager {

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * 线程管理
	 */
	private ExpWeighbridgeThreadManager threadMgr;

	private TableViewer tableViewertareMainte;

	public ExpWeighbridgeTableViewerManager(ExpWeighbridgeBaseView recordView,
			TableViewer tableViewer, TableViewer tableViewertareMainte) {
		this.recordView = recordView;
		// Both values come from the view, so the view must already expose its tab folder here; the
		// thread manager may still be null and is fetched again on demand.
		tabFolder = getUI().getBottomTabFolder();
		threadMgr = getUI().getThreadMgr();
		setMainTableViewer(tableViewer);
		setTableViewertareMainte(tableViewertareMainte);
	}

	/**
	 * 获取线程管理
	 * 
	 * @return
	 */
	private ExpWeighbridgeThreadManager getThreadManager() {
		if (threadMgr == null) {
			threadMgr = getUI().getThreadMgr();
		}
		return threadMgr;
	}

	@Override
	public void setUnUpLoadingPosition(int unUpLoadingPosition) {
		// 启动上传操作
		getThreadManager().startUpLoadingThread();
		super.setUnUpLoadingPosition(unUpLoadingPosition);
	}

	

	protected boolean isMainReviewerNeedRefresh() {
		// Always reports that the main viewer needs a refresh.
		return true;
	}

	public TableViewer getTableViewertareMainte() {
		return tableViewertareMainte;
	}

	public void setTableViewertareMainte(TableViewer tableViewertareMainte) {
		this.tableViewertareMainte = tableViewertareMainte;
	}

	@Override
	protected ExpWeighbridgeBaseView getUI() {
		return (ExpWeighbridgeBaseView) recordView;
	}

	@Override
	public void setMainTableViewer(TableViewer mainTableViewer) {
		super.setMainTableViewer(mainTableViewer);
	}

}
