/*
 * Action that, when run, opens the view registered under the ChildParentView id in the active page
 * of the active workbench window.
 */
package com.talnelin.coresystem.module.expcompare.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 父子件查询
 * @ClassName: ChildParentAction 
 * 
 */
public class ChildParentAction extends Action {
	private static final Log logger = LogFactory.getLog(ChildParentAction.class);

	public void run() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().showView(
							"com.talnelin.coresystem.module.expcompare.client.ui.view.ChildParentView");

		} catch (PartInitException e) {
			// A view that cannot be opened only produces a log entry with the exception message;
			// run does not rethrow and shows no dialog.
			logger.error(e.getMessage());
		}
	}
}
