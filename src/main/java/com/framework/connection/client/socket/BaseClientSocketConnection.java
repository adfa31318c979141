/*
 * Sends one request per call over a new TCP socket, reads the reply, then closes the socket. The
 * constructors and refresh run init, which asks the subclass's initCfgData for the NioParameter
 * that holds the host, port, timeout and log name. They also fetch the shared cache manager from
 * ConfigManager. execute runs one call at a time under a private lock, may take the read timeout
 * from the per-service timeout in the cache, writes the bytes, half-closes output and reads the
 * answer with NioSocketConnection.readResponse. Results go back through
 * DataBean.setReceiveMsgInfo: code 0 with the reply, 1 for send failures and 2 for receive
 * failures.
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
import java.net.Socket;

/**
 * 同步短连接socket基类
 */
public abstract class BaseClientSocketConnection implements IClientCon, IConfigurable {
	/**
	 * Replaced by cfgData.className in init when that is non-null; it starts every log line and
	 * status text.
	 */
	protected String LOG_PREFIX = "BaseClientSocketConnection";

	protected NioParameter cfgData = null;
	protected ICacheManager cache = null;

	/**
	 * Lock shared by execute and refresh, so a refresh cannot swap cfgData or cache while a
	 * request is in flight.
	 */
	private Object obj = new Object();

	protected String prefix = null;

	/**
	 * init runs before the cache lookup, but a missing cache (E000A401) is thrown before an init
	 * failure (E000A701). When both fail, the caller sees the cache code.
	 */
	public BaseClientSocketConnection() throws EsbException {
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
	 * prefix is assigned before init, so a subclass's initCfgData can already read it.
	 */
	public BaseClientSocketConnection(String prefix) throws EsbException {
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
	 * Any exception gives false, including the NullPointerException raised when initCfgData
	 * returns null. If initCfgData throws, cfgData keeps its previous value.
	 */
	private boolean init() {
		try {
			cfgData = initCfgData();

			if (cfgData.className != null) {
				LOG_PREFIX = cfgData.className;
			}
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	protected abstract NioParameter initCfgData();

	public void execute(MsgObject mo, DataBean bean) {

		synchronized (obj) {
			// A null bean is left untouched; a bean with no send message gets code 1 and no
			// payload.
			if (bean == null || bean.getSendMsg() == null) {
				if (bean != null) {
					bean.setReceiveMsgInfo(1, null);
				}
				return;
			}
			// release is not synchronized on obj, so the local copy keeps one configuration for
			// the whole call.
			NioParameter para = cfgData;

			byte[] reply = null;
			Socket client = null;
			DataOutputStream out = null;
			DataInputStream in = null;

			try {
				Log.getInstance().bizInfo(
						"Request: " + new String(bean.getSendMsg()), mo);
				try {
					String serv_id = null;
					Integer servTimeOut = null;
					// Seconds; used as is unless a per-service timeout applies.
					int iSocketTimeOut = para.timeOut;
					if (mo != null && para.isUsingServiceTimeOut == true) {
						// 如果需要根据服务ID去读取超时时间
						serv_id = mo
								.getCurrentProcessProperty("service_id");

						Log.getInstance().bizDebug("当前服务id是:" + serv_id, mo);
						// Falls back to the message's service ID when the current process has no
						// service_id property.
						if (serv_id == null) {
							serv_id = mo.getServiceID();
						}
						Log.getInstance().bizDebug("服务id是:" + serv_id, mo);
						if (serv_id != null) {
							servTimeOut = cache.getServTimeOut(serv_id);

							if (servTimeOut != null) {
								Log.getInstance().bizDebug(
										"iSocketTimeOut time (second):"
												+ iSocketTimeOut, mo);
								// 服务超时时间单位是ms，socket超时时间单位是s
								iSocketTimeOut = servTimeOut / 1000
										- para.iMessageTimeOutGap;
								Log.getInstance().bizDebug(
										"Revised iSocketTimeOut time (second):"
												+ iSocketTimeOut, mo);
							}
						}
					}
					client = new Socket(para.ip, para.port);
					client.setSoTimeout(iSocketTimeOut * 1000);

					out = new DataOutputStream(client.getOutputStream());
					out.write(bean.getSendMsg());
					out.flush();
					// Half-closes the socket so the peer sees the end of the request; the input
					// side stays open for the reply.
					client.shutdownOutput();
				} catch (Exception ex) {
					Log.getInstance().bizError(ex, mo);
					handleSendMsgException(bean, ex);
					return;
				}

				try {
					in = new DataInputStream(client.getInputStream());
					reply = NioSocketConnection.readResponse(in, 0);
					// A null reply means nothing was read; it is reported as code 2 with no
					// payload.
					if (reply == null) {
						// 未读取到数据
						Log.getInstance()
								.bizError(
										LOG_PREFIX
												+ "GeneralSocketConnection连接失败 result is null",
										mo);
						bean.setReceiveMsgInfo(2, null);
						return;
					}
				} catch (Exception ex) {
					Log.getInstance().bizError(ex, mo);
					handleReceiveMsgException(bean, ex);
					return;
				}

				Log.getInstance().bizInfo(
						"Response: " + new String(reply), mo);

				// Closes on the success path; finally closes again and ignores the errors.
				in.close();
				out.close();
				client.close();
			} catch (Exception e) {
				Log.getInstance().bizError(e, mo);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ex) {

					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (Exception ex) {

					}
				}
				if (client != null) {
					try {
						client.close();
					} catch (Exception ex) {

					}
				}
			}
			// Skipped by every early return above; finally has already released the socket.
			bean.setReceiveMsgInfo(0, reply);
		}
	}

	/**
	 * Checks only that configuration is present; false after release.
	 */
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
	 * Always reports valid, since no socket is held between calls.
	 */
	public IStatus checkStatus() throws EsbException {
		Log.getInstance().stdDebug(LOG_PREFIX + " checkStatus");

		return new BasicStatus(true, LOG_PREFIX + "socket同步短连接当前有效");
	}

	public void compensate() throws EsbException {

	}

	public void release() {
		if (cfgData != null) {
			cfgData.release();
			cfgData = null;
		}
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
	 * Same as the send handler, but with code 2.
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
