package com.ibm.gbs.ai.portal.framework.server.exception;

/** The server session is missing or expired: the client has to log in again. */
public class NotLoginException extends BaseRuntimeException {

	private static final long serialVersionUID = 1L;

	public NotLoginException() {
		super();
	}

	public NotLoginException(String message) {
		super(message);
	}

	public NotLoginException(String message, Throwable cause) {
		super(message, cause);
	}

	public NotLoginException(Throwable cause) {
		super(cause);
	}

	/**
	 * Only this constructor sets a code; the others leave it 0.
	 */
	public NotLoginException(String message, int code) {
		super(message, code);
	}
}
