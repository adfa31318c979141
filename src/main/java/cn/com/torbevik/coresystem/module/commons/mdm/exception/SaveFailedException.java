/*
 * Unchecked exception for a failed save operation, carrying only the message text the caller
 * provides.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**
 * 功能：保存异常
 * @ClassName: SaveFailedException 
 *
 */
public class SaveFailedException extends RuntimeException{
	private static final long serialVersionUID = 25221209135747686L;
	
	public SaveFailedException(String mes){
		super(mes);
	}

}
