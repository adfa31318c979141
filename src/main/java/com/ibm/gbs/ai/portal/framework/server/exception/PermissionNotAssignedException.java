/*
 * Runtime exception thrown when a user may not perform an operation; like the other exceptions of
 * this package it offers five constructors that forward a message, a cause or a code to
 * BaseRuntimeException.
 */
package com.ibm.gbs.ai.portal.framework.server.exception;

/** The user lacks the permission for the requested operation. */
public class PermissionNotAssignedException extends BaseRuntimeException {

	private static final long serialVersionUID = 1L;

	public PermissionNotAssignedException() {
		super();
	}

	public PermissionNotAssignedException(String message) {
		super(message);
	}

	public PermissionNotAssignedException(String message, Throwable cause) {
		super(message, cause);
	}

	public PermissionNotAssignedException(Throwable cause) {
		super(cause);
	}

	public PermissionNotAssignedException(String message, int code) {
		super(message, code);
	}
}
