/*
 * Routes a double-click in a JFace table viewer to one of two controller methods, chosen by the
 * type of the first selected row. Only the first element of the selection is examined.
 * ExpLoadometerListenrBaseManager attaches it to the view's main table viewer.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.exploadometer.client.controller.IExpLoadometerBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

public class TableViewerDoubleClickListener implements IDoubleClickListener {

	private IExpLoadometerBaseController controller;
	
	public TableViewerDoubleClickListener(IExpLoadometerBaseController controller) {
		this.controller = controller;
	}
	
	@Override
	public void doubleClick(DoubleClickEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		// Waybill check items go to setEmptyData instead of the generic double-click handler.
		if(selection.getFirstElement() instanceof ExpWayBillCheckItem){
			ExpWayBillCheckItem item = (ExpWayBillCheckItem)selection.getFirstElement();
			controller.setEmptyData(item);
		}else{
			// Any row that is not an ExpWayBillCheckItem is treated as ExpBaseAux. An empty
			// selection gives null here, which fails the instanceof test above and reaches
			// tableViewerDoubleClick as null.
			ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
			controller.tableViewerDoubleClick(item);
		}
		}
		//双击表格操作
}
