/*
 * Opens a new ExpCageView instance in the active workbench page each time the action runs and
 * gives the view its own instance number. It then calls the shared balance setup and logs a debug
 * message.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpCageView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpCageAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpCageAction.class);
	
	@Override
	public void run() {
		try{
			// Pre-incrementing the view's static counter gives every run a new secondary ID, so
			// the workbench opens another instance instead of reactivating one; the first run uses
			// 1.
			int secondaryId = ++ExpCageView.secondaryId;
			ExpCageView view = (ExpCageView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpCageView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
			view.setSecondId(secondaryId);
			BalanceFactory.initBalanceTool();
			logger.debug("建笼扫描");
		}catch(PartInitException e){
			logger.error(e.getMessage());
		}
	}
}
