/*
 * Logs the client user in, either silently with stored credentials or through a login dialog, and
 * then refreshes user data. AUTORECONNECT, when the session is not an offline login, and
 * TRYONLINELOGIN use the credentials kept in LoginMessageHolder and return the result of
 * SyncUserInfoController. Other types build a window title from the system config and the network
 * state. They create the T_SYS_PROPERTIES table, retrying once, and open a dialog on the SWT UI
 * thread. The outcome is then read back from the Session singleton, which the dialog's login
 * updates.
 */
package com.ibm.gbs.ai.portal.framework.client.core.session;

import com.ibm.gbs.ai.portal.app.client.common.logic.DateTimeSynchronizeService;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.control.login.LoginDialog;
import com.ibm.gbs.ai.portal.framework.client.core.control.login.SessionExpLoginDialog;
import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class LoginController {
	/**
	 * The type chooses the path: ANYCALL skips the user sync after the dialog, and SESSIONTIMEOUT
	 * uses the expired-session dialog and time initialisation.
	 */
	public enum LoginType {
		ANYCALL, REMOTE, LOCAL, SESSIONTIMEOUT,AUTORECONNECT,TRYONLINELOGIN
	};

	private static final Log log = LogFactory.getLog(LoginController.class);
	final static String APPLICATION_TYPE = "application.type";
	//系统启动时并发建立T_SYS_PROPERTIES表失败问题
	private static final String T_SYS_PROPERTIES = "T_SYS_PROPERTIES";
	private static final String T_SYS_PROPERTIES_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.SystemPropertiesDaoImpl";
	

	public boolean execute(final LoginType loginType) {
		// AUTORECONNECT in a session marked as offline login falls through to the dialog path
		// below.
		if((LoginType.AUTORECONNECT == loginType && !Session.getInstance().isOffLineLogin())||LoginType.TRYONLINELOGIN == loginType) {
			String username = LoginMessageHolder.getUsername();
			String password = LoginMessageHolder.getPassword();
			// If either stored credential is null, this path returns false without prompting.
			if(null != username && null != password) {
				try{
					boolean loginFlag  = new LoginService().login(username, password, false);
					// A false online result leads to a second call with the flag true, for offline
					// data; success is then decided by the user sync.
					if(!loginFlag) {
						// 获取离线登录查询数据
						new LoginService().login(username, password, true);	
					}
					
					// 同步时间
					DateTimeSynchronizeService.getInstance().dateTimeSynchronize(Session.getInstance().getClientUser().getLoginTime());
					SyncUserInfoController userSyncController = new SyncUserInfoController();
					return userSyncController.syncUserInfo();
				}catch(Exception e) {
					log.warn(e.getMessage(),e);
					return false;
				}
			}
			return false;
		}
		
		// The connection state picks the remote or local title, and it makes a session timeout
		// without network end early.
		boolean isconnection = Client.getSystemConnectionMonitor()
				.isConnection();
		log.debug("系统初始化－网络状态：" + isconnection);
		String appType = Toolkit.getConfigs("__system.config__").getProperty(
				APPLICATION_TYPE);
		String versionType = Toolkit.getConfigs("__system.config__").getProperty("version.type");
		String versionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		String _title = null;
		if (loginType == LoginType.SESSIONTIMEOUT) {
			_title = Messages.getString("title.session.timeout",
					Messages.getString(appType));
		} else {
			if (isconnection) {
				_title = Messages.getString("title.login.remote",
						Messages.getString(appType));
			} else {
				_title = Messages.getString("title.login.local",
						Messages.getString(appType));
			}
		}
		// The title joins three parts with " - ": the base title, the message for "envirment."
		// plus version.type, and version.number.
		final String title = _title+" - "+Messages.getString("envirment."+versionType)+" - "+versionNumber;
		// A session timeout while offline returns false before any table work or dialog.
		if (loginType == LoginType.SESSIONTIMEOUT && !isconnection) {
			return false;
		}
		//系统启动时并发建立T_SYS_PROPERTIES表可能失败，失败后重试一次
		try {
			// Table creation is tried at most twice, 100 ms apart; a second failure is only logged
			// and login continues.
			DbUtils.createTable(T_SYS_PROPERTIES_DAO, T_SYS_PROPERTIES,null, 0);		
		} catch (Exception e) {
			log.debug("建表("+T_SYS_PROPERTIES+")失败[极小小概率出现并发导致]或数据库连接失败 ......");
			try {
				log.debug("重试(0.1s): 建表("+T_SYS_PROPERTIES+")...."+"...");
				Thread.sleep(100);
				DbUtils.createTable(T_SYS_PROPERTIES_DAO, T_SYS_PROPERTIES,null, 0);
			} catch (Exception e1) {
				log.debug("建表("+T_SYS_PROPERTIES+")失败 ......");
				log.error(e1.getMessage());
			}		
		}

		Display display = Display.getDefault();
		// syncExec runs the dialog on the UI thread and waits for run to return, so the Session
		// state read next reflects the dialog.
		display.syncExec(new Runnable() {
			public void run() {
				Dialog login = null;
				if (loginType == LoginType.SESSIONTIMEOUT) {
					login = createSessionTimeOutLoginUI(title);					
				} else {
					login = createLoginUI(title);
				}
				login.open();
			}
		});
		// The login flag is set by Session.setClientUser when a user with an id is stored.
		boolean isOK = Session.getInstance().isLogin();
		if (isOK) {
			if (loginType == LoginType.SESSIONTIMEOUT) {
				DateTimeSynchronizeService.getInstance().dateTimeInitSynchronize(Session.getInstance().getClientUser().getLoginTime());
			}
		}
		// ANYCALL returns the bare login state; other types return the sync result, so a failed
		// sync makes the login count as failed.
		if (isOK && loginType != LoginType.ANYCALL) {
			SyncUserInfoController userSyncController = new SyncUserInfoController();
			return userSyncController.syncUserInfo();
		}
		return isOK;
	}

	/**
	 * Needs a client user already in the Session; its name is prefilled and locked so only the
	 * password is asked.
	 */
	private static Dialog createSessionTimeOutLoginUI(final String title) {
		final Display display = Display.getDefault();
		SessionExpLoginDialog dialog = new SessionExpLoginDialog(new Shell(display, SWT.CENTER), title);
		ClientUser clientUser = Session.getInstance().getClientUser();
		dialog.setUsername(clientUser.getUserName());
		dialog.disabledUsername();
		return dialog;
	}

	private static Dialog createLoginUI(final String title) {
		final Display display = Display.getDefault();
		Dialog dialog = new LoginDialog(new Shell(display, SWT.CENTER), title);
		return dialog;
	}
}
