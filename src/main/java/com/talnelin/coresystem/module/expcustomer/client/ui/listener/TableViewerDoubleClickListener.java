/*
 * On a table double-click, takes the first element of the viewer's structured selection, casts it
 * to ExpBaseAux and hands it to the controller given at construction.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcustomer.client.controller.IExpCustBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * 表双击监听
 * 
 *
 */
public class TableViewerDoubleClickListener implements IDoubleClickListener {

	private IExpCustBaseController controller;
	
	/**
	 * 构造函数
	 * @param controller
	 */
	public TableViewerDoubleClickListener(IExpCustBaseController controller) {
		this.controller = controller;
	}
	
	/**
	 * 双击
	 */
	public void doubleClick(DoubleClickEvent event) {
		IStructuredSelection select = (IStructuredSelection) event.getSelection();
		// With an empty selection getFirstElement returns null, which reaches the controller as
		// is; a selected element of any other type throws ClassCastException here.
		ExpBaseAux item = (ExpBaseAux) select.getFirstElement();
		controller.tableViewerDoubleClick(item);
	}
}
