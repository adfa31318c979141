/*
 * Asks for the local database password and, on success, opens ExpDbMaintainDialog.
 * createDialogArea builds a three-column grid with a label, a password field and an OK button,
 * puts a message label on the next row, and then wires the listeners through addListener. Pressing
 * OK runs a host check first: if the configured host is the loopback address, a test connection
 * with the configured settings must succeed; otherwise this machine's IP must equal the configured
 * host. Only after that is the typed text compared with the configured password.
 */
package com.talnelin.coresystem.app.exp.main.ui.dialog;

import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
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

public class PasswordDialog extends Dialog {

	/**
	 * Uses the runtime class, so subclasses log under their own name.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	private final String defaultIpAddress = "127.0.0.1";

	Label lblDbPassWord;
	Text txtDbPassWord;
	Label lblMessage;
	Button btnOk;


	public PasswordDialog(Shell parentShell) {
		super(parentShell);
	}

	// 取消所有按钮的默认实现，如果有额外的按钮则放在这个方法中即可。
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		// The size must be set before the bounds are read below. For example, a 1920x1080 client
		// area gives x = (1920-280)/2 = 820 and y = (1080-120)/2 = 480.
		newShell.setSize(new Point(280, 120));

		Display display = Display.getCurrent();
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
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

		// The parent's container has its layout replaced. With three columns, the message label
		// wraps to the first cell of the second row.
		Composite container = (Composite) super.createDialogArea(parent);

		GridLayout helpLayOut = new GridLayout();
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
		btnOkGridData.horizontalAlignment=GridData.END;
		btnOk.setLayoutData(btnOkGridData);
		

		lblMessage = new Label(container, SWT.NONE);
		// 设置字体
		FontData fontData = new FontData("Tahoma", 10, SWT.BOLD);
		FontDescriptor fd = FontDescriptor.createFrom(fontData);
		lblMessage.setFont(fd.createFont(Display.getCurrent()));
		lblMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		// The layout measures this blank text, which gives the label room for the later error
		// text.
		lblMessage.setText("                      ");

		// This must run after the widgets exist, because addListener dereferences btnOk and
		// txtDbPassWord.
		addListener();

		return container;
	}

	protected void addListener() {

		btnOk.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {

				// If the local host cannot be resolved, this stays empty and the IP comparison
				// below uses that value.
				String localIpAddress = "";
				try {
					localIpAddress = InetAddress.getLocalHost().getHostAddress();
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}

				String hostIpAddress = getLocalDbProperty("host");

				logger.debug("localIp :  " + localIpAddress);
				logger.debug("hostIp :  " + hostIpAddress);
				
				// A loopback host cannot be matched against this machine's address, so
				// reachability through a test connection is used instead.
				if(hostIpAddress.equals(defaultIpAddress)){
					
					String host = SQLServerConfigProperties.getInstance().getProperty("host");
					String port = SQLServerConfigProperties.getInstance().getProperty("port");
					String dbName = SQLServerConfigProperties.getInstance().getProperty("databaseName");
					String userName = SQLServerConfigProperties.getInstance().getProperty("username");
					String passWord = SQLServerConfigProperties.getInstance().getProperty("password");
					String driver = SQLServerConfigProperties.getInstance().getProperty("driver");
					
					boolean connectionStatus = SQLServerConfigProperties.testConnection(host,port,dbName,userName,passWord,driver);
					if(!connectionStatus){
						MessageDialog.openError(getShell(), "错误", "非主机不能进行本地库操作");
						return;
					}
					
				}else{
					
					// The message shown reads that only the host machine may operate on the local
					// database.
					if(!localIpAddress.equals(hostIpAddress)){
						MessageDialog.openError(getShell(), "错误", "非主机不能进行本地库操作");
						return;
					}
					
				}

				String localDbPassword = getLocalDbProperty("password");
				String passWord = txtDbPassWord.getText();

				// Blank input is always rejected, even when the configured password is blank. A
				// wrong entry clears the field and shows a wrong-password message.
				if (StringUtils.isBlank(passWord) || !StringUtils.equals(passWord, localDbPassword)) {
					txtDbPassWord.setText("");
					lblMessage.setText("密码错误");
					return;
				}

				// This dialog closes before the maintenance dialog opens on a new top-level shell.
				close();
				
				ExpDbMaintainDialog dialog = new ExpDbMaintainDialog(new Shell());
				dialog.open();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {

			}
		});

		txtDbPassWord.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent event) {
				// Clears any earlier error as soon as the user returns to the field.
				lblMessage.setText("");
			}

			@Override
			public void focusLost(FocusEvent event) {

			}
		});

	}

	/**
	 * Reads one key from the shared configuration singleton. It is used above for the host and
	 * password keys.
	 */
	public static String getLocalDbProperty(String key) {
		return SQLServerConfigProperties.getInstance().getProperty(key);
	}
}
