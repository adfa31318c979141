/*
 * Builds a table-viewer manager for the hand-out view, holding a main table and, optionally, a
 * detail table. Both constructors store the view, read its bottom tab folder, then register the
 * main viewer.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expquery.client.ui.view.LocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonOutView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

/** 
 * 表格查询结果，TableViewer管理类
 * 
 */
public class ExpHandonOutTableViewerManager extends ExpTableViewerBaseManager {

    protected final Log logger = LogFactory.getLog(getClass());
    
	/**
	 * 设置一个TableViewer
	 */
	public ExpHandonOutTableViewerManager(LocalBaseQueryView view, TableViewer mainTableViewer) {
		this.recordView = view;
		// getUI casts recordView, so it must already be set here, and the view must be a
		// LocalHandonOutView.
		this.tabFolder = getUI().getBottomTabFolder();
		setMainTableViewer(mainTableViewer);
	}
	
	/**
	 * 设置主、细表两个TableViewer
	 */
	public ExpHandonOutTableViewerManager(LocalBaseQueryView view, TableViewer mainTableViewer, TableViewer detailTableViewer) {
		this.recordView = view;
		this.tabFolder = getUI().getBottomTabFolder();
		// The detail viewer is assigned before setMainTableViewer is called, so that call can
		// already see it.
		this.detailTableViewer = detailTableViewer;
		setMainTableViewer(mainTableViewer);
	}
	
	/**
	 * 获取查询界面
	 */
	protected LocalHandonOutView getUI() {
		return (LocalHandonOutView) recordView;
	}
}
