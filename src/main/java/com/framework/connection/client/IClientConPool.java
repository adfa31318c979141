package com.framework.connection.client;

import com.framework.exception.EsbException;

/**
 * Implementations hand out connections and take them back. Callers must release each connection
 * they obtain.
 */
public interface IClientConPool {
	/**
	 * 获取连接池中的连接
	 * 
	 * @return IClientCon
	 * @throws EsbException
	 */
	public IClientCon getConnection() throws EsbException;

	/**
	 * 将连接重新放回连接池
	 * 
	 * @param con
	 */
	public void releaseConnection(IClientCon con);

	/**
	 * 关闭连接池
	 * 
	 * @throws EsbException
	 */
	public void close() throws EsbException;
}
