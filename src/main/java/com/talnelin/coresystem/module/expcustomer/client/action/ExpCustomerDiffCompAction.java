/*
 * When run, shows the customer comparison view in the active workbench page, opening it if needed.
 * A PartInitException is only logged by its message, so a view that fails to open gives the user
 * no error.
 */
package com.talnelin.coresystem.module.expcustomer.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpCustomerDiffCompAction extends Action {

	private static final Log logger = LogFactory
			.getLog(ExpCustomerDiffCompAction.class);

	public ExpCustomerDiffCompAction() {
	}

	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().showView(
							"com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView");
		} catch (PartInitException ex) {
			logger.error(ex.getMessage());
		}
	}
}
