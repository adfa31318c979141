/*
 * Opens a new ExpUnPackageView instance on each run, gives it its secondary ID, then calls the
 * balance setup and logs a debug message.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnPackageView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpUnPackageAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpUnPackageAction.class);
	
	@Override
	public void run() {
		try{
			// The static counter is shared by all runs; with two instances already opened, the
			// next run uses secondary ID 3.
			int secondaryId = ++ExpUnPackageView.secondaryId;
			// The cast assumes the view ID maps to this class.
			ExpUnPackageView view = (ExpUnPackageView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnPackageView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
			view.setSecondId(secondaryId);
			BalanceFactory.initBalanceTool();
			logger.debug("拆包扫描");
		}catch(PartInitException e){
			logger.error(e.getMessage());
		}
	}
}
