/*
 * Login refusal; its only constructor passes the literal key Authorize.illegal.IsNotOpen, not a
 * shared constant.
 */
package cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception;

/**
 * 此PDA设备被禁用 / 用户未开通移动端.
 */
public class NotExistPdaIsusedException extends AuthorizeException {

	private static final long serialVersionUID = 1L;

	public NotExistPdaIsusedException() {
		super("Authorize.illegal.IsNotOpen");
	}
}
