/*
 * Turns a double click on the return table into a call to the controller, passing the first
 * selected row.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * 监听器-表格双击事件
 *
 */
public class ReturnTableViewerDoubleClickListener implements IDoubleClickListener {

	private IExpRetOperationBaseController controller;
	
	public ReturnTableViewerDoubleClickListener(IExpRetOperationBaseController controller) {
		super();
		this.controller = controller;
	}

	public void doubleClick(DoubleClickEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event
				.getSelection();
		// The table's elements must be ExpBaseAux instances for this cast to succeed; with an
		// empty selection getFirstElement yields null, which is passed on to the controller
		// unchanged.
		ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
		controller.tableViewerDoubleClick(item);
	}

}
