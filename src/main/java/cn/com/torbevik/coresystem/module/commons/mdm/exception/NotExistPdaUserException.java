/*
 * Authorization failure for an illegal login terminal, created without arguments, so every
 * instance hands AuthorizeException one identical fixed string.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**
* @functionDescription： 非法登录终端
*/
public class NotExistPdaUserException extends AuthorizeException {

	private static final long serialVersionUID = -8223801794137567078L;
	
	private static String IllegalPdaUserNameKey = "Authorize.illegal.LoginTermminal";//非法登陆终端


	public NotExistPdaUserException() {
        super(IllegalPdaUserNameKey);
    }
}
