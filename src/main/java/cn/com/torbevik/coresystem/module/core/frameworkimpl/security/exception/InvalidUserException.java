package cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception;

/**
 * 用户被锁定/无效: the user may not log in.
 */
public class InvalidUserException extends AuthorizeException {

	private static final long serialVersionUID = 1L;

	public InvalidUserException() {
		// Callers tell this failure apart only by its message key.
		super(AUTHORIZE_INVALID_USER);
	}
}
