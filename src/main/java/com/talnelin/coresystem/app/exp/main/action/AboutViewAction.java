/*
 * Opens the About dialog in a new top-level shell when the action fires. Any exception while
 * creating or opening the dialog is logged by its message only.
 */
package com.talnelin.coresystem.app.exp.main.action;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractSecurityWorkBenchAction;
import com.talnelin.coresystem.app.exp.main.ui.dialog.AboutDialog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;

/**
 * 快件管家APP RCP版关于本系统Action
 * 
 */
public class AboutViewAction extends AbstractSecurityWorkBenchAction {

	private static final Log logger = LogFactory.getLog(AboutViewAction.class);

	public void run(IAction action) {
		try {
			AboutDialog dialog = new AboutDialog(new Shell());
			dialog.open();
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
		// The security key is this class's fully qualified name, the pattern most actions in this
		// package follow.
		return AboutViewAction.class.getName();
	}

}
