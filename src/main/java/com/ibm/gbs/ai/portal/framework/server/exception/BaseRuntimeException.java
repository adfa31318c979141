package com.ibm.gbs.ai.portal.framework.server.exception;

/**
 * Unchecked base exception of the framework: a message (often an i18n key) and an optional code.
 */
public class BaseRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 unless the (String, int) constructor or setCode assigns it; subclasses share this
	 * field.
	 */
	private int code;

	public BaseRuntimeException() {
		super();
	}

	public BaseRuntimeException(String message) {
		super(message);
	}

	public BaseRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public BaseRuntimeException(Throwable cause) {
		super(cause);
	}

	public BaseRuntimeException(String message, int code) {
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
