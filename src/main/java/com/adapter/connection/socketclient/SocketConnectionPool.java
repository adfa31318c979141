/*
 * Gives the connection pool base class two prefixed configuration keys, one for pool capacity and
 * one for the connection class name. The no-argument constructor passes "Socket" as the prefix,
 * and the map is returned uncleared.
 */
package com.adapter.connection.socketclient;

import com.framework.connection.client.BaseClientConPool;
import com.framework.exception.EsbException;

import java.util.Hashtable;

/**
 * Socket连接池管理.
 */
public class SocketConnectionPool extends BaseClientConPool {

	/**
	 * 默认构造函数.
	 */
	public SocketConnectionPool() throws EsbException {
		super("Socket");
	}

	/**
	 * 构造函数.
	 */
	public SocketConnectionPool(String in_prefix) throws EsbException {
		super(in_prefix);
	}

	/**
	 * 初始化配置对象.
	 * 
	 * @return 配置对象
	 */
	protected Hashtable<String, Object> initCfgData() {
		Hashtable<String, Object> paras = new Hashtable<String, Object>();
		paras.put("CLIENT_CONNECTION_POOL_CAPABILITY", prefix
				+ "ConnectionPool.Capability");
		// When the prefix matches, this is the same key that the connection classes use for
		// CLASS_NAME.
		paras.put("CLIENT_CONNECTION_CLASSNAME", prefix
				+ "Connection.ClassName");
		return paras;
	}

}
