/*
 * Refusal for an unbound device; its constructor passes the literal key
 * Authorize.illegal.LoginTermminal, which has no constant.
 */
package cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception;

/**
 * 此PDA设备没有被绑定 (illegal login terminal).
 */
public class NotExistPdaUserException extends AuthorizeException {

	private static final long serialVersionUID = 1L;

	public NotExistPdaUserException() {
		super("Authorize.illegal.LoginTermminal");
	}
}
