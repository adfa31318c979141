/*
 * Builds the settings for a socket client connection. It maps each fixed setting name to a
 * configuration key made of prefix plus a suffix, then hands that map to NioParameter.initCfgData.
 * The constructors only pass a prefix to the base class, and the no-argument one passes "Socket".
 */
package com.adapter.connection.socketclient;

import com.framework.connection.client.socket.BaseClientSocketConnection;
import com.framework.connection.para.niosocket.NioParameter;
import com.framework.exception.EsbException;

import java.util.Hashtable;

/**
 * Socket连接.
 */
public class SocketConnection extends BaseClientSocketConnection {

	/**
	 * 默认的构造函数.
	 */
	public SocketConnection() throws EsbException {
		super("Socket");
	}

	/**
	 * 构造函数.
	 */
	public SocketConnection( String in_prefix ) throws EsbException {
		super(in_prefix);
	}
	
	/**
	 * 初始化配置对象.
	 *
	 * @return 配置对象
	 */
	protected NioParameter initCfgData() {
		// 1.确定所有属性项
		Hashtable<String, Object> paras = new Hashtable<String, Object>();
		// If prefix is "Socket", CLASS_NAME maps to "SocketConnection.ClassName", and the other
		// five keys follow the same prefix-plus-suffix pattern.
		paras.put("CLASS_NAME", prefix+"Connection.ClassName");
		paras.put("IP", prefix+"Connection.IP");
		paras.put("PORT", prefix+"Connection.Port");
		paras.put("TIMEOUT", prefix+"Connection.Timeout");
		paras.put("MSGTIMEOUTGAP", prefix+"Connection.MessageTimeOutGap");
		paras.put("ISUSESERVICEIDTIMEOUT", prefix+"Connection.IsUsingServiceTimeOut");
		// 2.获取配置对象
		NioParameter nioParameter = NioParameter.initCfgData(paras);
		// 3.释放资源
		paras.clear();

		// paras has already been cleared at this point, so NioParameter.initCfgData must read
		// every value it needs during its own call.
		return nioParameter;
	}

}
