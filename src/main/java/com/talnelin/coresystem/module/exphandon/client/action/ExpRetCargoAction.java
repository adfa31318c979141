/*
 * Workbench action that shows ExpRetCargoView in the active page of the active window. With no
 * secondary id, showView activates an open instance instead of creating another; a
 * PartInitException is logged by message only.
 */
package com.talnelin.coresystem.module.exphandon.client.action;

import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpRetCargoView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpRetCargoAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpRetCargoView.class);
	
	@Override
	public void run() {
		try {
			//打开自己的View
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView("com.talnelin.coresystem.module.exphandon.client.ui.view.ExpRetCargoView");
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}

}
