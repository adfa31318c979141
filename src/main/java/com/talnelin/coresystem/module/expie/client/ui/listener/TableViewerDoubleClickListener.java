/*
 * Passes the double-clicked table row to the controller given at construction, as the first
 * element of the viewer's structured selection.
 */
package com.talnelin.coresystem.module.expie.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

public class TableViewerDoubleClickListener implements IDoubleClickListener {
    private IExpIeBaseController controller;

    public TableViewerDoubleClickListener(IExpIeBaseController controller) {
        this.controller = controller;
    }

    public void doubleClick(DoubleClickEvent event) {
        IStructuredSelection selection = (IStructuredSelection) event
                .getSelection();
        // An empty selection yields null, which goes to the controller unchanged; an element that
        // is not an ExpBaseAux throws ClassCastException.
        ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
        controller.tableViewerDoubleClick(item);
    }
}
