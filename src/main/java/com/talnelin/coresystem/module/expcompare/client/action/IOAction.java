/*
 * Action that opens one of two in/out views, chosen by the database switch in BaseQueryExp. It
 * opens the remote IOView when the switch is off and the LocalInOutView when it is on.
 */
package com.talnelin.coresystem.module.expcompare.client.action;

import com.talnelin.coresystem.module.expcompare.client.BaseQueryExp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 出入库查询
 * @ClassName: IOAction 
 * 
 */
public class IOAction extends Action {

	private static final Log logger = LogFactory.getLog(IOAction.class);
	/**
	 * The switch is read once, when the action is constructed, so a later change to
	 * BaseQueryExp.queryLocal does not affect an existing action. With the default value true, run
	 * opens LocalInOutView.
	 */
	private boolean queryLocal = BaseQueryExp.queryLocal;

	public void run() {
		try {
			if (!queryLocal) {
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().showView(
								"com.talnelin.coresystem.module.expcompare.client.ui.view.IOView");
			} else {
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().showView(
								"com.talnelin.coresystem.module.expcompare.client.ui.view.LocalInOutView");
			}
		} catch (PartInitException e) {
			// A failure to open either view is only logged with its message.
			logger.error(e.getMessage());
		}
	}
}
