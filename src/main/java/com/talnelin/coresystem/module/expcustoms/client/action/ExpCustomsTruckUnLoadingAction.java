/*
 * Opens a separate customs unloading scan view on each run, keyed by the next value of the view's
 * static secondaryId. It then titles the view with the action's text and initializes the balance
 * tool through BalanceFactory. A PartInitException is only logged, and the rest of the setup is
 * skipped.
 */
package com.talnelin.coresystem.module.expcustoms.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckUnLoadingView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 海关下车扫描入口类
 */
public class ExpCustomsTruckUnLoadingAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpCustomsTruckUnLoadingAction.class);

	public void run(){
		try {
			int secondId = ++ExpCustomsTruckUnLoadingView.secondaryId;
			ExpCustomsTruckUnLoadingView out = (ExpCustomsTruckUnLoadingView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckUnLoadingView", String.valueOf(secondId), IWorkbenchPage.VIEW_ACTIVATE);
			out.setSecondId(secondId);
			out.setPartName(getText());
			BalanceFactory.initBalanceTool();
			logger.debug("海关下车扫描");
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
