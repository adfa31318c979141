/*
 * Menu action that opens the local handover-in view, LocalHandonInView, in the active workbench
 * page. It looks the view up by its id string.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 快递交接Action 交接入仓查询
 * 
 */
public class HandonInAction extends Action {
	private static final Log logger = LogFactory.getLog(HandonInAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonInView");
		} catch (PartInitException e) {
			// When the view fails to start, only the exception message is logged and no view
			// opens.
			logger.error(e.getMessage());
		}
	}
}
