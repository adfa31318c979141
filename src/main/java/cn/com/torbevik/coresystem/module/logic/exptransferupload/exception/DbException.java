package cn.com.torbevik.coresystem.module.logic.exptransferupload.exception;

/**
 * A database (JDBC transaction) failure, carrying the SQLException as its cause.
 */
public class DbException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Used when no underlying exception exists to chain.
	 */
	public DbException(String message) {
		super(message);
	}

	/**
	 * Keep the SQLException as the cause so its stack trace and SQL state can still be reached
	 * through getCause.
	 */
	public DbException(String message, Throwable cause) {
		super(message, cause);
	}
}
