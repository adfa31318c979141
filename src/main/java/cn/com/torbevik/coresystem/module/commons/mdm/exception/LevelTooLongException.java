/*
 * Unchecked exception for an operation that affects too many levels, carrying only a
 * caller-supplied message.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**
 * 影响层数过多异常
 * @ClassName: LevelTooLongException 
 *
 */
public class LevelTooLongException extends RuntimeException{
	private static final long serialVersionUID = 25221209135747686L;
	
	public LevelTooLongException(String mes){
		super(mes);
	}

}
