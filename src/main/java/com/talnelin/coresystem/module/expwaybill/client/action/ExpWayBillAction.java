/*
 * Opens a new waybill input view each time the action runs, with its own numbered secondary id so
 * that several input views can be open side by side.
 */
package com.talnelin.coresystem.module.expwaybill.client.action;

import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpWayBillAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpWayBillAction.class);
	@Override
	public void run() {
		try {
			// The shared static counter is pre-incremented, so from zero the first view gets id 1.
			// That number is used as the view's secondary id string and then stored on the view.
			int id = ++ExpWayBillInputView.secondaryId;
			ExpWayBillInputView view = (ExpWayBillInputView) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView",
							String.valueOf(id), IWorkbenchPage.VIEW_ACTIVATE);
			view.setSecondId(id);
		} catch (PartInitException e) {
			// Only the message is logged, and the counter stays incremented even though no view
			// opened.
			logger.error(e.getMessage());
		}
	}
}
