/*
 * Authorization failure for a login from outside this organisation, where each instance passes
 * AuthorizeException the same fixed string and callers cannot change it.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**
* @functionDescription： 非本机构登录
*/
public class NotExistPdaOrgException extends AuthorizeException {

	private static final long serialVersionUID = -8223801794137567079L;
	
	private static String IllegalPdaOrgKey = "Authorize.illegal.NotThisOrg";//非本机构


	public NotExistPdaOrgException() {
        super(IllegalPdaOrgKey);
    }
}
