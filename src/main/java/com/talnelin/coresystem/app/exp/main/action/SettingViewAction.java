/*
 * Opens the system settings dialog in a new top-level shell, after first trying to initialize the
 * balance tool through BalanceFactory.
 */
package com.talnelin.coresystem.app.exp.main.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractSecurityWorkBenchAction;
import com.talnelin.coresystem.app.exp.main.ui.dialog.ExpSettingDialog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;

/**
 * 快件管家APP RCP版设置本系统Action
 * 
 */
public class SettingViewAction extends AbstractSecurityWorkBenchAction {

	private static final Log logger = LogFactory.getLog(SettingViewAction.class);

	public void run(IAction action) {
		try {
			ExpSettingDialog dialog = new ExpSettingDialog(new Shell());

			try {
				// A failure here is printed to standard error and does not stop the dialog from
				// opening, so the dialog can appear even when the balance tool did not start.
				BalanceFactory.initBalanceTool();
			} catch (Exception e) {
				e.printStackTrace();
			}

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
		return SettingViewAction.class.getName();
	}

}
