/*
 * Runtime exception for a failed operation; its five constructors only forward a message, a cause
 * or an int code to BaseRuntimeException.
 */
package com.ibm.gbs.ai.portal.framework.server.exception;

/** A failed operation, e.g. a transport failure. */
public class OperationException extends BaseRuntimeException {

	private static final long serialVersionUID = 1L;

	public OperationException() {
		super();
	}

	public OperationException(String message) {
		super(message);
	}

	public OperationException(String message, Throwable cause) {
		super(message, cause);
	}

	public OperationException(Throwable cause) {
		super(cause);
	}

	/**
	 * The int code is passed on unchanged to BaseRuntimeException.
	 */
	public OperationException(String message, int code) {
		super(message, code);
	}
}
