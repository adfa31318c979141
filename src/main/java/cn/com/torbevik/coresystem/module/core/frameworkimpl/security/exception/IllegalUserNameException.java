package cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception;

/**
 * 非法用户名: the user name has an illegal format.
 */
public class IllegalUserNameException extends AuthorizeException {

	private static final long serialVersionUID = 1L;

	public IllegalUserNameException() {
		// Callers tell this failure apart only by its message key.
		super(AUTHORIZE_ILLEGAL_USERNAME);
	}
}
