/*
 * JFace action that shows the SynEffectiveDataView view in the active workbench page, but only
 * while the client's connection monitor reports a connection. Offline, it shows an information
 * dialog instead. If the view fails to initialise, it only logs the exception message.
 */
package com.talnelin.coresystem.module.exptransfer.client.action;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 基础数据操作Action
 * 
 */
public class SynEffectiveDataAction extends Action {
	
    private static final Log logger = LogFactory.getLog(SynEffectiveDataAction.class);

	/**
	 * 打开同步路由数据视图，离线状态下只给出提示
	 */
	public void run() {
		try {
			
			// The check comes first so nothing is opened offline; the dialog has no parent shell.
			if (!Client.getConnectionMonitor().isConnection()) {
				MessageDialog.openInformation(null, "提示", "当前是离线操作状态，不能同步路由数据");
				return;
			}

			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.exptransfer.client.ui.view.SynEffectiveDataView");
		} catch (PartInitException ex) {
			logger.error(ex.getMessage());
		}
	}

}
