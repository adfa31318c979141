/*
 * Hands the row a user double-clicks in the sign-in table to the controller's
 * tableViewerDoubleClick handler. ExpSigninListenrBaseManager attaches it to the view's table
 * viewer.
 */
package com.talnelin.coresystem.module.expsignin.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expsignin.client.controller.IExpSigninBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

public class TableViewerDoubleClickListener implements IDoubleClickListener
{
    private IExpSigninBaseController controller;

    public TableViewerDoubleClickListener(IExpSigninBaseController controller)
    {
        super();
        this.controller = controller;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
     */
    public void doubleClick(DoubleClickEvent event)
    {
        IStructuredSelection selection = (IStructuredSelection) event.getSelection();
        // Only the first selected element is passed on, and it must be an ExpBaseAux or the cast
        // fails. An empty selection passes null to the controller.
        ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
        this.controller.tableViewerDoubleClick(item);
    }
}
