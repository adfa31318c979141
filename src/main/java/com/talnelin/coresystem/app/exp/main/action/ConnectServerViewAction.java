/*
 * Tries to move the client from offline to online mode. run goes ahead only when the session is an
 * offline login, and it hands testConnection to DataProgressBar by name. testConnection checks the
 * connection monitor on the UI thread and, when the check passes, runs an online login attempt. It
 * then shows the outcome, sets the session's offline flag and refreshes the monitor's status.
 */
package com.talnelin.coresystem.app.exp.main.action;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractSecurityWorkBenchAction;
import com.ibm.gbs.ai.portal.framework.client.core.control.DataProgressBar;
import com.ibm.gbs.ai.portal.framework.client.core.session.LoginController;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * 测试服务器是否可以链接
 * 
 * 
 */
public class ConnectServerViewAction extends AbstractSecurityWorkBenchAction {

	private static final Log logger = LogFactory.getLog(ConnectServerViewAction.class);

	public void run(IAction action) {
		try {
			if (Session.getInstance().isOffLineLogin()) {
				// The string must match the private method name below, and the argument array is
				// empty because testConnection takes no parameters.
				DataProgressBar.showProgress(this, "testConnection", new Object[0]);
			} else {
				// The session is already online, so only an informational message is shown.
				MessageDialog.openInformation(null, "提示", "已经是在线操作状态,请不要重复链接服务器");
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}

	}

	public void dispose() {
		// 空实现
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// 空实现
	}

	@Override
	public String getSecurityKey() {
		return ConnectServerViewAction.class.getName();
	}

	private void testConnection() {
		// 输出当前网络情况
		Display.getDefault().syncExec(new Runnable() {

			public void run() {

				logger.debug("当前网络状态：" + Client.getConnectionMonitor().isConnectionOffLine());

				boolean isConnection = true;
				// 网络连接
				if (!Client.getConnectionMonitor().isConnectionOffLine()) {
					logger.debug("网络连接失败，仍然处于离线状态");
					isConnection = false;
				} else {
					logger.debug("网络连接成功，处于在线操作状态");
					isConnection = true;
				}

				// 处于网络连接状态
				if (isConnection) {

					// The flag is cleared first, and after the login attempt it is read again to
					// decide which message to show.
					Session.getInstance().setOffLineLogin(false);

					LoginController controller = new LoginController();

					controller.execute(LoginController.LoginType.TRYONLINELOGIN);

					if (Session.getInstance().isOffLineLogin()) {
						MessageDialog.openError(null, "确认", "连接服务器失败，系统仍处于离线操作状态");
					} else {
						MessageDialog.openInformation(null, "确认", "连接服务器成功，系统处于在线操作状态");
					}

					// 刷新当前的连接状态
					Client.getConnectionMonitor().refreshConnectionStatus();

					logger.debug("当前操作状态：offLineLogin" + Session.getInstance().isOffLineLogin());
				} else {

					MessageDialog.openError(null, "确认", "连接服务器失败，系统仍处于离线操作状态");
					Session.getInstance().setOffLineLogin(true);

					// 刷新当前的连接状态
					Client.getConnectionMonitor().refreshConnectionStatus();
				}
			}

		});
	}

	private Shell showProgressBar() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		shell.setSize(500, 80);
		shell.setText("正在链接网络");
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = shell.getBounds();
		// Centers the shell: with a 1920x1080 client area and a 500x80 shell, x is (1920-500)/2 =
		// 710 and y is (1080-80)/2 = 500.
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		shell.setLocation(x, y);
		shell.setLayout(new GridLayout());
		ProgressBar pb = new ProgressBar(shell, SWT.HORIZONTAL | SWT.INDETERMINATE);
		pb.setBounds(42, 43, 419, 28);
		pb.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		shell.open();

		return shell;
	}

	private void closeProgressBar(Shell shell) {
		shell.dispose();
	}
}
