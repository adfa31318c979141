package com.ibm.gbs.ai.portal.framework.client.core.session;

/**
 * Thrown when the server answers 403 (the current user lacks the right for the request). Unchecked, like SendDataOffLineException.
 */
public class UserForbiddenException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * HttpTransporter throws this on a 403, after LoginController has already run with
	 * LoginType.SESSIONTIMEOUT.
	 */
	public UserForbiddenException() {
		super();
	}

	public UserForbiddenException(String message, Throwable cause) {
		super(message, cause);
	}

	public UserForbiddenException(String message) {
		super(message);
	}

	public UserForbiddenException(Throwable cause) {
		super(cause);
	}

}
