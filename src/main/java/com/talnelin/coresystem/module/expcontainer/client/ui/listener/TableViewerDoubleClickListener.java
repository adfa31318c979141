/*
 * Passes the double-clicked table row to the controller.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/***
 * 明细双击监听器
 *
 *
 */
public class TableViewerDoubleClickListener implements IDoubleClickListener {

	private IExpContainerController controller;

	public TableViewerDoubleClickListener(IExpContainerController controller) {
		this.controller = controller;
	}

	public void doubleClick(DoubleClickEvent event) {

		// Only the first element of the selection is used. With an empty selection, item is null
		// and that null is passed to tableViewerDoubleClick. The element is cast to ExpBaseAux
		// without a type check.
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
		controller.tableViewerDoubleClick(item);
	}

}
