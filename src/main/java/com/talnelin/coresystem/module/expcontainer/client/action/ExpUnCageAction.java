/*
 * Opens a new ExpUnCageView instance in the active page on each run, passes it its secondary ID,
 * then calls the balance setup and logs a debug message.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnCageView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpUnCageAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpUnCageAction.class);
	
	@Override
	public void run() {
		try{
			// Pre-incrementing ensures that the ID passed to showView has not been used by an
			// earlier run, so a new instance opens rather than an existing one being reactivated.
			int secondaryId = ++ExpUnCageView.secondaryId;
			ExpUnCageView view = (ExpUnCageView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnCageView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
			view.setSecondId(secondaryId);
			BalanceFactory.initBalanceTool();
			logger.debug("拆笼扫描");
		}catch(PartInitException e){
			logger.error(e.getMessage());
		}
	}
}
