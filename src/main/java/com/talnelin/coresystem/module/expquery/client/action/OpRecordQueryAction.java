/*
 * Menu action for exception-record queries that opens OpRecordQueryView in the active workbench
 * page. It looks the view up by its id.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 菜单Action 异常登记查询
 * 
 */
public class OpRecordQueryAction extends Action {
	private static final Log logger = LogFactory.getLog(OpRecordQueryAction.class);

	public void run() {
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.OpRecordQueryView");
		} catch (PartInitException e) {
			// When the view fails to start, only the exception message is logged and no view
			// opens.
			logger.error(e.getMessage());
		}
	}

}
