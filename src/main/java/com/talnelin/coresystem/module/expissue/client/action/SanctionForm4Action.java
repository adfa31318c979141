/*
 * Opens SanctionForm4View in the active workbench page when the action runs; the page finds the
 * view by SanctionForm4View.ID, and creates and activates it if needed.
 */
package com.talnelin.coresystem.module.expissue.client.action;

import com.talnelin.coresystem.module.expissue.client.ui.view.SanctionForm4View;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class SanctionForm4Action extends Action {

	private static final Log logger = LogFactory
			.getLog(SanctionForm4Action.class);

	@Override
	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().showView(SanctionForm4View.ID);
		} catch (PartInitException e) {
			// If the view cannot be created, only the exception message is logged, and no view is
			// shown.
			logger.error(e.getMessage());
		}
	}
}
