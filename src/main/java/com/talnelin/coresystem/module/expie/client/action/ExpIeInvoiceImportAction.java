/*
 * Action that opens the invoice import view in the active workbench page, writing a debug line
 * before and after the call, and logging only the exception message if the view cannot be created.
 */
package com.talnelin.coresystem.module.expie.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpIeInvoiceImportAction extends Action {

	private static final Log logger = LogFactory
			.getLog(ExpIeInvoiceImportAction.class);

	public void run() {
		try {
			logger.debug("国际件发票录入Action1");	
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.talnelin.coresystem.module.expie.client.ui.view.ExpIeInvoiceImportView");
			logger.debug("国际件发票录入Action2");
		} catch (PartInitException pie) {
			logger.error(pie.getMessage());
		}
	}

}
