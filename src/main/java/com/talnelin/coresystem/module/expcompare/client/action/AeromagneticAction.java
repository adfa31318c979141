/*
 * Action that, when run, opens the workbench view registered under the AeromagneticView id in the
 * active page of the active workbench window.
 */
package com.talnelin.coresystem.module.expcompare.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 航磁查询
 * @ClassName: AeromagneticAction 
 * 
 */
public class AeromagneticAction extends Action {
	private static final Log logger = LogFactory
			.getLog(AeromagneticAction.class);

	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().showView(
							"com.talnelin.coresystem.module.expcompare.client.ui.view.AeromagneticView");

		} catch (PartInitException e) {
			// A view that cannot be opened only produces a log entry with the exception message;
			// no dialog is shown and run returns normally.
			logger.error(e.getMessage());
		}
	}
}
