/*
 * Unchecked exception for failed initialisation, whose only constructor passes the caller's
 * message straight to RuntimeException.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**
 * 初始化异常
 * @ClassName: InitFailedException 
 * @Description: 初始化异常
 *
 */
public class InitFailedException extends RuntimeException{
	private static final long serialVersionUID = 25221209135747686L;
	
	public InitFailedException(String mes){
		super(mes);
	}

}
