/*
 * Opens a new ExpInternationalImportView instance on each run, tells it its secondary ID, then
 * runs the shared balance setup and logs a debug message. The view, the counter and the setup are
 * the only state it touches.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpInternationalImportView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpInternationalImportAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpInternationalImportAction.class);
	
	@Override
	public void run() {
		try{
			// A new secondary ID per run keeps earlier instances open; without the increment,
			// showView would reactivate the existing view.
			int secondaryId = ++ExpInternationalImportView.secondaryId;
			// The cast depends on this ID string being registered for the view class.
			ExpInternationalImportView view = (ExpInternationalImportView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpInternationalImportView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
			view.setSecondId(secondaryId);
			BalanceFactory.initBalanceTool();
			logger.debug("国际件收入扫描");
		}catch(PartInitException e){
			logger.error(e.getMessage());
		}
	}
}
