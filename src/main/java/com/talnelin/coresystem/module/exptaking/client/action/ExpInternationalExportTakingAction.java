/*
 * A workbench action that opens the international export taking view in the active page, found by
 * its view id. If the view cannot be created, the PartInitException is logged by its message alone
 * and the action ends. The view reference it gets back is not used again.
 */
package com.talnelin.coresystem.module.exptaking.client.action;

import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalExportTakingView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpInternationalExportTakingAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpInternationalExportTakingAction.class);

	@Override
	public void run() {
		try {
			ExpInternationalExportTakingView view = (ExpInternationalExportTakingView) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView(
							"com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalExportTakingView");
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
