/*
 * Authorization failure for a user without mobile access, built without arguments, so every
 * instance passes AuthorizeException one fixed string that callers cannot vary.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**
* @functionDescription： 用户未开通移动端
*/
public class NotExistPdaIsusedException extends AuthorizeException {

	private static final long serialVersionUID = -8223801794137567080L;
	
	private static String IllegalPdaIsusedKey = "Authorize.illegal.IsNotOpen";//没有操作手机的权限


	public NotExistPdaIsusedException() {
        super(IllegalPdaIsusedKey);
    }
}
