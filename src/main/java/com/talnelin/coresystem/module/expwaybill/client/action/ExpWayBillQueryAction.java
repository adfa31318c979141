/*
 * Shows the waybill query view in the active workbench page, logging the error message if the view
 * cannot be created.
 */
package com.talnelin.coresystem.module.expwaybill.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpWayBillQueryAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpWayBillQueryAction.class);

	@Override
	public void run() {
		try {
			// No secondary id is passed, so repeated runs bring back the single existing instance
			// rather than opening another.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillQueryView");
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}

}
