/*
 * A Dialog whose own method, showBusinessComposite, opens the scan prompt view in the active
 * workbench page. A PartInitException is printed and not rethrown.
 */
package com.talnelin.coresystem.app.exp.main.ui.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ScanPromptDialog extends Dialog {


	public ScanPromptDialog(Shell parentShell) {
		super(parentShell);
	}


	public void showBusinessComposite() {

		try {

			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.app.exp.main.ui.view.ScanPromptView");

		} catch (PartInitException e) {
			e.printStackTrace();
		}

	}


}
