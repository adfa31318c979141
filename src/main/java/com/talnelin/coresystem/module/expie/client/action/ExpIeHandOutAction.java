/*
 * Action that opens the hand-out scan view, then initialises the balance tool through
 * BalanceFactory and writes a debug line.
 */
package com.talnelin.coresystem.module.expie.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * <p>Description: 国际部发出扫描Action </p>
 */
public class ExpIeHandOutAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpIeHandOutAction.class);

	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(
					"com.talnelin.coresystem.module.expie.client.ui.view.ExpIeHandOutView");
			
			// This runs only after showView returns; a PartInitException skips both the balance
			// set-up and the debug log.
			BalanceFactory.initBalanceTool();
			logger.debug("国际件发出扫描");	
		} catch (PartInitException pie) {
			logger.error(pie.getMessage());
		}
	}
}
