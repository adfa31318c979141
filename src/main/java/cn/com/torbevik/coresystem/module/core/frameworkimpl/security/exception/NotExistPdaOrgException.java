/*
 * Refusal when the bound org is missing; its constructor passes the literal key
 * Authorize.illegal.NotThisOrg upward.
 */
package cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception;

/**
 * 用户所绑定的机构不存在 (not this org).
 */
public class NotExistPdaOrgException extends AuthorizeException {

	private static final long serialVersionUID = 1L;

	public NotExistPdaOrgException() {
		super("Authorize.illegal.NotThisOrg");
	}
}
