/*
 * Unknown-user refusal; its only constructor passes the shared key AUTHORIZE_NOT_EXIST_USER
 * upward.
 */
package cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception;

/**
 * 用户不存在.
 */
public class NotExistUserException extends AuthorizeException {

	private static final long serialVersionUID = 1L;

	public NotExistUserException() {
		super(AUTHORIZE_NOT_EXIST_USER);
	}
}
