/*
 * Menu action that opens InputBillCountQueryView in the active workbench page. The id passed to
 * showView must match the id the view is registered under.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 输入广件号查询Action
 * 
 */
public class InputBillCountQueryAction extends Action {
	private static final Log logger = LogFactory
			.getLog(InputBillCountQueryAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.InputBillCountQueryView");
		} catch (PartInitException e) {
			// A failure to initialise the view is logged by message, and run then returns without
			// showing anything.
			logger.error(e.getMessage());
		}
	}
}
