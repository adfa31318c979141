package cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception;

/**
 * 非法密码格式: the password has an illegal format, or its confirmation does not match.
 */
public class IllPasswordException extends AuthorizeException {

	private static final long serialVersionUID = 1L;

	public IllPasswordException() {
		// Callers tell this failure apart only by its message key.
		super(AUTHORIZE_ILLEGAL_PASSWORD);
	}
}
