/*
 * A workbench action that opens the international import taking view in the active page, found by
 * its view id. If the view cannot be created, only the PartInitException's message is logged. The
 * returned view reference is cast but not used further.
 */
package com.talnelin.coresystem.module.exptaking.client.action;

import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpInternationalImportTakingAction extends Action {

	private static final Log logger = LogFactory
			.getLog(ExpInternationalImportTakingAction.class);

	@Override
	public void run() {
		try {
			ExpInternationalImportTakingView view = (ExpInternationalImportTakingView) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView(
							"com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView");
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
