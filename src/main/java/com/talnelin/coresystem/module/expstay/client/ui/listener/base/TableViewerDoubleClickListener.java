/*
 * Passes the first element of a double-clicked table selection, cast to ExpBaseAux, to the
 * controller's tableViewerDoubleClick.
 */
package com.talnelin.coresystem.module.expstay.client.ui.listener.base;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expstay.client.controller.IExpStayBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

public class TableViewerDoubleClickListener implements IDoubleClickListener {
	
	private IExpStayBaseController controller;

	public TableViewerDoubleClickListener(IExpStayBaseController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void doubleClick(DoubleClickEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		// getFirstElement returns null for an empty selection, so the controller can receive null;
		// with several rows selected, only the first is passed.
		ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
        controller.tableViewerDoubleClick(item);
	}

}
