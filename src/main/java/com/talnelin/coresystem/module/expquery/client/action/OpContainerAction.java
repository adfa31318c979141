/*
 * Menu action that opens OpContainerView in the active workbench page, found by its registered
 * view id. It keeps no state between runs.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 菜单Action 集装器查询
 * 
 */
public class OpContainerAction extends Action {
	private static final Log logger = LogFactory.getLog(OpContainerAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.OpContainerView");
		} catch (PartInitException e) {
			// If the view cannot be created, the message is logged and nothing else happens, so
			// the user sees no view.
			logger.error(e.getMessage());
		}
	}

}
