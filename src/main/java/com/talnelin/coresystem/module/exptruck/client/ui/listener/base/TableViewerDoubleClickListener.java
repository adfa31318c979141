/*
 * Passes the first element of a double-clicked viewer selection to the controller's
 * tableViewerDoubleClick as an ExpBaseAux record.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.listener.base;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * 折立车TableViewer双击监听
 */
public class TableViewerDoubleClickListener implements IDoubleClickListener {

	private IExpTruckBaseController controller;

	public TableViewerDoubleClickListener(IExpTruckBaseController controller) {
		this.controller = controller;
	}

	public void doubleClick(DoubleClickEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event
				.getSelection();
		// getFirstElement returns null for an empty selection, so the controller can receive null;
		// an element of any other type fails this cast with a ClassCastException.
		ExpBaseAux<?> item = (ExpBaseAux<?>) selection.getFirstElement();
		controller.tableViewerDoubleClick(item);
	}
}
