/*
 * Holds the client's login state as a lazily created singleton: the current ClientUser, the login
 * flag, offline flags, database type and a cached session cookie. setClientUser stores a user and
 * clears the cached cookie. It also marks the session logged in when that user has an id, and the
 * next getCookie rebuilds the cookie from the configured "jsessionid" prefix and the new user's
 * session id. isOffLineLogin and JSESSIONID are static, so they do not belong to any one instance.
 */
package com.ibm.gbs.ai.portal.framework.client.core.session;

import com.ibm.gbs.ai.portal.framework.client.core.service.ISession;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;

import org.apache.commons.lang.StringUtils;

public class Session implements ISession{
	//登陆状态
	private boolean login;
	/**
	 * Read by LoginController to decide whether AUTORECONNECT may log in silently.
	 */
	private static volatile boolean isOffLineLogin = false;
	private static String JSESSIONID = null;
	private ClientUser clientUser = null;
	//结束小程序的时间标识符
	private String killProcessTime;
	private String databaseType;
	
	/**
	 * 使用标志
	 */
	private boolean used = true;
	
	/**
	 * 用户是否为离线状态
	 */
	private boolean userOffline;
	
	public boolean isUserOffline() {
		return userOffline;
	}

	public void setUserOffline(boolean userOffline) {
		this.userOffline = userOffline;
	}

	public String getKillProcessTime() {
		return killProcessTime;
	}

	public void setKillProcessTime(String killProcessTime) {
		this.killProcessTime = killProcessTime;
	}

	private static Session instance = null;

	private Session() {
	}

	public static Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	public ClientUser getClientUser() {
		return clientUser;
	}

	/**
	 * The cookie is built once, from the configured jsessionid prefix plus the user's session id,
	 * and then cached. The cached value is cleared whenever a client user is set.
	 */
	public String getCookie() {
		// Needs getInstance to have run and a client user to be set. With a single instance this
		// locks the same object as setClientUser, so clearing and rebuilding the cookie don't
		// interleave.
		synchronized (instance) {
			if (StringUtils.isEmpty(JSESSIONID)) {
				JSESSIONID = Toolkit.getConfigs("__system.config__")
						.getProperty("jsessionid")
						+ instance.getClientUser().getSessionId();
			}
		}
		return JSESSIONID;
	}

	public void setClientUser(ClientUser clientUser) {
		synchronized (this) {
			this.clientUser = clientUser;
			JSESSIONID = null;
		}
		// A null or id-less user leaves the login flag as it was; it is never reset to false here.
		if(clientUser != null && clientUser.getId() != null){
			setLogin(true);
		}
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public boolean isOffLineLogin() {
		return isOffLineLogin;
	}

	public void setOffLineLogin(boolean isOffLineLogin) {
		Session.isOffLineLogin = isOffLineLogin;
	}

	public void setDatabaseType(String databaseType) {
		this.databaseType = databaseType;
	}
	
	public String getDatabaseType() {
		return this.databaseType;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
	
}
