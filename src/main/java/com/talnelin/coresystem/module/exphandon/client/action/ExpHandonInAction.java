/*
 * Workbench action that opens a new instance of the handon-in view on each run, keyed by a
 * secondary id and activated.
 */
package com.talnelin.coresystem.module.exphandon.client.action;

import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpHandonInAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpHandonInAction.class);

	@Override
	public void run() {
		try {
			// The counter is static on ExpHandonView and shared with the out action; if it holds
			// 3, this run opens secondary id "4" and hands 4 to the view.
			ExpHandonView.secondaryId += 1;
			ExpHandonView view = (ExpHandonView)PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonInView",String.valueOf(ExpHandonView.secondaryId),IWorkbenchPage.VIEW_ACTIVATE );
			view.setSecondId(ExpHandonView.secondaryId);
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
