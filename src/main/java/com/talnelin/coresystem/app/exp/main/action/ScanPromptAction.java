/*
 * Shows the scan prompt view in the active workbench page, logging only the message of any
 * exception raised while doing so.
 */
package com.talnelin.coresystem.app.exp.main.action;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractSecurityWorkBenchAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.PlatformUI;

public class ScanPromptAction extends AbstractSecurityWorkBenchAction {

	private static final Log logger = LogFactory.getLog(ScanPromptAction.class);

	@Override
	public void run(IAction action) {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView("com.talnelin.coresystem.app.exp.main.ui.view.ScanPromptView");
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {

	}

	@Override
	public String getSecurityKey() {
		// Returns null as its security key, whereas most actions in this package return their
		// class name. How the base class treats null is decided outside this class.
		return null;
	}

}
