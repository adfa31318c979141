/*
 * Menu action that opens the collect query view in the active workbench page. The id string must
 * match the id the view is registered under.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 菜单Action 揽件 收件查询
 * 
 */
public class CollectAction extends Action {
	private static final Log logger = LogFactory.getLog(CollectAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.CollectView");
		} catch (PartInitException e) {
			// A failed open is logged by its message only, run returns normally and no view is
			// shown.
			logger.error(e.getMessage());
		}
	}

}
