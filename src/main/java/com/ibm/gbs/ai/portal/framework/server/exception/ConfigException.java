/*
 * Unchecked exception for configuration failures; each constructor passes straight to
 * BaseRuntimeException, unchanged.
 */
package com.ibm.gbs.ai.portal.framework.server.exception;

/** Missing or unreadable configuration. */
public class ConfigException extends BaseRuntimeException {

	private static final long serialVersionUID = 1L;

	public ConfigException() {
		super();
	}

	public ConfigException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its stack trace is preserved.
	 */
	public ConfigException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfigException(Throwable cause) {
		super(cause);
	}

	public ConfigException(String message, int code) {
		super(message, code);
	}
}
