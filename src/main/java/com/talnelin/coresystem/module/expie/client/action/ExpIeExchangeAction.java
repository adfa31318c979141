/*
 * Action whose run opens the exchange view in the active workbench page; if the view cannot be
 * created, only the exception message is logged and the user sees nothing.
 */
package com.talnelin.coresystem.module.expie.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpIeExchangeAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpIeExchangeAction.class);
	public void run() {
		
		try{
		
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(
					"com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExchangeView");
		
		} catch(PartInitException pie){
			logger.error(pie.getMessage());
		}
	}
}
