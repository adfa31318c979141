/*
 * Unchecked exception built only from a message, with no constructor taking a cause.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.exception;

public class ListFailureException extends RuntimeException {

	private static final long serialVersionUID = 25221209135747686L;
	
	public ListFailureException(String mes){
		super(mes);
	}

}
