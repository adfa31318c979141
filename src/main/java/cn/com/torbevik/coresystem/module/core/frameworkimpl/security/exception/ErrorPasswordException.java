/*
 * Wrong-password refusal; its only constructor passes the key AUTHORIZE_ERROR_PASSWORD to
 * AuthorizeException.
 */
package cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception;

/**
 * 密码错误.
 */
public class ErrorPasswordException extends AuthorizeException {

	private static final long serialVersionUID = 1L;

	public ErrorPasswordException() {
		super(AUTHORIZE_ERROR_PASSWORD);
	}
}
