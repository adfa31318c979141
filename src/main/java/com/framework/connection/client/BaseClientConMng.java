/*
 * Sends one request through a client connection chosen by the configured connection mode, and
 * reports every outcome through the DataBean instead of throwing. Subclasses supply initCfgData,
 * whose table maps ClientConConstants names to ConfigManager keys, so each setting is looked up
 * twice: props gives the key and ConfigManager gives the value. In pool mode a connection is
 * borrowed from the configured pool and returned afterwards, with the configured single connection
 * as a fallback. In singleton mode the single connection is used directly. After an unexpected
 * exception the ConfigManager reference and the key table are reloaded before the next call.
 */
package com.framework.connection.client;

import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.Hashtable;

public abstract class BaseClientConMng implements IClientConMng {
	/**
	 * Filled by initCfgData in both constructors and again after a failed call; processConnection
	 * reads it without checking for null.
	 */
	private java.util.Hashtable<String, Object> props = null;

	private ConfigManager cm = null;

	/**
	 * 配置文件适配器命名前缀
	 */
	protected String prefix = null;

	public BaseClientConMng() throws EsbException {
		cm = ConfigManager.getInstance();
		if (cm == null) {
			// Construction fails with E000A001 when no ConfigManager instance is available, so
			// processConnection can assume cm is set.
			throw new EsbException("E000A001", "-Lack ConfigManager");
		}

		props = initCfgData();
	}

	public BaseClientConMng(String prefix) throws EsbException {
		// Stored before initCfgData is called, so an override can build its keys from the prefix;
		// the no-argument constructor leaves it null.
		this.prefix = prefix;

		cm = ConfigManager.getInstance();
		if (cm == null) {
			throw new EsbException("E000A001", "-Lack ConfigManager");
		}

		props = initCfgData();
	}

	// #
	// #ConnectionMode
	// #0 is Connection Pool.
	// #1 is Connection SingLeton.
	// #2 is Connection Instance.
	// #STDLTMS[i].ConnectionMode=0
	/*
	 * [处理报文发送和接收](非 Javadoc)
	 * 
	 * @see com.framework.connection.client.IClientConMng#processConnection(com.framework.dommsg.MsgObject,
	 * com.framework.connection.client.DataBean)
	 */
	public void processConnection(MsgObject mo, DataBean databean) {
		try {
			IClientCon con = null;

			// A missing mode resolves to null, which matches neither branch and ends in the final
			// failure branch.
			String connMode = (String) cm.get(props
					.get(ClientConConstants.CLIENTCONMODE));
			// 连接池模式
			if (IClientCon.KEY_CONNECTION_MODE_POOL.equals(connMode)) {
				// Cleared when the fallback single connection is used, so that a connection the
				// pool never handed out is not pushed into it.
				boolean needRealseConnFromPool = true;

				IClientConPool pool = (IClientConPool) cm.get(props
						.get(ClientConConstants.CLIENTCONPOOLINSTANCE));
				// 连接池存在时从连接池中获取连接
				if (pool != null) {
					try {
						con = pool.getConnection();
					} catch (Exception e) {
						// A pool that throws while lending leaves execute uncalled; the caller
						// sees STATUS_FAIL_SENDMSG, which sets error code E000A702.
						databean
								.setReceiveMsgInfo(
										DataBean.STATUS_FAIL_SENDMSG,
										"Exception Can't get connection from pool"
												.getBytes());
						return;
					}
					// 获取单例连接
					if (con == null) {
						// The pool returned no connection, so the configured single instance
						// serves this request instead.
						con = (IClientCon) cm.get(props
								.get(ClientConConstants.CLIENTCONINSTANCE));
						needRealseConnFromPool = false;
						// 若获取单例连接为空则返回错误。
						if (con == null) {
							databean
									.setReceiveMsgInfo(
											DataBean.STATUS_FAIL_SENDMSG,
											"Exception Can't get connection from pool"
													.getBytes());
							return;
						}
					}
					// A failure inside execute still releases the connection before the outer catch.
					try {
						con.execute(mo, databean);
					} finally {
						// 将连接放回连接池
						if (needRealseConnFromPool) {
							pool.releaseConnection(con);
						}
					}
					return;
				} else {
					databean.setReceiveMsgInfo(DataBean.STATUS_FAIL_SENDMSG,
							"Adapter Connection Pool Instance is not found.".getBytes());
					return;
				}
			}
			// 单例模式
			else if (IClientCon.KEY_CONNECTION_MODE_SINGLTON.equals(connMode)) {
				// The same single instance is shared by every caller in this mode, with no locking
				// here.
				con = (IClientCon) cm.get(props
						.get(ClientConConstants.CLIENTCONINSTANCE));
				if (con != null) {
					con.execute(mo, databean);
				} else {
					// Only the status and error code tell the caller what went wrong here; the
					// received message is left null.
					databean.setReceiveMsgInfo(DataBean.STATUS_FAIL_SENDMSG,
										null);
				}
				return;
			} else {
				// Any mode other than "0" or "1", including the instance mode "2", is reported as
				// a send failure.
				databean
						.setReceiveMsgInfo(
								DataBean.STATUS_FAIL_SENDMSG,
								" Unknown Adapter Connection Err - such as ConnectionMode is not found in the config file."
										.getBytes());
				return;
			}
		} catch (Exception ex) {
			Log.getInstance().stdError(ex);
			// Exceptions thrown by execute or by a config lookup land here and are reported as a
			// send failure with a generic message.
			databean.setReceiveMsgInfo(DataBean.STATUS_FAIL_SENDMSG,
					" Unknown Adapter Connection Err.".getBytes());
			try {
				// Reloading cm and props lets a corrected configuration take effect on the next
				// call; if the reload itself fails, it is logged and the old values stay.
				cm = ConfigManager.getInstance();
				props = initCfgData();
			} catch (Exception e) {
				Log.getInstance().stdFatal(e);
			}
		}
	}

	/**
	 * 配置参数初始化
	 */
	abstract protected Hashtable<String, Object> initCfgData();
}
