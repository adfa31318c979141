/*
 * Shows a small centered dialog that asks for the local database password and compares it with the
 * "password" property from the SQL Server configuration singleton. Clicking the button or pressing
 * Enter in the field runs the same check. A blank or wrong entry clears the field and shows an
 * error; a match closes the dialog and then calls the subclass's showBusinessComposite. Subclasses
 * only decide what opens once the password matches.
 */
package com.talnelin.coresystem.module.expquery.client.ui.dialog;

import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractPasswordDialog extends Dialog {
	protected final Log logger = LogFactory.getLog(getClass());
	Label lblDbPassWord;

	Text txtDbPassWord;

	Label lblMessage;

	Button btnOk;

	public AbstractPasswordDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Left empty so the JFace default button bar gets no OK/Cancel buttons; btnOk in the dialog
	 * area is the only button.
	 */
	protected void createButtonsForButtonBar(Composite parent) {

	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		// The size is fixed first, because the centering below reads it back from the shell
		// bounds.
		newShell.setSize(new Point(280, 120));

		// 设置对话框居中显示
		Display display = Display.getCurrent();
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
		// On a 1920x1080 client area this gives x=(1920-280)/2=820 and y=(1080-120)/2=480.
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		newShell.setLocation(x, y);
		newShell.setText("登录框");
	}

	@Override
	public boolean close() {
		logger.debug(getClass() + " close...............");
		return super.close();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);

		GridLayout helpLayOut = new GridLayout();
		// Three columns hold label, text and button on the first row; the message label wraps to
		// the second row.
		helpLayOut.numColumns = 3;
		helpLayOut.verticalSpacing = 10;
		helpLayOut.marginTop = 5;
		helpLayOut.marginLeft = 5;
		container.setLayout(helpLayOut);

		lblDbPassWord = new Label(container, SWT.NONE);
		lblDbPassWord.setText("本地库密码");

		txtDbPassWord = new Text(container, SWT.BORDER | SWT.PASSWORD);
		GridData txtDbPassWordGD = new GridData();
		txtDbPassWordGD.horizontalIndent = 5;
		txtDbPassWordGD.widthHint = 88;
		txtDbPassWord.setLayoutData(txtDbPassWordGD);

		btnOk = new Button(container, SWT.NONE);
		btnOk.setText(" 确 定  ");

		GridData btnOkGridData = new GridData(GridData.FILL_HORIZONTAL);
		btnOkGridData.horizontalAlignment = SWT.RIGHT;
		btnOk.setLayoutData(btnOkGridData);

		lblMessage = new Label(container, SWT.NONE);

		FontData fontData = new FontData("Tahoma", 10, SWT.BOLD);
		FontDescriptor fd = FontDescriptor.createFrom(fontData);

		lblMessage.setFont(fd.createFont(Display.getCurrent()));
		lblMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		// The run of spaces gives the label an initial width, so the later error text has room to
		// show.
		lblMessage.setText("                     ");

		// Listeners are attached only after the widgets exist, because addListener reads all three
		// fields.
		addListener();
		return container;
	}

	protected void addListener() {

		btnOk.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent arg0) {

			}

			public void widgetSelected(SelectionEvent arg0) {
				login();
			}
		});

		txtDbPassWord.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent arg0) {
				// Focusing the field clears any earlier error message.
				lblMessage.setText("");
			}

			public void focusLost(FocusEvent arg0) {
			}
		});

		txtDbPassWord.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent arg0) {
				if (ExpCommonUtils.isEnterKeyCode(arg0.keyCode)) {
					login();
				}
			}

			public void keyReleased(KeyEvent arg0) {
			}

		});
	}

	/**
	 * 登录框的登录方法
	 */
	private void login() {
		String localDbPassword = getLocalDbProperty("password");// 本地库密码
		String passWord = txtDbPassWord.getText(); // 输入的密码
		// A blank entry is rejected even if the stored property is blank too.
		if (StringUtils.isBlank(passWord)
				|| !StringUtils.equals(passWord, localDbPassword)) {
			txtDbPassWord.setText("");
			lblMessage.setText("密码错误");
		} else {
			// The dialog closes before the business view is shown.
			close();
			showBusinessComposite();
		}
	}

	/**
	 * 获得本地库数据库属性
	 */
	public static String getLocalDbProperty(String key) {
		return SQLServerConfigProperties.getInstance().getProperty(key);
	}

	public abstract void showBusinessComposite();
}
