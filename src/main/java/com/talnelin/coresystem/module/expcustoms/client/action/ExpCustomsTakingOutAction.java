/*
 * Opens the taking-out scan view from a workbench action. Each run takes a new number from the
 * view's static secondaryId counter and passes it as the Eclipse secondary view ID, so every run
 * opens a separate view instance. The number is then handed to the view.
 */
package com.talnelin.coresystem.module.expcustoms.client.action;

import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTakingOutView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 封条扫描入口类
 */
public class ExpCustomsTakingOutAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpCustomsTakingOutAction.class);

	public void run(){
		try {
			// Pre-increment means the first view gets ID 1. The counter still advances if showView
			// then fails.
			int secondId = ++ExpCustomsTakingOutView.secondaryId;
			ExpCustomsTakingOutView takingOut = (ExpCustomsTakingOutView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTakingOutView", String.valueOf(secondId), IWorkbenchPage.VIEW_ACTIVATE);
			takingOut.setSecondId(secondId);
		} catch (PartInitException e) {
			// A failed view open is only logged. No error reaches the user or the caller.
			logger.error(e.getMessage());
		}
	}
}
