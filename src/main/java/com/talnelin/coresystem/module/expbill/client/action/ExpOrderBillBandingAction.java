/*
 * An Eclipse action that shows the order bill banding view in the active workbench page, opening
 * it or bringing an existing instance to the front. If the view fails to start, only the message
 * is logged.
 */
package com.talnelin.coresystem.module.expbill.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpOrderBillBandingAction extends Action {
	
	private static final Log logger = LogFactory.getLog(ExpOrderBillBandingAction.class);

	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
			.getActivePage().showView("com.talnelin.coresystem.module.expbill.client.ui.view.ExpOrderBillBandingView");
		} catch (PartInitException ex) {
			logger.error(ex.getMessage());
		}
	}
}
