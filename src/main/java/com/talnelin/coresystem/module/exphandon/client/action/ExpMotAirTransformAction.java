/*
 * Workbench action that shows the view registered under the ExpMotAirTransfromView id in the
 * active page; if the view cannot be created, the PartInitException message is logged and run
 * returns normally.
 */
package com.talnelin.coresystem.module.exphandon.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpMotAirTransformAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpMotAirTransformAction.class);

	@Override
	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.exphandon.client.ui.view.ExpMotAirTransfromView");
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
