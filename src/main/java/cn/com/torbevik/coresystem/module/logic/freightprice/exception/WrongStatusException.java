/*
 * Unchecked exception that holds only a message text, so throwers need no throws clause.
 */
package cn.com.torbevik.coresystem.module.logic.freightprice.exception;

public class WrongStatusException extends RuntimeException {

	private static final long serialVersionUID = -6421742921034455996L;

	public WrongStatusException(String mes) {
		super(mes);
	}
}
