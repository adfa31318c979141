/*
 * Modal SWT prompt that asks for a whole number from 1 to 100 and hands it back as text. open()
 * builds the shell, attaches the listeners, then runs a local event loop until the shell is
 * disposed, and returns OrgCode. The OK button and the Enter key both go to login(), which checks
 * the text and closes the dialog only on success. Invalid input shows an error and leaves the
 * dialog open.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.dialog;

import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/***
 * 设置补码位数弹出框
 *
 */
public class OrgCodeDialog extends Dialog {

	protected final Log logger = LogFactory.getLog(getClass());

	protected Shell shell;

	/**
	 * Holds the accepted input as the raw typed text, so "007" is stored as "007" even though it
	 * parses to 7.
	 */
	public Object OrgCode;

	Label lblDbPassWord;

	Text txtDbPassWord;

	Button btnOk;

	public OrgCodeDialog(Shell parentShell) {
		// The style value goes to the SWT Dialog, and createContents reuses it through getStyle()
		// for the shell.
		super(parentShell, 16842848);
	}

	public void close() {
		logger.debug(this.getClass() + " close...............");
		shell.close();
	}

	public String getTxtDbPassWord() {
		return txtDbPassWord.getText().trim();
	}

	/**
	 * 创建事件
	 */
	protected void addListener() {
		btnOk.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {

			}

			public void widgetSelected(SelectionEvent event) {
				login();
			}

		});
		txtDbPassWord.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent event) {
				if (ExpCommonUtils.isEnterKeyCode(event.keyCode)) {
					login();
				}
			}

			public void keyReleased(KeyEvent event) {
			}
		});

	}

	private void login() {

			
			// Only an accepted value is stored for open() to return; it is null if nothing was
			// ever accepted and the dialog is closed another way.
			try {
				// Empty text throws NumberFormatException and lands in the catch. For example, "0"
				// fails the first test, "100" passes both and "101" fails the second. The
				// three-character limit caps input at 999.
				if (Integer.parseInt(txtDbPassWord.getText())>0){
					if (Integer.parseInt(txtDbPassWord.getText())<=100){
						OrgCode = txtDbPassWord.getText();
						close();
						
					}else{
						MessageDialog.openError(null, "错误", "请输入1-100之间");
					}
				}else{
					MessageDialog.openError(null, "错误", "请输入1-100之间");
				}
			} catch (NumberFormatException e) {
				MessageDialog.openError(null, "错误", "请输入1-100之间");
			}

	}

	public static String getLocalDbProperty(String key) {
		// Reads a setting from the SQL Server configuration singleton and touches no dialog state.
		return SQLServerConfigProperties.getInstance().getProperty(key);
	}

	public Object open() {
		createContents();
		// This must come after createContents, because the listeners attach to btnOk and the text
		// field that createContents creates.
		addListener();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		// Blocks the caller by pumping events until close() or the window's own close disposes the
		// shell.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return OrgCode;
	}

	/**
	 * 绘制GUI
	 */
	private void createContents() {
		shell = new Shell(getParent(), getStyle());
		// The size is set before center() so the centering math uses the final 380 by 120 bounds.
		shell.setSize(380, 120);
		center();
		shell.setText("请补码：");
		{
			txtDbPassWord = new Text(shell, SWT.BORDER);
			txtDbPassWord.setBounds(102, 27, 172, 19);
			/***
			 * 添加输入验证
			 */
			txtDbPassWord.setTextLimit(3);
			txtDbPassWord.addVerifyListener(new VerifyListener() {
				public void verifyText(VerifyEvent e) {
					// An insertion is accepted only when its text is a substring of the digit
					// string, so a typed digit passes and a letter is rejected.
					boolean b = "0123456789".indexOf(e.text) >= 0;
					e.doit = b;
				}
			});
		}
		{
			btnOk = new Button(shell, SWT.NONE);
			btnOk.setText(" 确 定  ");
			btnOk.setBounds(288, 25, 68, 23);
		}
		
		
		
	}

	/**
	 * shell居中<br>
	 */
	private void center() {
		Rectangle parentBounds = getParent().getBounds();
		Rectangle shellBounds = shell.getBounds();
		// For example, a parent at x 100 with width 1000 gives 100 + (1000 - 380) / 2 = 410.
		int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
		int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
		shell.setLocation(x, y);
	}

}
