/*
 * Workbench action whose run opens the truck-open view, looked up by its fixed view id, in the
 * active page.
 */
package com.talnelin.coresystem.module.exptruck.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpTruckOpenAction extends Action {
	
	private static final Log logger = LogFactory.getLog(ExpTruckOpenAction.class);
	
	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().showView("com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckOpenView");
		} catch (PartInitException e) {
			// Only the exception message is logged; the view stays unopened and the caller sees no
			// error.
			logger.error(e.getMessage());
		}
	}
}
