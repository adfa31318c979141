/*
 * Authorization failure requiring a password change, built from an AUTHORIZE_PASSWORD_CHANGE value
 * that is not defined in this class.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**用户密码需要修改*/
public class PwdNeedChangeException extends AuthorizeException {
	private static final long serialVersionUID = -1450771675130745019L;

	public PwdNeedChangeException() {
        super(AUTHORIZE_PASSWORD_CHANGE);
    }
}
