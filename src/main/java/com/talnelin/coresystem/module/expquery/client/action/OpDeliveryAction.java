/*
 * Menu action for waybill queries that opens OpDeliveryView in the active workbench page. The id
 * string must match the registered view id.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 菜单Action 运单查询
 * 
 */
public class OpDeliveryAction extends Action {
	private static final Log logger = LogFactory.getLog(OpDeliveryAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.OpDeliveryView");
		} catch (PartInitException e) {
			// A failed open is logged by its message only, run returns normally and no view is
			// shown.
			logger.error(e.getMessage());
		}
	}

}
