package com.framework.connection.client;

/**
 * <pre>
 *    定义客户端连接组件常量
 * </pre>
 * 
 */
public interface ClientConConstants {
	/**
	 * 组件类名
	 */
	public static final String CLASSNAME = "CLASS_NAME";
	
	/**
	 * 客户端连接池时延
	 */
	public static final String CLIENTCONPOOLTIMEOUT = "CLIENT_CONNECTION_POOL_TIMEOUT";
			
	/**
	 * 客户端连接池容量
	 */
	public static final String CLIENTCONPOOLCAPABILITY = "CLIENT_CONNECTION_POOL_CAPABILITY";

	/**
	 * 客户端连接池类名
	 */
	public static final String CLIENTCONPOOLCLASSNAME = "CLIENT_CONNECTION_POOL_CLASSNAME";
			
	/**
	 * 客户端连接池ConfigManager关键字
	 */
	public static final String CLIENTCONPOOLINSTANCE = "CLIENT_CONNECTION_POOL_INSTANCE";
	
	/**
	 * 客户端连接ConfigManager关键字
	 */
	public static final String CLIENTCONINSTANCE = "CLIENT_CONNECTION_INSTANCE";
			
	/**
	 * 客户端连接类名
	 */
	public static final String CLIENTCONCLASSNAME = "CLIENT_CONNECTION_CLASSNAME";
			
	/**
	 * 客户端连接选择接口，用以区分客户端若采用连接池模式、单例模式或是实例化模式。
	 */
	public static final String CLIENTCONMODE = "CLIENT_CONNECTION_MODE";
	
}
