/*
 * Shows a LocaTotalPackageInterfaceDialog each time the action runs.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.talnelin.coresystem.module.expcontainer.client.ui.dialog.LocaTotalPackageInterfaceDialog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

public class LocalTotalPackageAction extends Action {
	private static final Log logger = LogFactory.getLog(LocalTotalPackageAction.class);
	
	@Override
	public void run() {
		// A new Shell is created as the dialog's parent on every run instead of the workbench
		// window's shell being reused.
		LocaTotalPackageInterfaceDialog dialog = new LocaTotalPackageInterfaceDialog(new Shell());
		dialog.open();
	}
}
