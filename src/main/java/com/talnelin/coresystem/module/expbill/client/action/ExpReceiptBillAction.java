/*
 * Running this action shows the receipt bill view in the active page of the current workbench
 * window, opening it if needed. If the part fails to initialise, only the exception message is
 * logged.
 */
package com.talnelin.coresystem.module.expbill.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpReceiptBillAction extends Action
{
	private static final Log logger = LogFactory
			.getLog(ExpReceiptBillAction.class);

	public void run()
	{
		try
		{
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.talnelin.coresystem.module.expbill.client.ui.view.ExpReceiptBillView");
		}
		catch (PartInitException ex)
		{
			logger.error(ex.getMessage());
		}
	}
}
