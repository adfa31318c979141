/*
 * Workbench action that shows the issue-delivery view in the active page; without a secondary id
 * showView reuses an open instance, and a PartInitException is only logged by its message.
 */
package com.talnelin.coresystem.module.exphandon.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpIssueDeliveryAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpIssueDeliveryAction.class);

	@Override
	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.exphandon.client.ui.view.ExpIssueDeliveryView");
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
