/*
 * Unchecked exception for an invalid scan code, holding just the message text the caller supplies.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**
 *功能：无效扫描码异常类
 *
 */
public class InvalidScanCodeException extends RuntimeException {
	private static final long serialVersionUID = -4891065661848298374L;

	public InvalidScanCodeException(String mes) {
		super(mes);
	}

}
