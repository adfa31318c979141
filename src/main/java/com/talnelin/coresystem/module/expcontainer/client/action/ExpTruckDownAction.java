package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckDownView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpTruckDownAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpTruckDownAction.class);
	
	@Override
	public void run() {
		try{
			// A fresh secondary id per click lets several unloading views stay open side by side.
			int secondaryId = ++ExpTruckDownView.secondaryId;
			ExpTruckDownView view = (ExpTruckDownView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckDownView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
			view.setSecondId(secondaryId);
			// The cost control button is disposed for views opened through this action, so it is
			// absent from this screen (this view's control area does not create it at all).
			if (view.getBtnControlCost() != null) view.getBtnControlCost().dispose();
			BalanceFactory.initBalanceTool();
		}catch(PartInitException e){
			logger.error(e.getMessage());
		}
	}
}
