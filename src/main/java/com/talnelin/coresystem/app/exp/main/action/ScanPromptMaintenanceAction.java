/*
 * Shows the scan prompt maintenance view in the active workbench page. Any exception while finding
 * the page or opening the view is caught and its message logged.
 */
package com.talnelin.coresystem.app.exp.main.action;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractSecurityWorkBenchAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.PlatformUI;

public class ScanPromptMaintenanceAction extends AbstractSecurityWorkBenchAction {

	private static final Log logger = LogFactory.getLog(ScanPromptMaintenanceAction.class);

	@Override
	public void run(IAction action) {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
			.showView("com.talnelin.coresystem.app.exp.main.ui.view.ScanPromptMaintenanceView");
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
		// Gives null as its security key, as ScanPromptAction does, rather than its class name.
		return null;
	}

}
