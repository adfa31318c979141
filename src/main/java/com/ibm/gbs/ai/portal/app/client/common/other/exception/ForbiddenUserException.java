/*
 * A PermissionNotAssignedException subtype, so any catch of that parent type also catches it; the
 * four constructors hand their message and cause straight to the parent unchanged.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.exception;

import com.ibm.gbs.ai.portal.framework.server.exception.PermissionNotAssignedException;

public class ForbiddenUserException extends PermissionNotAssignedException{

	private static final long serialVersionUID = 1L;

	public ForbiddenUserException() {
		super();
	}

	public ForbiddenUserException(String message, Throwable cause) {
		super(message, cause);
	}

	public ForbiddenUserException(String message) {
		super(message);
	}

	public ForbiddenUserException(Throwable cause) {
		super(cause);
	}

}
