/*
 * Menu action for distribution tariff queries that opens OrgStandardQueryView in the active
 * workbench page. The view is chosen by its registered id.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 菜单Action 分拨资费查询
 * 
 */
public class OrgStandardQueryAction extends Action {
	private static final Log logger = LogFactory.getLog(OrgStandardQueryAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.OrgStandardQueryView");
		} catch (PartInitException e) {
			// A failure to initialise the view is logged by message, and run then returns without
			// showing anything.
			logger.error(e.getMessage());
		}
	}

}
