/*
 * Re-synchronizes base data from the server while an InterviewDialog is shown. When the connection
 * monitor reports no connection, it refuses with a message instead.
 */
package com.talnelin.coresystem.app.exp.main.action;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractSecurityWorkBenchAction;
import com.ibm.gbs.ai.portal.framework.client.core.syn.InterviewDialog;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 重新同步基础数据
 * 
 * 
 */
public class SyndataViewAction extends AbstractSecurityWorkBenchAction {

	private static final Log logger = LogFactory.getLog(SyndataViewAction.class);

	public void run(IAction action) {
		try {
			// The client is offline, so the user is told and the method stops before any dialog or
			// thread is created.
			if (!Client.getConnectionMonitor().isConnection()) {
				MessageDialog.openInformation(null, "提示", "当前是离线操作状态，不能同步基础数据");
				return;
			}

			final Display display = Display.getDefault();
			final InterviewDialog dlg = new InterviewDialog(new Shell(display));

			// The synchronization runs on a separate thread so the UI thread stays free to run the
			// dialog. The thread closes the dialog when syn returns.
			Thread processThread = new Thread() {
				public void run() {

					SynBaseDataSynchronizeUtil.syn(display, dlg, true);
					dlg.close();
				}
			};

			processThread.start();
			dlg.open();
		} catch (Throwable t) {
			// Catching Throwable logs any error with its stack trace, including errors from
			// starting the thread or opening the dialog.
			logger.error("重新同步基础数据错误", t);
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
		return SyndataViewAction.class.getName();
	}
}
