/*
 * Checked exception for master-data login failures, extending plain Exception so callers must
 * catch or declare it; the constants are the keys meant as its message.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**
 * Login/authorization failure of the master-data side. The message is a message key (e.g.
 * "authorize.password.change"), not display text.
 */
public class AuthorizeException extends Exception {

	/**
	 * Fixed serial version keeps serialized instances readable while the class shape stays
	 * compatible.
	 */
	private static final long serialVersionUID = 2470213935108453341L;

	public static final String AUTHORIZE_ILLEGAL_USERNAME = "Authorize.illegal.username";
	public static final String AUTHORIZE_ILLEGAL_PASSWORD = "Authorize.illegal.password";
	public static final String AUTHORIZE_NOT_EXIST_USER = "Authorize.not.exist.user";
	public static final String AUTHORIZE_INVALID_USER = "Authorize.invalid.user";
	public static final String AUTHORIZE_ERROR_PASSWORD = "Authorize.error.password";
	public static final String AUTHORIZE_ILLEGAL_ORGCODE = "Authorize.illegal.orgcode";
	public static final String AUTHORIZE_PASSWORD_CHANGE = "authorize.password.change";

	public AuthorizeException() {
		super();
	}

	/**
	 * The key becomes getMessage(); pass one of the constants above.
	 */
	public AuthorizeException(String key) {
		super(key);
	}

	public AuthorizeException(String key, Throwable cause) {
		super(key, cause);
	}
}
