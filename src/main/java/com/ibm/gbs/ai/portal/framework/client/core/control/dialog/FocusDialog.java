package com.ibm.gbs.ai.portal.framework.client.core.control.dialog;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Message dialog that brings itself to the front and takes the keyboard focus when it opens
 * (scanner input goes to the dialog, not to the window behind it). The first button gets the
 * focus when no default button is set.
 */
public class FocusDialog extends MessageDialog {

	public FocusDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String dialogMessage,
			int dialogImageType, String[] dialogButtonLabels, int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels,
				defaultIndex);
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// Activated as soon as the shell is configured, before its contents are built.
		shell.forceActive();
	}

	@Override
	public void create() {
		super.create();
		Shell shell = getShell();
		shell.forceActive();
		// Button 0 is the focus fallback when the shell has no live default button.
		Button button = getButton(0);
		Control defaultButton = shell.getDefaultButton();
		if (defaultButton != null && !defaultButton.isDisposed()) {
			defaultButton.forceFocus();
		} else if (button != null && !button.isDisposed()) {
			button.forceFocus();
		}
	}

	@Override
	public int open() {
		// Creating the shell here lets it be activated before it is shown; Window.open then skips
		// its own create because the shell already exists.
		create();
		getShell().forceActive();
		return super.open();
	}
}
