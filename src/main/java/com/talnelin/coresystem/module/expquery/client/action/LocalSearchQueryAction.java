/*
 * Menu action for local search that opens LocalSearchQueryView in the active workbench page. Each
 * run repeats the same lookup by view id.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 菜单Action 本地搜索查询
 * 
 */
public class LocalSearchQueryAction extends Action {
	private static final Log logger = LogFactory.getLog(LocalSearchQueryAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.LocalSearchQueryView");
		} catch (PartInitException e) {
			// If the view cannot be created, its error message is logged and the action ends
			// quietly with no view shown.
			logger.error(e.getMessage());
		}
	}

}
