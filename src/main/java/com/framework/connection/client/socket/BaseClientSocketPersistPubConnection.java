/*
 * Publishes messages over a long-lived socket, writing each request and never reading a reply.
 * init opens the socket and its output stream, but a connect failure is only logged, so
 * construction still succeeds and execute connects later. execute runs one call at a time under
 * obj and makes up to five attempts, reconnecting whenever the socket is null or closed. Each
 * failed attempt closes the stream and socket and records code 1; a later success overwrites it
 * with code 0 and no payload. The output stream is kept in a field and reused across calls.
 */
package com.framework.connection.client.socket;

import com.framework.cache.ICacheManager;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.connection.client.DataBean;
import com.framework.connection.client.IClientCon;
import com.framework.connection.para.niosocket.NioParameter;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 长连接
 * 仅用于向客户端发送消息,不接收任何反馈消息
 */
public abstract class BaseClientSocketPersistPubConnection implements IClientCon, IConfigurable {
	protected String LOG_PREFIX = "BaseClientSocketPersistPubConnection";

	protected NioParameter cfgData = null;
	protected ICacheManager cache = null;
	/**
	 * Long-lived connection; a closed or null value makes execute reconnect.
	 */
	protected Socket client = null;

	/**
	 * Output stream of the current client, reused across calls and replaced on reconnect.
	 */
	protected DataOutputStream out = null;
	/**
	 * Protected, so subclasses can synchronize on the same lock as execute and refresh.
	 */
	protected Object obj = new Object();

	protected String prefix = null;

	public BaseClientSocketPersistPubConnection() throws EsbException {
		boolean ret = init();
		cache = (ICacheManager) ConfigManager.getInstance().get(
				"CacheManager.Instance");
		if (cache == null) {
			throw new EsbException("E000A401");
		}

		if (ret) {
			Log.getInstance().stdDebug(LOG_PREFIX + " init complete");
			return;
		}

		Log.getInstance().stdDebug(LOG_PREFIX + " init failed");
		throw new EsbException("E000A701");
	}

	public BaseClientSocketPersistPubConnection(String prefix)
			throws EsbException {
		this.prefix = prefix;
		boolean ret = init();
		cache = (ICacheManager) ConfigManager.getInstance().get(
				"CacheManager.Instance");
		if (cache == null) {
			throw new EsbException("E000A401");
		}
		if (ret) {
			Log.getInstance().stdDebug(LOG_PREFIX + " init complete");
			return;
		}
		Log.getInstance().stdDebug(LOG_PREFIX + " init failed");
		throw new EsbException("E000A701");
	}

	/**
	 * The inner catch swallows connect and stream errors, so only failures in initCfgData or the
	 * className access make init return false.
	 */
	private boolean init() {
		try {
			cfgData = initCfgData();
			if (cfgData.className != null) {
				LOG_PREFIX = cfgData.className;
			}
			try {
				Log.getInstance().stdDebug("create socket client");
				client = new Socket(cfgData.ip, cfgData.port);
				Log.getInstance()
						.stdDebug(
								"create socket client success"
										+ client.getRemoteSocketAddress());
				out = new DataOutputStream(client.getOutputStream());
			} catch (Exception e) {
				Log.getInstance().stdError(e);
			}
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	protected abstract NioParameter initCfgData();

	public void execute(MsgObject mo, DataBean bean) {
		synchronized (obj) {
			if (bean == null || bean.getSendMsg() == null) {
				if (bean != null) {
					bean.setReceiveMsgInfo(1, null);
				}
				return;
			}

			Log.getInstance().bizInfo(
					"Request: " + new String(bean.getSendMsg()), mo);
			// 发送失败时重连重试，最多5次
			for (int i = 1; i <= 5; i++) {
				try {
					if (client == null || client.isClosed()) {
						Log.getInstance().bizDebug("client is closed, so try to re-connect and count=" +i,  mo);
						Log.getInstance().bizDebug("create socket client", mo);
						client = new Socket(cfgData.ip, cfgData.port);
						Log.getInstance()
								.bizDebug(
										"create socket client success"
												+ client.getRemoteSocketAddress(), mo);
						// The old stream belonged to the closed socket and is closed before it is
						// replaced.
						if (out != null) {
							out.close();
						}
						out = new DataOutputStream(client.getOutputStream());
					}
					// Covers a socket that was opened without a stream, for example when
					// getOutputStream failed in init.
					if (out == null) {
						out = new DataOutputStream(client.getOutputStream());
					}
					out.write(bean.getSendMsg());
					out.flush();

					// Nothing is read back, so success is code 0 with a null payload.
					bean.setReceiveMsgInfo(0, null);
					Log.getInstance().bizDebug(
							"send message success "
									+ client.getRemoteSocketAddress(), mo);
					break;
				} catch (Exception ex) {
					Log.getInstance().bizError(ex, mo);
					if (out != null) {
						try {
							out.close();
						} catch (Exception ex2) {

						}
					}
					if (client != null) {
						try {
							client.close();
						} catch (Exception ex2) {

						}
					}
					handleSendMsgException(bean, ex);
				}
			}
		}
	}

	public boolean isValid() {
		if (cfgData == null) {
			return false;
		}
		return true;
	}

	public void close() {
		release();
	}

	public void refresh() throws EsbException {
		synchronized (obj) {
			cache = (ICacheManager) ConfigManager.getInstance().get(
					"CacheManager.Instance");
			if (cache == null) {
				throw new EsbException("E000A401");
			}

			boolean ret = init();
			if (!ret) {
				Log.getInstance().stdError(LOG_PREFIX + " refresh failed");
				throw new EsbException("E000A701");
			}

			Log.getInstance().stdDebug(LOG_PREFIX + " refresh complete");
		}
	}

	/**
	 * isClosed only reflects a close on this side, so a dropped peer is not detected until a write
	 * fails.
	 */
	public IStatus checkStatus() throws EsbException {
		if (client == null || client.isClosed()) {
			return new BasicStatus(false, LOG_PREFIX + "socket长连接当前无效");
		} else {
			return new BasicStatus(true, LOG_PREFIX + "socket长连接当前有效");
		}
	}

	public void compensate() throws EsbException {

	}

	/**
	 * Closing the socket also closes its output stream.
	 */
	public void release() {
		if (cfgData != null) {
			cfgData.release();
			cfgData = null;
		}

		if (client != null && !client.isClosed()) {
			try {
				client.close();
			} catch (IOException e) {
				Log.getInstance().stdError(e);
			}
		}
		client = null;
	}

	/**
	 * Code 1 with the exception message in the platform charset, or a fixed text when there is
	 * none.
	 */
	public void handleSendMsgException(DataBean request, Exception ex) {
		String errDesc = null;
		if (ex != null && ex.getMessage() != null) {
			errDesc = ex.getMessage();
		} else {
			errDesc = "Socket Connection Err";
		}

		request.setReceiveMsgInfo(1, errDesc.getBytes());
	}

	/**
	 * Code 2 with the same message rule as the send handler.
	 */
	public void handleReceiveMsgException(DataBean request, Exception ex) {
		String errDesc = null;
		if (ex != null && ex.getMessage() != null) {
			errDesc = ex.getMessage();
		} else {
			errDesc = "Socket Connection Err";
		}

		request.setReceiveMsgInfo(2, errDesc.getBytes());
	}
}
