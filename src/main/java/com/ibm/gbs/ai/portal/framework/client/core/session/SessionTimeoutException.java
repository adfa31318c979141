package com.ibm.gbs.ai.portal.framework.client.core.session;

/**
 * Thrown when the server session of the client has expired. Unchecked, like SendDataOffLineException.
 */
public class SessionTimeoutException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Every constructor only passes through to RuntimeException, so callers need not declare or
	 * catch this exception.
	 */
	public SessionTimeoutException() {
		super();
	}

	public SessionTimeoutException(String message, Throwable cause) {
		super(message, cause);
	}

	public SessionTimeoutException(String message) {
		super(message);
	}

	public SessionTimeoutException(Throwable cause) {
		super(cause);
	}

}
