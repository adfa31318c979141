/*
 * JFace action that opens the serial sender through SerialCommTool, then shows TruckInfoBindView
 * in the active workbench page.
 */
package com.talnelin.coresystem.module.expcardswing.client.action;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.SerialCommTool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class TruckInfoBindAction extends Action {

	private static final Log logger = LogFactory.getLog(TruckInfoBindAction.class);

	@Override
	public void run() {
		try {
			// 预先打开发送器
			SerialCommTool.openSender();

			PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expcardswing.client.ui.view.TruckInfoBindView");
		} catch (PartInitException ex) {
			// Only a view that fails to initialise is caught here, and only its message is logged;
			// the sender stays open.
			logger.error(ex.getMessage());
		}
	}

}
