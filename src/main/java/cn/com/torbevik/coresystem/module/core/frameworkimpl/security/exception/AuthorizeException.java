package cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception;

import com.ibm.gbs.ai.portal.framework.server.exception.BaseException;

/**
 * Login/authorization failure. The message is a message key (e.g. "Authorize.illegal.orgcode"),
 * which callers look up or search with indexOf. A BaseException, so that the server's login refusals
 * reach the client through Transporter.sendDataBundle.
 */
public class AuthorizeException extends BaseException {

	private static final long serialVersionUID = 1L;

	/**
	 * These strings are the same as those in the mdm AuthorizeException, so a key taken from
	 * either class compares equal.
	 */
	public static final String AUTHORIZE_ILLEGAL_USERNAME = "Authorize.illegal.username";
	public static final String AUTHORIZE_ILLEGAL_PASSWORD = "Authorize.illegal.password";
	public static final String AUTHORIZE_NOT_EXIST_USER = "Authorize.not.exist.user";
	public static final String AUTHORIZE_INVALID_USER = "Authorize.invalid.user";
	public static final String AUTHORIZE_ERROR_PASSWORD = "Authorize.error.password";
	public static final String AUTHORIZE_ILLEGAL_ORGCODE = "Authorize.illegal.orgcode";
	/**
	 * This key begins with a lowercase "authorize", unlike the others, and case matters for
	 * lookups and indexOf searches.
	 */
	public static final String AUTHORIZE_PASSWORD_CHANGE = "authorize.password.change";

	public AuthorizeException() {
		super();
	}

	public AuthorizeException(String key) {
		super(key);
	}

	public AuthorizeException(String key, Throwable cause) {
		super(key, cause);
	}
}
