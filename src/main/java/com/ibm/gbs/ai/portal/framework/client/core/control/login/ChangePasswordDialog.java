/*
 * Shows a modal form that changes the current user's password, checking the three entries locally
 * before calling ChangePasswordService, and writes the new password back into the caller's
 * password field on success. Enter moves focus from old to new to confirm and then submits, as
 * does the single OK button built inside the dialog area. buttonPressed runs checkPassword, then
 * changePassword, and shows any failure in messageLabel. The isSuccess flag, set only after a
 * successful change, decides whether closing the dialog ends the whole process.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.login;

import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.IllPasswordException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.NotExistUserException;

import com.ibm.gbs.ai.portal.app.client.common.exception.ErrorPasswordException;
import com.ibm.gbs.ai.portal.app.client.common.logic.ChangePasswordService;
import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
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

/**
 * Specifies title. Exist old text password. Change password success will close
 * dialog.
 */
public class ChangePasswordDialog extends Dialog {
	protected static Log logger = LogFactory.getLog(ChangePasswordDialog.class);
	protected Text txtOldPassword;
	protected Text txtNewPassword;
	protected Text txtConfirmNewPassword;
	protected Button bntOK;
	protected String title;
	protected Label messageLabel;
	/**
	 * Caller's password field; receives the trimmed new password after a successful change and may
	 * be null.
	 */
	private Text parentTextPassword;

	public ChangePasswordDialog(Shell parentShell, String title, Text txtPassword) {
		super(parentShell);
		this.title = title;
		this.parentTextPassword = txtPassword;
	}

	/**
	 * 设置静态显示界面样式
	 */
	protected void configureShell(Shell newShell) {
		// The 270x205 size is set before reading the bounds so the centring uses it: on a
		// 1920x1080 client area, x = (1920-270)/2 = 825 and y = (1080-205)/2 = 437.
		super.configureShell(newShell);

		// 获取当前屏幕
		Display display = Display.getCurrent();
		// 获取整个显示范围，为分辨率
		Rectangle displayBounds = display.getClientArea();

		// 设置Shell的大小
		newShell.setSize(new Point(270, 205));

		// 获取当前窗口的大小
		Rectangle shellBounds = newShell.getBounds();

		// 窗口在屏幕上居中显示
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		newShell.setLocation(x, y);
		newShell.setText(title);
	}

	/**
	 * Left empty so JFace adds no default OK/Cancel bar; bntOK in the dialog area is the only
	 * button.
	 */
	protected void createButtonsForButtonBar(Composite parent) {

	}

	/**
	 * Set only in buttonPressed after the service call succeeds, and before okPressed, so the
	 * close that okPressed triggers does not exit.
	 */
	private boolean isSuccess = false;

