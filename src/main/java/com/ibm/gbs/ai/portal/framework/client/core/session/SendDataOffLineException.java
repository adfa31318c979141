/*
 * Unchecked exception with the four usual RuntimeException constructors, so it can carry any mix
 * of message and cause.
 */
package com.ibm.gbs.ai.portal.framework.client.core.session;

public class SendDataOffLineException extends RuntimeException {

	private static final long serialVersionUID = -4358223062603607448L;

	public SendDataOffLineException() {
		super();
	}

	public SendDataOffLineException(String message, Throwable cause) {
		super(message, cause);
	}

	public SendDataOffLineException(String message) {
		super(message);
	}

	public SendDataOffLineException(Throwable cause) {
		super(cause);
	}

}
