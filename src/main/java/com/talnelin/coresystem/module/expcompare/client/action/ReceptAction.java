/*
 * Action whose run opens the view registered under the ReceptView id in the active page of the
 * active workbench window.
 */
package com.talnelin.coresystem.module.expcompare.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ReceptAction extends Action {
	
	private static final Log logger = LogFactory.getLog(ReceptAction.class);

	@Override
	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcompare.client.ui.view.ReceptView");
			
		} catch (PartInitException e) {
			// If the view cannot be opened, only the exception message is logged and nothing is
			// rethrown.
			logger.error(e.getMessage());
		}
	}

}
