/*
 * Opens a new ExpContainerTakingOutView instance in the active page each time the action runs.
 * Unlike most of the other view actions here, it does not call the balance setup.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerTakingOutView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpContainerTakingOutAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpContainerTakingOutAction.class);
	
	@Override
	public void run() {
		try{
			// The counter is raised before use, so each run asks for an unused secondary ID and
			// gets a separate view instance.
			int secondaryId = ++ExpContainerTakingOutView.secondaryId;
			ExpContainerTakingOutView view = (ExpContainerTakingOutView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerTakingOutView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
			// Hands the view the same number it was opened under.
			view.setSecondId(secondaryId);
		}catch(PartInitException e){
			logger.error(e.getMessage());
		}
	}
}
