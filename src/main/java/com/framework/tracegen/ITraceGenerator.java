package com.framework.tracegen;

import com.framework.exception.EsbException;

/** 
 * 交易流水号接口.<br>
 *  ITraceGenerator.TRACE_GENERATOR_TRACELENGTH参数用来设置流水号的最大长度。<br>
 *  
 */
public interface ITraceGenerator {
	/** 流水号初始化异常 */
	public static final String ERROR_TRACEGEN_INIT = "EEE2200681";
	/** 流水号文件保存异常 */	
	public static final String ERROR_TRACEGEN_SAVEDATA = "EEE2200682";
	/** 流水号获取异常 */
	public static final String ERROR_TRACEGEN_GETVALUE = "EEE2200683";
	/** 缓存管理器获取异常 */
	public static final String ERROR_CACHE_ERROR = "EEE2200685";
	/** 流水号超出区间 */
	public static final String ERROR_TRACEGEN_UNAVAIL = "EEE2200684";
	
	/** 流水号实例 */
	public static final String TRACE_GENERATOR_INSTANCE = "TraceGenerator.Instance";
	/** 流水号长度 */
	public static final String TRACE_GENERATOR_TRACELENGTH = "TraceGenerator.TraceLength";

	/** 获取下一条流水号 */
	public long getNextValue() throws EsbException;
}
