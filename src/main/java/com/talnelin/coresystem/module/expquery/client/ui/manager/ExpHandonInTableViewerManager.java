/*
 * Builds a table-viewer manager for the hand-in view, holding a main table and, optionally, a
 * detail table. Both constructors store the view first, take the bottom tab folder from it, and
 * then register the main viewer.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expquery.client.ui.view.LocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonInView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

/** 
 * 表格查询结果，TableViewer管理类
 * 
 */
public class ExpHandonInTableViewerManager extends ExpTableViewerBaseManager {

    protected final Log logger = LogFactory.getLog(getClass());
    
	/**
	 * 设置一个TableViewer
	 */
	public ExpHandonInTableViewerManager(LocalBaseQueryView view, TableViewer mainTableViewer) {
		this.recordView = view;
		// This works only because recordView was assigned on the previous line; getUI casts that
		// field.
		this.tabFolder = getUI().getBottomTabFolder();
		setMainTableViewer(mainTableViewer);
	}
	
	/**
	 * 设置主、细表两个TableViewer
	 */
	public ExpHandonInTableViewerManager(LocalBaseQueryView view, TableViewer mainTableViewer, TableViewer detailTableViewer) {
		this.recordView = view;
		this.tabFolder = getUI().getBottomTabFolder();
		// The detail viewer is stored before setMainTableViewer runs, so that call already sees
		// it.
		this.detailTableViewer = detailTableViewer;
		setMainTableViewer(mainTableViewer);
	}
	
	/**
	 * 获取查询界面
	 */
	protected LocalHandonInView getUI() {
		return (LocalHandonInView) recordView;
	}
}
