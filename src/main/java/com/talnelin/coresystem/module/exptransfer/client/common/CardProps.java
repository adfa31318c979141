package com.talnelin.coresystem.module.exptransfer.client.common;

import com.ibm.gbs.ai.portal.framework.client.properties.AppPropsUtil;

import java.util.Properties;

/**
 * 设备查询接口配置读取
 */
public class CardProps{
	//服务器ip
	public static final String DEVICE_QUERY_SERVER_HOST = "system.server.host";
	
	//服务器port
	public static final String DEVICE_QUERY_SERVER_PORT = "system.server.port";
	
	//服务上下文
	public static final String DEVICE_QUERY_SERVER_CONTEXT = "device.query.server.context";
	
	//查询设备路由接口
	public static final String DEVICE_QUERY_ACTION_URL = "device.query.action.url";
	
	//设备查询系统服务action后缀
    public static final String DEVICE_QUERY_SERVER_ACTION_SUFFIX = "system.server.action.suffix";
    
    /**
     * Unlike the other keys, this one is a bare "locale" with no "system." or "device." prefix.
     */
    public static final String DEVICE_QUERY_SERVER_LOCALE = "locale";
     
	
	/**
	 * 获取配置
	 * @return  配置信息
	 */
	public  static Properties getCardPropConfig(){
		Properties result = null;
		// Reloads sysconfig.properties for the "com.talnelin.coresystem.app.exp.main" app on every
		// call. Nothing is cached here, so callers that need several keys should keep the returned
		// Properties.
		result = AppPropsUtil.loadAppConfig("com.talnelin.coresystem.app.exp.main", "sysconfig.properties"); 
		return result;
	}
}
