/*
 * Action that, when run, opens the view registered under the HandonView id in the active page of
 * the active workbench window.
 */
package com.talnelin.coresystem.module.expcompare.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 协议接送查询
 * @ClassName: HandonAction 
 * 
 */
public class HandonAction extends Action {
	private static final Log logger = LogFactory.getLog(HandonAction.class);

	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().showView(
							"com.talnelin.coresystem.module.expcompare.client.ui.view.HandonView");

		} catch (PartInitException e) {
			// A view that cannot be opened only produces a log entry with the exception message;
			// nothing is rethrown.
			logger.error(e.getMessage());
		}
	}
}
