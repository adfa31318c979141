/*
 * JFace action that shows the SynWaybillDownloadInfoView view in the active workbench page. If the
 * view cannot be initialised, only the exception message is logged and the user sees nothing.
 */
package com.talnelin.coresystem.module.exptransfer.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class SynWaybillDownloadInfoAction extends Action {
	
    private static final Log logger = LogFactory.getLog(SynWaybillDownloadInfoAction.class);
	
	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.exptransfer.client.ui.view.SynWaybillDownloadInfoView");
		} catch (PartInitException ex) {
			logger.error(ex.getMessage());
		}
	}

}
