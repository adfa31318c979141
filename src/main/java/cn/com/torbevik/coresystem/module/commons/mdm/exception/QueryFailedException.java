/*
 * Unchecked exception for a failed data query, whose message comes entirely from the caller.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.exception;

/**
 * 功能：查询数据异常
 * @ClassName: QueryFailedException 
 *
 */
public class QueryFailedException extends RuntimeException{
	private static final long serialVersionUID = 25221209135747686L;
	
	public QueryFailedException(String mes){
		super(mes);
	}

}
