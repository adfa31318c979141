/*
 * Opens a new ExpTruckLoadingView instance and labels it with this action's text. Its description
 * chooses the view type: any description other than the exact truck-loading key switches the view
 * to the air loading type. It finishes with the balance setup.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckLoadingView;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpTruckLoadingAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpTruckLoadingAction.class);
	
	@Override
	public void run() {
		try{
			int secondaryId = ++ExpTruckLoadingView.secondaryId;
			ExpTruckLoadingView view = (ExpTruckLoadingView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckLoadingView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
			view.setSecondId(secondaryId);
			// The tab title comes from the action's text, so one view class can serve more than
			// one menu entry.
			view.setPartName(getText());
			// StringUtils.equals is null-safe; a null description differs from the key, so it also
			// selects the air type, while an exact match leaves the view's default type.
			if (!StringUtils.equals(getDescription(), "expguiTruckLoading")) {
				view.setViewType(ExpTruckLoadingView.VIEW_TYPE_AIR_TRUCKLOADING);
			}
			BalanceFactory.initBalanceTool();
			logger.debug("上车扫描");
		}catch(PartInitException e){
			logger.error(e.getMessage());
		}
	}
}
