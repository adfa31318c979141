/*
 * Checked business-rule exception, so callers must catch or declare it; each constructor passes
 * straight to BaseException.
 */
package com.ibm.gbs.ai.portal.framework.server.exception;

/** Checked business-rule violation. */
public class BizCheckedException extends BaseException {

	private static final long serialVersionUID = 1L;

	public BizCheckedException() {
		super();
	}

	public BizCheckedException(String message) {
		super(message);
	}

	public BizCheckedException(String message, Throwable cause) {
		super(message, cause);
	}

	public BizCheckedException(Throwable cause) {
		super(cause);
	}

	/**
	 * The only constructor that sets the code; the others leave it 0 until setCode.
	 */
	public BizCheckedException(String message, int code) {
		super(message, code);
	}
}
