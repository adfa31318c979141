/*
 * JFace action that shows the TransferView view in the active workbench page. If the view cannot
 * be initialised, only the exception message is logged.
 */
package com.talnelin.coresystem.module.exptransfer.client.action;

import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class TransferAction extends Action {
	
    private static final Log logger = LogFactory.getLog(TransferAction.class);
	
	public void run() {
		
		try {
		    // The returned part is cast to TransferView, so the view id must be registered with
		    // that class or a ClassCastException escapes.
		    TransferView view = (TransferView) PlatformUI.getWorkbench()
			    .getActiveWorkbenchWindow().getActivePage()
			    .showView("com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferView");
		} catch (PartInitException ex) {
			logger.error(ex.getMessage());
		}
	}

}
