/*
 * Opens a new ExpTruckSortView instance on each run, gives it its secondary ID and then calls the
 * balance setup. Unlike some of the other actions here, it logs no debug message.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckSortView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpTruckSortAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpTruckSortAction.class);
	
	@Override
	public void run() {
		try{
			// The counter is raised before use, so each run gets a fresh secondary ID and its own
			// view instead of refocusing an open one.
			int secondaryId = ++ExpTruckSortView.secondaryId;
			ExpTruckSortView view = (ExpTruckSortView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckSortView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
			view.setSecondId(secondaryId);
			BalanceFactory.initBalanceTool();
		}catch(PartInitException e){
			logger.error(e.getMessage());
		}
	}
}
