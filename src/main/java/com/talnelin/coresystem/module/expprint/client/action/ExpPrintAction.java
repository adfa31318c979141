/*
 * Opens the ExpPrintView view on the active workbench page when the action runs. If opening fails
 * with a PartInitException, only its message is logged.
 */
package com.talnelin.coresystem.module.expprint.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 快递单打印 - 功能
 */
public class ExpPrintAction extends Action
{
	private static final Log logger = LogFactory.getLog(ExpPrintAction.class);

	@Override
	public void run()
	{
		try
		{
			// showView opens the view, or brings it to the front if it is already open. Exceptions
			// other than PartInitException propagate to the caller.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().
					getActivePage().
					showView("com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintView");
		}
		catch (PartInitException ex)
		{
			logger.error(ex.getMessage());
		}
	}
}
