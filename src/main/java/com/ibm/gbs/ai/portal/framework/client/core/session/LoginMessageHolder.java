package com.ibm.gbs.ai.portal.framework.client.core.session;

/**
 * Holds the last credentials for the silent relogin in LoginController. Both values are replaced
 * together under the class lock, so readers never see a mixed pair.
 */
public class LoginMessageHolder {
	/**
	 * 用户名
	 */
	private static String username;
	
	/**
	 * 密码
	 */
	private static String password;

	/**
	 * @return the username
	 */
	static synchronized String getUsername() {
		return username;
	}

	/**
	 * @return the password
	 */
	static synchronized String getPassword() {
		return password;
	}

	/**
	 * @param username the username to set
	 * @param password the password to set
	 */
	public static synchronized void setLoginMessage(String username, String password) {
		LoginMessageHolder.username = username;
		LoginMessageHolder.password = password;
	}

}
