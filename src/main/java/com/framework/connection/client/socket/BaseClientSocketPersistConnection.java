/*
 * Keeps one TCP socket open across calls and reads each reply on that same connection. init, run
 * from the constructors and refresh, loads the NioParameter from the subclass and opens the
 * socket, so a failed connect makes construction throw. execute runs one call at a time under a
 * private lock. It reconnects when the socket is null or closed, writes the request, and after a
 * write failure closes, reconnects and tries once more before giving up with code 1. A null reply
 * or a read error sets code 2 and closes the socket, so the next call reconnects. On success the
 * streams are not closed, because closing a socket's stream closes the socket.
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
import com.framework.connection.para.niosocket.NioSocketConnection;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * socket同步长连接
 * 发送后在同一连接上读取应答
 */
public abstract class BaseClientSocketPersistConnection implements IClientCon, IConfigurable {
	protected String LOG_PREFIX = "BaseClientSocketPersistConnection";

	protected NioParameter cfgData = null;
	protected ICacheManager cache = null;
	/**
	 * Shared across calls and replaced on reconnect; null after release.
	 */
	protected Socket client = null;

	private Object obj = new Object();

	protected String prefix = null;

	/**
	 * As in the other constructor, a missing cache is reported ahead of an init or connect
	 * failure.
	 */
	public BaseClientSocketPersistConnection() throws EsbException {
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

	public BaseClientSocketPersistConnection(String prefix)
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
	 * A connect failure also returns false, but by then cfgData and LOG_PREFIX already hold the
	 * new values.
	 */
	private boolean init() {
		try {
			cfgData = initCfgData();

			if (cfgData.className != null) {
				LOG_PREFIX = cfgData.className;
			}
			client = new Socket(cfgData.ip, cfgData.port);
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

			byte[] reply = null;
			DataOutputStream out = null;
			DataInputStream in = null;

			try {
				Log.getInstance().bizInfo(
						"Request: " + new String(bean.getSendMsg()), mo);
				try {
					// Lazy reconnect after an earlier failure closed the socket.
					if (client == null || client.isClosed()) {
						client = new Socket(cfgData.ip, cfgData.port);
					}
					out = new DataOutputStream(client.getOutputStream());
					out.write(bean.getSendMsg());
					out.flush();

				} catch (Exception ex) {
					// A write to a dropped peer fails here; both the stream and the socket are
					// closed before the single retry on a fresh connection.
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
					// 发送失败时重新建立连接再发送一次
					try{
						client = new Socket(cfgData.ip, cfgData.port);
						out = new DataOutputStream(client.getOutputStream());
						out.write(bean.getSendMsg());
						out.flush();
					}catch(Exception exx){
						Log.getInstance().bizError(exx, mo);
						handleSendMsgException(bean, exx);
						return;
					}
				}
				

				// Output is not shut down here, unlike the short-connection class. This keeps the
				// connection usable for the next request, so readResponse must find the reply's
				// end on its own. The configured timeout (seconds) ends a read the peer never
				// answers.
				try {
					client.setSoTimeout(cfgData.timeOut * 1000);
					in = new DataInputStream(client.getInputStream());
					reply = NioSocketConnection.readResponse(in, 0);
					// Code 2 with no payload; the socket is closed so the next request starts on a
					// clean connection.
					if (reply == null) {
						// 未读取到数据
						Log.getInstance()
								.bizError(
										LOG_PREFIX
												+ "GeneralSocketConnection连接失败 result is null",
										mo);
						bean.setReceiveMsgInfo(2, null);
						try {
							client.close();
						} catch (Exception ex2) {
						}
						return;
					}
				} catch (Exception ex) {
					Log.getInstance().bizError(ex, mo);
					handleReceiveMsgException(bean, ex);
					try {
						client.close();
					} catch (Exception ex2) {
					}
					return;
				}

				Log.getInstance().bizInfo(
						"Response: " + new String(reply), mo);
			} catch (Exception e) {
				Log.getInstance().bizError(e, mo);
			} finally {
				in = null;
				out = null;
			}
			// Code 0 with the reply on success.
			bean.setReceiveMsgInfo(0, reply);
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
	 * isClosed only reflects a close on this side, so a peer that has dropped still shows as valid
	 * until a send or read fails.
	 */
	public IStatus checkStatus() throws EsbException {
		if (client == null || client.isClosed()) {
			return new BasicStatus(false, LOG_PREFIX + "socket同步长连接当前无效");
		} else {
			return new BasicStatus(true, LOG_PREFIX + "socket同步长连接当前有效");
		}
	}

	public void compensate() throws EsbException {

	}

	/**
	 * Frees the configuration and closes the socket; isValid and checkStatus then report false.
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
	 * Code 2, used for failures while reading the reply.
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
