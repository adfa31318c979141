package com.framework.connection.server.niosocket;

/**
 * Connection settings for an NIO socket server. Ports, thread counts and timeouts are read by the
 * server implementation. Reader and writer class names are names of classes to instantiate.
 */
public interface INioParameter {
	
	/**
	 * 类名
	 * @return
	 */
	public String getClassName();
	
	/**
	 * 服务端口
	 * @return
	 */
	public int getServerPort();

	/**
	 * 读线程类名
	 * @return
	 */
	public String getReaderClassName();
	
	/**
	 * 读线程数量
	 * @return
	 */
	public int getReaderNum();
	
	/**
	 * 前置机端口
	 * @return
	 */
	public int getClientPort();
	
	/**
	 * 写线程类名
	 * @return
	 */
	public String getWriterClassName();
	
	/**
	 * 写线程数量
	 * @return
	 */
	public int getWriterNum();
	
	/**
	 * 实例名
	 * @return
	 */
	public String getClassInstance();
	
	/**
	 * 连接超时
	 * @return
	 */
	public int getServerTimeOut();
	
	/**
	 * 连接类型
	 * @return
	 */
	public int getConType();
	
	/**
	 * 客户端超时
	 * @return
	 */
	public int getClientTimeOut();
	
	/**
	 * The meaning and unit of these three values are set by the implementing class.
	 */
	public int getDataLength();
	
	public String getWriterBuffer();
	
	public String getReaderBuffer();
}
