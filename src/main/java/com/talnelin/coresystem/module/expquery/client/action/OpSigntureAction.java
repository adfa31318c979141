/*
 * Menu action for sign-for queries that opens OpSigntureView in the active workbench page. It uses
 * the view id exactly as spelled there.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 菜单Action 签收查询
 * 
 */
public class OpSigntureAction extends Action {
	private static final Log logger = LogFactory.getLog(OpSigntureAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.OpSigntureView");
		} catch (PartInitException e) {
			// A PartInitException is caught and logged by message only, so run never throws it to
			// the menu.
			logger.error(e.getMessage());
		}
	}

}
