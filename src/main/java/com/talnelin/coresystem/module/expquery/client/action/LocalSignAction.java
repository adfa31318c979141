/*
 * Menu action for local sign-for queries that opens LocalSignView in the active workbench page.
 * The view is chosen by its registered id.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 快递派件Action 签收查询
 * 
 */
public class LocalSignAction extends Action {
	private static final Log logger = LogFactory.getLog(LocalSignAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.LocalSignView");
		} catch (PartInitException e) {
			// A PartInitException is caught and logged by message only, so run never throws it to
			// the menu.
			logger.error(e.getMessage());
		}
	}

}
