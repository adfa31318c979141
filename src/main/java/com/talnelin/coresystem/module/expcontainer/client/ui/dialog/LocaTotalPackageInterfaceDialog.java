/*
 * A dialog that only passes the parent shell to its abstract base class.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.dialog;

import org.eclipse.swt.widgets.Shell;

public class LocaTotalPackageInterfaceDialog extends AbstractTotalPackageInterfaceDialog {
	public LocaTotalPackageInterfaceDialog(Shell parentShell){
		super(parentShell);
	}
}
