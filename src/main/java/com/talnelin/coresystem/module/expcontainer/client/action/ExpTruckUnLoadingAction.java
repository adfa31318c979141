/*
 * Opens a new ExpTruckUnLoadingView instance, titles it with the action's text and gives it its
 * secondary ID. A description other than the exact unloading key turns the view into its air
 * unloading type and removes the option shown by the trunk button. It then calls the balance
 * setup.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUnLoadingView;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpTruckUnLoadingAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpTruckUnLoadingAction.class);
	
	@Override
	public void run() {
		try{
			int secondaryId = ++ExpTruckUnLoadingView.secondaryId;
			ExpTruckUnLoadingView view = (ExpTruckUnLoadingView) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUnLoadingView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
			view.setSecondId(secondaryId);
			view.setPartName(getText());
			// A null or different description selects the air type; only an exact match keeps the
			// default type and the button.
			if (!StringUtils.equals(getDescription(), "expguiTruckUnloading")) {
				view.setViewType(ExpTruckUnLoadingView.VIEW_TYPE_AIR_TRUCKUNLOADING);
				
				//航空下车时禁用从车下
				view.getBtnNeedUnTrunk().setSelection(false);
				view.getBtnNeedUnTrunk().setVisible(false);
				
			}
			// This is reached only after the view was opened and configured.
			BalanceFactory.initBalanceTool();
			logger.debug("下车扫描");
		}catch(PartInitException e){
			logger.error(e.getMessage());
		}
	}
}
