package com.ibm.gbs.ai.portal.framework.server.exception;

/**
 * Checked base exception of the framework: a message (often an i18n key) and an optional code.
 */
public class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 unless the (String, int) constructor or setCode assigns it.
	 */
	private int code;

	public BaseException() {
		super();
	}

	public BaseException(String message) {
		super(message);
	}

	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}

	public BaseException(Throwable cause) {
		super(cause);
	}

	public BaseException(String message, int code) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
