package com.talnelin.coresystem.module.mdmintprice.client.service;

/**
 * Unchecked failure of a BeanShell price script (evaluation error or missing result).
 */
public class BeanShellException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BeanShellException(String message) {
		super(message);
	}

	/**
	 * Keeps the interpreter's own error as the cause.
	 */
	public BeanShellException(String message, Throwable cause) {
		super(message, cause);
	}
}
