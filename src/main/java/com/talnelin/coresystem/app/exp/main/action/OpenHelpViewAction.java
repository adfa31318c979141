/*
 * Shows the help view in the active workbench page when the action fires. If the view cannot be
 * created, the message of the PartInitException is logged.
 */
package com.talnelin.coresystem.app.exp.main.action;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractSecurityWorkBenchAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 快件管家RCP Action, 打开帮助文件Action处理类
 * 
 */
public class OpenHelpViewAction extends AbstractSecurityWorkBenchAction {

	private static final Log logger = LogFactory.getLog(OpenHelpViewAction.class);

	public void run(IAction action) {
		try {
			// Unlike the sibling actions, this catches only PartInitException, so any other
			// exception propagates out of run.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.talnelin.coresystem.app.exp.main.ui.HelpViewPart");
		} catch (PartInitException e) {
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
		return OpenHelpViewAction.class.getName();
	}
}
