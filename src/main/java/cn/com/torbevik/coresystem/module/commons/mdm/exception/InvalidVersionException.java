/*
 * Authorization failure for an invalid version, built without arguments so that every instance
 * hands AuthorizeException the same fixed string.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

public class InvalidVersionException extends AuthorizeException{

	private static final long serialVersionUID = -3373669443824295074L;
	private static String guiLoginVersionInvalid = "gui.login.version.invalid";
	public InvalidVersionException() {
		super(guiLoginVersionInvalid);
	}

}
