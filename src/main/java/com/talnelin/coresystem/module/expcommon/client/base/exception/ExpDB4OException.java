/*
 * Exception built only with a message, which the constructor passes to the inherited
 * setErrorMessage.
 */
package com.talnelin.coresystem.module.expcommon.client.base.exception;

/**
 * 客户端DB4o异常
 */
public class ExpDB4OException extends ExpException {

	public ExpDB4OException(String errorMessage) {
		setErrorMessage(errorMessage);
	}
}
