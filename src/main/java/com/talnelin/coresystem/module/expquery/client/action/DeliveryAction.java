/*
 * Menu action for arrival queries that opens DeliveryView in the active workbench page by its view
 * id. Each run makes the same call.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 快递到车Action 到车查询
 * 
 */
public class DeliveryAction extends Action {
	private static final Log logger = LogFactory.getLog(DeliveryAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.DeliveryView");
		} catch (PartInitException e) {
			// A PartInitException is caught and logged by message only, so run never throws it to
			// the menu.
			logger.error(e.getMessage());
		}
	}

}
