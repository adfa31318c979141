/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.exception;

public class InvalidScanCodeException extends RuntimeException {

	private static final long serialVersionUID = 25221209135747686L;
	
	public InvalidScanCodeException(String mes){
		super(mes);
	}

}
