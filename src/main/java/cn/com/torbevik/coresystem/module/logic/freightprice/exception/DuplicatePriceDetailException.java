/*
 * Unchecked exception that carries only a message, so callers are not forced to declare or catch
 * it.
 */
package cn.com.torbevik.coresystem.module.logic.freightprice.exception;

public class DuplicatePriceDetailException extends RuntimeException {

	private static final long serialVersionUID = 25221209135747686L;

	public DuplicatePriceDetailException(String mes) {
		super(mes);
	}
}
