/*
 * Runtime exception for service layer failures; each of its five constructors just hands its
 * message, cause or int code to BaseRuntimeException.
 */
package com.ibm.gbs.ai.portal.framework.server.exception;

/** Service layer failure. */
public class ServiceException extends BaseRuntimeException {

	private static final long serialVersionUID = 1L;

	public ServiceException() {
		super();
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}

	public ServiceException(String message, int code) {
		super(message, code);
	}
}
