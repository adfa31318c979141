package com.talnelin.coresystem.module.expquery.client.ui.dialog;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 本地未上传查询登录框
 *
 */
public class LocaUnUnploadPasswordDialog extends AbstractPasswordDialog {
	
	/**
	 * Relies wholly on the parent dialog for layout and the password check.
	 */
	public LocaUnUnploadPasswordDialog(Shell parentShell) {
		super(parentShell);
	}

	@Override
	public void showBusinessComposite() {
		try {
			// Opens the view with this ID in the active workbench page; a PartInitException is
			// logged, and no view opens.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(
					"com.talnelin.coresystem.module.expquery.client.ui.view.LocalUnUploadQueryView");
		}
		catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
