/*
 * Builds the re-login window shown when a session has expired, reusing AbstractLoginDialog's
 * controls at coordinates that suit a smaller 441x388 window. Callers may preset the username and
 * lock that field, but only before the dialog's contents are created, because both settings are
 * read in createDialogArea.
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

public class SessionExpLoginDialog extends AbstractLoginDialog {
	
	private String username;
	
	/**
	 * Set only through disabledUsername(); once true it stays true for this dialog.
	 */
	private boolean disabledUsername;

	public SessionExpLoginDialog(Shell parentShell, String title) {
		super(parentShell, title);
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public void disabledUsername() {
		this.disabledUsername = true;
	}


	protected Control createContents(Composite parent) {
		ImageDescriptor imageDescriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.ibm.gbs.ai.portal.app.client.common", Constants.DEFAULT_ICONS_PATH + "/session_expired_login.jpg");
		// If the image cannot be found, the default background is kept instead of setting one.
		if (null != imageDescriptor){
			parent.setBackgroundImage(imageDescriptor.createImage());
			parent.setBackgroundMode(SWT.INHERIT_FORCE);
		}
		Composite contents = (Composite) super.createContents(parent);
		// Adjust the composite size
		contents.pack();
		return contents;
	}

	@Override
	protected Composite _createDialogArea(Composite parent) {

		Composite dialogArea = new Composite(parent, SWT.NONE);
		dialogArea.setBounds(0, 0, 514, 300);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		dialogArea.setLayoutData(gridData);
		
		return dialogArea;

	}

	protected Control createDialogArea(Composite parent) {
		Control dialogArea = super.createDialogArea(parent);
		txtUsername.setLocation(205, 86);
		txtPassword.setLocation(205, 171);
		messageLabel.setLocation(98, 21);
		bntOK.setLocation(245, 280);
		// Applied when the area is built, so setUsername and disabledUsername have no effect once
		// the dialog is open.
		if (null != username){
			txtUsername.setText(username);
		}
		if (disabledUsername){
			// Both read-only and disabled, so the preset name can be neither typed over nor
			// focused.
			txtUsername.setEditable(false);
			txtUsername.setEnabled(false);
		}
		return dialogArea;
	}

	/**
	 * Sized to hold the widget positions above, which reach about 280 pixels down for the OK
	 * button.
	 */
	protected Point getInitialSize() {
		return new Point(441, 388);
	}

}
