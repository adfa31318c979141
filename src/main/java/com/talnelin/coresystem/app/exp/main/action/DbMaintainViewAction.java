/*
 * Opens a password dialog in a new top-level shell when the database maintenance action fires.
 * Whatever happens after a password is entered is handled inside PasswordDialog, and exceptions
 * here are logged by message only.
 */
package com.talnelin.coresystem.app.exp.main.action;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractSecurityWorkBenchAction;
import com.talnelin.coresystem.app.exp.main.ui.dialog.PasswordDialog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;

/**
 * 数据库维护Action
 * 
 */
public class DbMaintainViewAction extends AbstractSecurityWorkBenchAction {

	private static final Log logger = LogFactory.getLog(DbMaintainViewAction.class);

	@Override
	public void run(IAction action) {
		try {
			PasswordDialog dialog = new PasswordDialog(new Shell());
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
		// Uses the fully qualified class name as this action's permission key.
		return DbMaintainViewAction.class.getName();
	}

}
