/*
 * Property keys whose values, in turn, name ConfigManager entries that NioParameter.initCfgData
 * reads.
 */
package com.framework.connection.para.niosocket;

public interface NioConstants {
	public final static String CLASSNAME = "CLASS_NAME";
	public final static String IP = "IP";
	public final static String PORT = "PORT";
	public final static String TIMEOUT = "TIMEOUT";
	public final static String MSGTIMEOUTGAP = "MSGTIMEOUTGAP";
	public final static String ISUSESERVICEIDTIMEOUT = "ISUSESERVICEIDTIMEOUT";		// Y-使用服务ID超时，N-不使用
}
