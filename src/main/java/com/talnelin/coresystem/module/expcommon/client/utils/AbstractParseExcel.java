package com.talnelin.coresystem.module.expcommon.client.utils;

import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Excel解析工具
 *
 */
public abstract  class AbstractParseExcel implements IParseExcel{
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * The temp folder of the install location on the code's own platform ("d:\\yto\\Exp" there).
	 */
	protected static final String outputFileDir = "d:\\yto\\Exp\\temp";


	/**
	 * 获取Excel输出文件的路径: the temp folder under the install location.
	 */
	public String getOutputFileDirectory(){
		return ConfigFileLoader.getInstallLocation() + "temp";
	}
	

}
