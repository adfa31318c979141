/*
 * Passes the first element of a double-clicked table selection to the controller.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

public class TableViewerDoubleClickListener implements IDoubleClickListener{
	private IExpTakingBaseController controller;
	
	public TableViewerDoubleClickListener(IExpTakingBaseController controller) {
		this.controller = controller;
	}

	@Override
	public void doubleClick(DoubleClickEvent event) {
		// Table elements must be ExpBaseAux or the cast fails; an empty selection yields null from
		// getFirstElement, which is handed to the controller unchanged.
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
		controller.tableViewerDoubleClick(item);
	}

}
