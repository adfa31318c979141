/*
 * Opens the ExpRetOperationView in the active workbench page when run, logging a view creation
 * failure instead of rethrowing it.
 */
package com.talnelin.coresystem.module.expreturn.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpRetOperationAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpRetOperationAction.class);
	
	public void run() {
		try {
			// The view is opened by its id string, which must match the id the view is registered
			// under.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(
					"com.talnelin.coresystem.module.expreturn.client.ui.view.ExpRetOperationView");			
		} catch (PartInitException ex) {
			logger.error(ex.getMessage());
		}
	}
}
