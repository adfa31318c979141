/*
 * Another unchecked save-failure exception, which takes a single message supplied by the caller.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

public class SaveFailureException extends RuntimeException {
    public SaveFailureException(String mes) {
		super(mes);
	}

	private static final long serialVersionUID = 1L;

}
