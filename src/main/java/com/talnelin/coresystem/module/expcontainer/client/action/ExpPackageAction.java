/*
 * Opens a new ExpPackageView instance in the active page on each run and passes it its secondary
 * ID. It then calls the balance setup and logs a debug message.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpPackageView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpPackageAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpPackageAction.class);
	
	@Override
	public void run() {
		try{
			// Incrementing the shared static counter first means that runs 1, 2 and 3 open
			// instances with IDs "1", "2" and "3".
			int secondaryId = ++ExpPackageView.secondaryId;
			ExpPackageView view = (ExpPackageView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpPackageView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
			view.setSecondId(secondaryId);
			BalanceFactory.initBalanceTool();
			logger.debug("建包扫描");
		}catch(PartInitException e){
			logger.error(e.getMessage());
		}
	}
}
