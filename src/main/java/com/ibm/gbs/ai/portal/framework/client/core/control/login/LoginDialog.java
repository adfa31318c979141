/*
 * Builds the main login window over a background image, letting AbstractLoginDialog create the
 * username, password, message, OK and offline controls and then placing each at a fixed pixel
 * position. createContents installs the image before the superclass builds the contents, and
 * createDialogArea moves the widgets after they exist.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.login;

import com.ibm.gbs.ai.portal.framework.client.util.Constants;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class LoginDialog extends AbstractLoginDialog {

	public LoginDialog(Shell parentShell, String title) {
		super(parentShell, title);
	}

	/**
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#imageDescriptorFromPlugin(String,
	 *      String)
	 */
	protected Control createContents(Composite parent) {
		ImageDescriptor imageDescriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.ibm.gbs.ai.portal.app.client.common", Constants.DEFAULT_ICONS_PATH + "/login_new.jpg");
		parent.setBackgroundImage(imageDescriptor.createImage());
		// INHERIT_FORCE makes every child draw over the parent's image instead of its own
		// background.
		parent.setBackgroundMode(SWT.INHERIT_FORCE);
		Composite contents = (Composite) super.createContents(parent);
		// Adjust the composite size
		contents.pack();
		return contents;
	}

	@Override
	protected Composite _createDialogArea(Composite parent) {

		Composite dialogArea = new Composite(parent, SWT.NONE);
		// The area starts at a fixed 514x300 and then fills its parent through FILL_BOTH.
		dialogArea.setBounds(0, 0, 514, 300);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		dialogArea.setLayoutData(gridData);
		return dialogArea;
	}

	protected Control createDialogArea(Composite parent) {
		Control dialogArea = super.createDialogArea(parent);
		// These coordinates only take effect because the superclass call above has already created
		// the widgets; they fit the 1000x700 initial size below.
		txtUsername.setLocation(710, 288);
		txtPassword.setLocation(710, 373);
		messageLabel.setLocation(550, 226);
		bntOK.setLocation(755, 482);
		btnOffLine.setLocation(600, 482);
		return dialogArea;
	}

	protected Point getInitialSize() {
		return new Point(1000, 700);
	}

}
