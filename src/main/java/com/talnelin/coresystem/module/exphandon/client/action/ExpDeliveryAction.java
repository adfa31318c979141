/*
 * Workbench action that opens the delivery view in the active page when run; a PartInitException
 * is caught and only its message is logged, so run returns normally.
 */
package com.talnelin.coresystem.module.exphandon.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpDeliveryAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpDeliveryAction.class);

	@Override
	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.exphandon.client.ui.view.ExpDeliveryView");
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
