/*
 * Unchecked business-rule exception, needing no throws clause; each constructor passes straight to
 * BaseRuntimeException.
 */
package com.ibm.gbs.ai.portal.framework.server.exception;

/** Business-rule violation (unchecked). */
public class BizException extends BaseRuntimeException {

	private static final long serialVersionUID = 1L;

	public BizException() {
		super();
	}

	public BizException(String message) {
		super(message);
	}

	public BizException(String message, Throwable cause) {
		super(message, cause);
	}

	public BizException(Throwable cause) {
		super(cause);
	}

	/**
	 * Only this constructor sets the code; otherwise it stays 0 until setCode.
	 */
	public BizException(String message, int code) {
		super(message, code);
	}
}
