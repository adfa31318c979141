/*
 * Shows the workbench view registered under the ApplyRutDownMachineView ID in the active page. The
 * view is opened if needed, or brought to the front if it is already open.
 */
package com.talnelin.coresystem.app.exp.main.action;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractSecurityWorkBenchAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.PlatformUI;

public class ApplyRutDownMachineAction extends AbstractSecurityWorkBenchAction {

	private static final Log logger = LogFactory.getLog(AboutViewAction.class);

	public void run(IAction action) {
		try {
			// The view ID string must match the view's registered ID. Any failure, including a
			// missing active window or page, is caught below and only its message is logged.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.talnelin.coresystem.app.exp.main.ui.view.ApplyRutDownMachineView");
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

	public void dispose() {
		// 空实现
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// 空实现
	}

	@Override
	public String getSecurityKey() {
		// This returns this action's own class name, so it is checked against its own security
		// key.
		return ApplyRutDownMachineAction.class.getName();
	}

}
