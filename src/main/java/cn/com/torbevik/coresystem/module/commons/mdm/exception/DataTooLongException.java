/*
 * Unchecked exception for a query that returns too much data, carrying only the caller's message
 * text.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**
 * 查询数据太多异常
 * @ClassName: DataTooLongException 
 * @Description: 查询数据太多
 *
 */
public class DataTooLongException extends RuntimeException{
	private static final long serialVersionUID = 25221209135747686L;
	
	public DataTooLongException(String mes){
		super(mes);
	}

}
