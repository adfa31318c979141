/*
 * Workbench action that opens a new handon-out view instance on each run and logs only the message
 * of a PartInitException.
 */
package com.talnelin.coresystem.module.exphandon.client.action;

import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpHandonOutAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpHandonOutAction.class);

	@Override
	public void run() {
		try {
			// Bumps the same static counter the in action uses, so in and out views draw ids from
			// one sequence; from 7 this run opens id "8" and passes 8 to setSecondId.
			ExpHandonView.secondaryId += 1;
			ExpHandonView view = (ExpHandonView)PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonOutView",String.valueOf(ExpHandonView.secondaryId),IWorkbenchPage.VIEW_ACTIVATE );
			view.setSecondId(ExpHandonView.secondaryId);
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
