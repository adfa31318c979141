package com.talnelin.coresystem.module.expcommon.client.utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Excel解析工具
 *
 */
public abstract  class AbstractParseExcel implements IParseExcel{
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * A fixed Windows path shared by every subclass; getOutputFileDirectory returns it unchanged.
	 */
	protected static final String outputFileDir = "d:\\yto\\Exp\\temp";


	/**
	 * 获取Excel输出文件的路径
	 */
	public String getOutputFileDirectory(){
		return outputFileDir;
	}
	

}
