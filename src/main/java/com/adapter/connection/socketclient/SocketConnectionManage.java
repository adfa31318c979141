/*
 * Gives the client connection manager a map from three setting names to prefixed configuration
 * keys: connection mode, pool instance and connection instance. Unlike the connection classes, the
 * map is returned without being cleared, so the caller receives all three entries.
 */
package com.adapter.connection.socketclient;

import com.framework.connection.client.BaseClientConMng;
import com.framework.exception.EsbException;

import java.util.Hashtable;

/**
 * 连接管理类.
 */
public class SocketConnectionManage extends BaseClientConMng {

	/**
	 * 构造函数.
	 */
	public SocketConnectionManage(String in_prefix) throws EsbException {
		super(in_prefix);
	}

	/**
	 * 构造函数.
	 */
	public SocketConnectionManage() throws EsbException {
		super("Socket");
	}

	/**
	 * 初始化配置对象.
	 *
	 * @return 配置对象
	 */
	protected Hashtable<String, Object> initCfgData() {
		Hashtable<String, Object> paras = new Hashtable<String, Object>();
		// If prefix is "Socket", this key is "SocketConnection.Mode".
		paras.put("CLIENT_CONNECTION_MODE", prefix+"Connection.Mode");
		paras.put("CLIENT_CONNECTION_POOL_INSTANCE", prefix+"ConnectionPool.Instance");
		paras.put("CLIENT_CONNECTION_INSTANCE", prefix+"Connection.Instance");
		return paras;
	}
}
