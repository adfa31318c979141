/*
 * Hands the first selected element of a JFace viewer to the controller's tableViewerDoubleClick
 * when the user double-clicks a row.
 */
package com.talnelin.coresystem.module.expprint.client.ui.listener.base;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expprint.client.controller.IExpPrintBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

public class TableViewerDoubleClickListener implements IDoubleClickListener {

	private IExpPrintBaseController controller; 
	public TableViewerDoubleClickListener(IExpPrintBaseController controller){
		this.controller=controller;
	}
	@Override
	public void doubleClick(DoubleClickEvent event) {
		IStructuredSelection ss = (IStructuredSelection)event.getSelection();
		// With several rows selected, only the first is passed; an empty selection makes
		// getFirstElement return null, and that null goes to the controller.
		ExpBaseAux item = (ExpBaseAux)ss.getFirstElement();
		this.controller.tableViewerDoubleClick(item);
	}

}
