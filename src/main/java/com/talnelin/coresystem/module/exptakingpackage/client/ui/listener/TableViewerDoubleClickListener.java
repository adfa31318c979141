/*
 * Converts a viewer double-click into a call to the controller's tableViewerDoubleClick, passing
 * the first selected element as an ExpBaseAux.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * ClassName:TableViewerDoubleClickListener
 * Function: 双击显示当前点击的集包回显数据
 */
public class TableViewerDoubleClickListener implements IDoubleClickListener {

    private IExpTakingPackageBaseController controller;

    public TableViewerDoubleClickListener(IExpTakingPackageBaseController controller) {
        this.controller = controller;

    }

    @Override
    public void doubleClick(DoubleClickEvent event) {
        // Both casts assume a structured selection whose elements are ExpBaseAux. Only the first
        // element of a multi-row selection is passed on. An empty selection yields null from
        // getFirstElement, and that null is handed to the controller unchanged.
        IStructuredSelection selection = (IStructuredSelection) event.getSelection();
        ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
        controller.tableViewerDoubleClick(item);
    }
}
