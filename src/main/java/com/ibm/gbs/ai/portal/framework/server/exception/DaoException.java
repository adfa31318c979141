package com.ibm.gbs.ai.portal.framework.server.exception;

/** Data access failure; the code tells the kind of failure (1 = SQL error). */
public class DaoException extends BaseRuntimeException {

	private static final long serialVersionUID = 1L;

	public DaoException() {
		super();
	}

	public DaoException(String message) {
		super(message);
	}

	public DaoException(String message, Throwable cause) {
		super(message, cause);
	}

	public DaoException(Throwable cause) {
		super(cause);
	}

	/**
	 * Use code 1 for SQL errors; the other constructors leave the code 0.
	 */
	public DaoException(String message, int code) {
		super(message, code);
	}
}
