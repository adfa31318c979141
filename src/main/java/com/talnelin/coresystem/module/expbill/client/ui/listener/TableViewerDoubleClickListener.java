/*
 * Passes the row that a user double-clicks in the bill number table to the controller's
 * tableViewerDoubleClick.
 */
package com.talnelin.coresystem.module.expbill.client.ui.listener;

import com.talnelin.coresystem.module.expbill.client.controller.IExpBillBaseController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * 运单号码表格，双击触发函数
 */
public class TableViewerDoubleClickListener implements IDoubleClickListener {
	
	private IExpBillBaseController controller;
	/**
	 * 构造函数
	 * @param controller
	 */
	public TableViewerDoubleClickListener(IExpBillBaseController controller) {
		this.controller = controller;
	}

	public void doubleClick(DoubleClickEvent event) {
		// Both casts assume a structured selection of ExpBaseAux rows, and any other element type
		// throws ClassCastException. With an empty selection getFirstElement returns null, and
		// null is passed on to the controller.
		IStructuredSelection selection = (IStructuredSelection)event.getSelection();
		ExpBaseAux item = (ExpBaseAux)selection.getFirstElement();
		controller.tableViewerDoubleClick(item);

	}

}