	@Override
	public boolean close() {
		// Any close before a successful change, such as the window's close box or Escape, reaches
		// the exit below and ends the process with status 0.
		boolean result = super.close();
		if (!isSuccess) {
			// 如果用户尝试修改密码失败取消修改密码直接退出客户端
			System.exit(0);
		}
		return result;
	}

	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);

		// 调整文本框大小
		int textw = 150;
		int texth = 14;

		// Vertical spacing
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 2;
		mainarea.verticalSpacing = 10;
		dialogArea.setLayout(mainarea);
		messageLabel = new Label(dialogArea, SWT.NONE);
		GridData messageLabelData = new GridData(GridData.FILL_BOTH);
		messageLabelData.horizontalSpan = 2;
		messageLabel.setLayoutData(messageLabelData);
		messageLabel.setText(title);
		// old password
		Label oldPasswordLabel = new Label(dialogArea, SWT.NONE);
		oldPasswordLabel.setText("旧密码：");
		txtOldPassword = new Text(dialogArea, SWT.BORDER);
		txtOldPassword.setEchoChar('*');
		// Dimension
		GridData oldPasswordData = new GridData();
		oldPasswordData.widthHint = textw;
		oldPasswordData.heightHint = texth;
		txtOldPassword.setLayoutData(oldPasswordData);
		// Event
		txtOldPassword.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Both Enter keys move focus to the next field.
				if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) // 回车
				{
					txtNewPassword.setFocus();
				} else if (e.keyCode == SWT.DEL || e.keyCode == SWT.BS)// Delete-退格
				{
					// Backspace and Delete only trigger a repaint of the masked field; the edit
					// itself is left to the widget.
					txtOldPassword.redraw();
				}
			}
		});
		// new password
		Label newPasswordLabel = new Label(dialogArea, SWT.NONE);
		newPasswordLabel.setText("新密码：");
		txtNewPassword = new Text(dialogArea, SWT.BORDER);
		txtNewPassword.setEchoChar('*');
		// Dimension
		GridData newPasswordData = new GridData();
		newPasswordData.widthHint = textw;
		newPasswordData.heightHint = texth;
		txtNewPassword.setLayoutData(newPasswordData);
		// Event
		txtNewPassword.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) // 回车
				{
					txtConfirmNewPassword.setFocus();
				} else if (e.keyCode == SWT.DEL || e.keyCode == SWT.BS)// Delete-退格
				{
					txtNewPassword.redraw();
				}
			}
		});
		// confirm new password
		Label confirmNewPasswordLabel = new Label(dialogArea, SWT.NONE);
		confirmNewPasswordLabel.setText("确认新密码：");
		txtConfirmNewPassword = new Text(dialogArea, SWT.BORDER);
		txtConfirmNewPassword.setEchoChar('*');
		// Dimension
		GridData confirmNewPasswordData = new GridData();
		confirmNewPasswordData.widthHint = textw;
		confirmNewPasswordData.heightHint = texth;
		txtConfirmNewPassword.setLayoutData(confirmNewPasswordData);
		// Event
		txtConfirmNewPassword.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) // 回车
				{
					// Enter in the last field submits the form exactly as the OK button does.
					buttonPressed(Window.OK);
				} else if (e.keyCode == SWT.DEL || e.keyCode == SWT.BS)// Delete-退格
				{
					txtConfirmNewPassword.redraw();
				}
			}
		});
		// OK Button
		bntOK = new Button(dialogArea, SWT.NONE);
		bntOK.setSize(85, 26);
		bntOK.setText("确定");
		GridData okButtonData = new GridData();
		okButtonData.horizontalSpan = 2;
		// The 200-pixel indent pushes the button, which spans both columns, towards the right edge
		// of the 270-pixel-wide shell.
		okButtonData.horizontalIndent = 200;
		okButtonData.verticalIndent = 5;
		bntOK.setLayoutData(okButtonData);
		bntOK.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				buttonPressed(Window.OK);
			}
		});
		// Gives the first field focus when the dialog opens.
		txtOldPassword.setFocus();
		return dialogArea;
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == Window.OK) {
			// Validation and the value copied to the parent field use trimmed text, while
			// changePassword sends the untrimmed field text to the service.
			String oldPassword = txtOldPassword.getText().trim();
			String newPassword = txtNewPassword.getText().trim();
			String confirmNewPassword = txtConfirmNewPassword.getText().trim();
			if (checkPassword(oldPassword, newPassword, confirmNewPassword)) {
				try {
					// 调用相应接口修改密码
					if (changePassword()) {
						isSuccess = true;
						if (parentTextPassword != null && parentTextPassword instanceof Text) {
							parentTextPassword.setText(newPassword);
						}
						okPressed();
						// Returns here because okPressed has closed the dialog, so the refocus at
						// the end must not run on disposed widgets.
						return;
					} else {
						// 用户名不存在或密码错误（旧密码验证） 返回false
						messageLabel.setText(Messages.getString("message.error.nameorpassword.invalid"));
					}
				} catch (IOException e) {
					messageLabel.setText(Messages.getString("message.error.can_not_connect_to_application"));
				} catch (ErrorPasswordException e) {
					messageLabel.setText(Messages.getString("message.error.change.password"));
				} catch (Exception ex) {
					logger.warn(ex.getMessage(), ex);
					// 客户端异常 需要提示信息服务器异常
					messageLabel.setText(Messages.getString("message.error.password.server"));
				}
			}
		} else if (Window.CANCEL == buttonId) {
			// 用户密码点击取消按钮退出
			cancelPressed();
		}
		// Reached on every failed attempt, so the user starts again from the old-password field
		// with the error still shown.
		txtOldPassword.setFocus();
	}

	/**
	 * 验证旧密码 新密码 确认新密码是否符合条件
	 */
	private boolean checkPassword(String oldPassword, String newPassword, String confirmNewPassword) {
		// Each field is checked in order and the first failure stops the chain, so messageLabel
		// shows only one error.
		if (!checkPassword(oldPassword, "message.old.password", messageLabel)) {
			return false;
		}
		if (!checkPassword(newPassword, "message.new.password", messageLabel)) {
			return false;
		}
		if (!checkPassword(confirmNewPassword, "message.confirm.new.password", messageLabel)) {
			return false;
		}
		// Compared case-insensitively, so a new password such as "Abc123x" is rejected against an
		// old "abc123X".
		if (oldPassword.equalsIgnoreCase(newPassword)) {
			messageLabel.setText(Messages.getString("message.error.new.password.equals.old.password"));
			return false;
		}
		// The confirmation has to match the new password exactly, including case.
		if (!confirmNewPassword.equals(newPassword)) {
			messageLabel.setText(Messages.getString("message.error.confirm.new.password.not.equals.new.password"));
			return false;
		}
		return true;
	}

	// 验证密码是否正确
	public static boolean checkPassword(String password, String key, Label messageLabel) {
		// 客户端验证是否符合规则
		int result = ChangePasswordService.checkPassword(password);
		// ChangePasswordService.checkPassword returns a rule code; codes 1 to 4 each prepend the
		// field's name (from key) to a rule message, and any other code passes.
		if (result == 1) {
			// 密码为空
			messageLabel.setText(Messages.getString(key) + Messages.getString("message.error.password.empty"));
			return false;
		} else if (result == 2) {
			// 长度不足
			messageLabel.setText(Messages.getString(key) + Messages.getString("message.error.password.minlength"));
			return false;
		} else if (result == 3) {
			// 字符重复
			messageLabel.setText(Messages.getString(key) + Messages.getString("message.error.password.repetitive"));
			return false;
		} else if (result == 4) {
			// 简单密码
			messageLabel.setText(Messages.getString(key) + Messages.getString("message.error.password.simpleness"));
			return false;
		}
		return true;
	}

	// 设置鼠标指针
	protected Cursor waitCursor = new Cursor(null, SWT.CURSOR_WAIT);
	protected Cursor arrowCursor = new Cursor(null, SWT.CURSOR_ARROW);
	protected Cursor handCursor = new Cursor(null, SWT.CURSOR_HAND);

	protected boolean changePassword() throws Exception {
		try {
			// The wait cursor is set on both the area and the button; the finally block restores
			// them to arrow and hand even when the call throws.
			getDialogArea().setCursor(waitCursor);
			bntOK.setCursor(waitCursor);
			ChangePasswordService service = new ChangePasswordService();
			// 服务验证旧密码新密码规则和旧密码是否正确
			service.changePassword(txtOldPassword.getText(), txtNewPassword.getText(), txtConfirmNewPassword.getText());
			return true;
		} catch (NotExistUserException e) {
			// 用户名不存在
			return false;
		} catch (ErrorPasswordException e) {
			// 旧密码错误
			return false;
		} catch (IllPasswordException e) {
			// 新密码不符合要求
		} catch (Exception ex) {
			// Anything else, such as an IOException, is rethrown for buttonPressed to turn into a
			// connection or server message.
			throw ex;
		} finally {
			getDialogArea().setCursor(arrowCursor);
			bntOK.setCursor(handCursor);
		}
		return false;
	}
}
