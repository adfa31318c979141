/*
 * Menu action for departure queries that opens SenderView in the active workbench page. Each run
 * makes the same call by view id.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 快递发车Action 发车查询
 * 
 */
public class SenderAction extends Action {
	private static final Log logger = LogFactory.getLog(SenderAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.SenderView");
		} catch (PartInitException e) {
			// A PartInitException is caught and logged by message only, so run never throws it to
			// the menu.
			logger.error(e.getMessage());
		}
	}

}
