/*
 * A workbench action that opens the personality taking view in the active page by its view id. A
 * failure to create the view is printed as a stack trace to standard error rather than sent to the
 * logger.
 */
package com.talnelin.coresystem.module.exptaking.client.action;

import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPersonalityTakingView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpPersonalityTakingAction extends Action {

	private static final Log logger = LogFactory
			.getLog(ExpPersonalityTakingAction.class);

	@Override
	public void run() {
		try {
			ExpPersonalityTakingView view = (ExpPersonalityTakingView) PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView(
							"com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPersonalityTakingView");
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}
}
