/*
 * Action that, when run, opens the view registered under the CageUnpackageView id in the active
 * page of the active workbench window.
 */
package com.talnelin.coresystem.module.expcompare.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 集装拆包查询
 * @ClassName: CageUnpackageAction 
 * 
 */
public class CageUnpackageAction extends Action {
	private static final Log logger = LogFactory
			.getLog(CageUnpackageAction.class);

	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().showView(
							"com.talnelin.coresystem.module.expcompare.client.ui.view.CageUnpackageView");

		} catch (PartInitException e) {
			// PartInitException is caught and only its message is logged, so a failed open leaves
			// the page unchanged without telling the user.
			logger.error(e.getMessage());
		}
	}
}
