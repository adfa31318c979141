package com.ibm.gbs.ai.portal.app.client.common.exception;

/**
 * The server refused a password change because the old password is wrong.
 */
public class ErrorPasswordException extends RuntimeException {

	/**
	 * A fixed serial version keeps serialized instances readable as long as the fields of the
	 * class stay unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public ErrorPasswordException() {
		super();
	}

	public ErrorPasswordException(String message) {
		super(message);
	}

	public ErrorPasswordException(String message, Throwable cause) {
		super(message, cause);
	}

	public ErrorPasswordException(Throwable cause) {
		super(cause);
	}
}
