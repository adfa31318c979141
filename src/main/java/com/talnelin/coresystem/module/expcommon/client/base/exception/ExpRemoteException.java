/*
 * Exception whose only constructor stores the given message through the inherited setErrorMessage.
 */
package com.talnelin.coresystem.module.expcommon.client.base.exception;

/**
 * 客户端远程异常
 */
public class ExpRemoteException extends ExpException {
	
	public ExpRemoteException(String errorMessage) {
		setErrorMessage(errorMessage);
	}
}
