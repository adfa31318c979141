/*
 * Holds the property key names for five remote services: device save, device query, vehicle bind,
 * vehicle query and vehicle upload. Each service has six keys: host, port, context, action url,
 * action suffix and locale. Some constant names end in _LOCAL and one in _LOCALE, but all six
 * locale key strings end in ".locale". getCardPropConfig loads exp-cardswing.properties under the
 * module's package scope through AppPropsUtil. Callers then read values with these constants as
 * keys. No method here reads a value, so how the parts of a service address combine is left to the
 * caller.
 */
package com.talnelin.coresystem.module.expcardswing.client.common;

import com.ibm.gbs.ai.portal.framework.client.properties.AppPropsUtil;

import java.util.Properties;

/**
 * 刷卡相关配置文件
 * 
 */
public class CardProps {
	
	/** 设备保存服务器HOST */
	public static final String DEVICE_SAVE_SERVER_HOST = "device.save.server.host"; 
	
	/** 设备保存服务器端口 */
	public static final String DEVICE_SAVE_SERVER_PORT = "device.save.server.port"; 
	
	/** 设备保存服务器上下文 */
	public static final String DEVICE_SAVE_SERVER_CONTEXT = "device.save.server.context"; 
	
	/** 设备保存服务器标识 */
	public static final String DEVICE_SAVE_ACTION_URL = "device.save.action.url"; 
	
	/** 设备保存服务器Action后缀*/
	public static final String DEVICE_SAVE_SERVER_ACTION_SUFFIX = "device.save.server.action.suffix";
	
	/** 设备保存服务器语言环境 */
	public static final String DEVICE_SAVE_SERVER_LOCALE = "device.save.server.locale"; 
	
	/** 设备查询服务器HOST */
	public static final String DEVICE_QUERY_SERVER_HOST = "device.query.server.host"; 
	
	/** 设备查询服务器端口 */
	public static final String DEVICE_QUERY_SERVER_PORT = "device.query.server.port"; 
	
	/** 设备查询服务器上下文 */
	public static final String DEVICE_QUERY_SERVER_CONTEXT = "device.query.server.context"; 
	
	/** 设备查询服务器标识 */
	public static final String DEVICE_QUERY_ACTION_URL = "device.query.action.url"; 
	
	/** 设备查询服务器Action后缀*/
	public static final String DEVICE_QUERY_SERVER_ACTION_SUFFIX = "device.query.server.action.suffix";
	
	/** 设备查询服务器语言环境 */
	public static final String DEVICE_QUERY_SERVER_LOCAL = "device.query.server.locale"; 
	
	/** 车牌绑定服务器HOST */
	public static final String VEHICLE_BIND_SERVER_HOST = "vehicle.bind.server.host"; 
	
	/** 车牌绑定服务器端口 */
	public static final String VEHICLE_BIND_SERVER_PORT = "vehicle.bind.server.port"; 
	
	/** 车牌绑定务器上下文 */
	public static final String VEHICLE_BIND_SERVER_CONTEXT = "vehicle.bind.server.context"; 
	
	/** 车牌绑定服务器标识 */
	public static final String VEHICLE_BIND_ACTION_URL = "vehicle.bind.action.url"; 
	
	/** 车牌绑定服务器Action后缀*/
	public static final String VEHICLE_BIND_SERVER_ACTION_SUFFIX = "vehicle.bind.server.action.suffix";
	
	/** 车牌绑定服务器语言环境 */
	public static final String VEHICLE_BIND_SERVER_LOCAL = "vehicle.bind.server.locale"; 
	
	/** 车牌查询服务器HOST */
	public static final String VEHICLE_QUERY_SERVER_HOST = "vehicle.query.server.host"; 
	
	/** 车牌查询服务器端口 */
	public static final String VEHICLE_QUERY_SERVER_PORT = "vehicle.query.server.port"; 
	
	/** 车牌查询服务器上下文 */
	public static final String VEHICLE_QUERY_SERVER_CONTEXT = "vehicle.query.server.context"; 
	
	/** 车牌查询服务器标识 */
	public static final String VEHICLE_QUERY_ACTION_URL = "vehicle.query.action.url"; 
	
	/** 车牌查询服务器Action后缀*/
	public static final String VEHICLE_QUERY_SERVER_ACTION_SUFFIX = "vehicle.query.server.action.suffix";
	
	/** 车牌查询服务器语言环境 */
	public static final String VEHICLE_QUERY_SERVER_LOCAL = "vehicle.query.server.locale"; 
	
	/**
	 * 车牌数据上送服务器域名
	 */
	public static final String VEHICLE_UPLOAD_SERVER_HOST ="vehicle.upload.server.host";	
	
	/**
	 * 车牌数据上送服务器端口
	 */
	public static final String VEHICLE_UPLOAD_SERVER_PORT ="vehicle.upload.server.port";	
	
	/**
	 * 车牌数据上送服务器上下文
	 */
	public static final String VEHICLE_UPLOAD_SERVER_CONTEXT ="vehicle.upload.server.context";	
	
	/**
	 * 车牌数据上送服务器标识
	 */
	public static final String VEHICLE_UPLOAD_ACTION_URL ="vehicle.upload.action.url";	
	
	/**
	 * 车牌数据上送服务器ACTION后缀
	 */
	public static final String VEHICLE_UPLOAD_SERVER_ACTION_SUFFIX ="vehicle.upload.server.action.suffix";	
	
	/**
	 * 车牌数据上送服务器locale
	 */
	public static final String VEHICLE_UPLOAD_SERVER_LOCAL ="vehicle.upload.server.locale";	
	/**
	 * 获取配置信息
	 * 
	 * @return Properties
	 */
	public static Properties getCardPropConfig() {
		// Whatever loadAppConfig returns replaces the null start value and is passed straight
		// back, so callers should allow for a null or empty result.
		Properties result = null;
		// Each call runs loadAppConfig again; this class keeps no copy, so any caching is up to
		// AppPropsUtil.
		result = AppPropsUtil.loadAppConfig("com.talnelin.coresystem.module.expcardswing.client", "exp-cardswing.properties");
		return result;
	}
}
