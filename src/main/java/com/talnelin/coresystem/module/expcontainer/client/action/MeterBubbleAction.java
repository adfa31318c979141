/*
 * Opens a new MeterBubbleView instance in the active page on each run, tells it its secondary ID
 * and then calls the balance setup. This action logs nothing on success.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.MeterBubbleView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class MeterBubbleAction extends Action {
	private static final Log logger = LogFactory
			.getLog(MeterBubbleAction.class);

	@Override
	public void run() {
		try {
			// Incrementing before use gives each run an unused secondary ID, so each run adds
			// another instance instead of refocusing the last one.
			int secondaryId = ++MeterBubbleView.secondaryId;
			MeterBubbleView view = (MeterBubbleView) PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.MeterBubbleView",String.valueOf(secondaryId),IWorkbenchPage.VIEW_ACTIVATE);
			// The view learns the same number it was opened under.
			view.setSecondId(secondaryId);
			BalanceFactory.initBalanceTool();
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}

	}

}
