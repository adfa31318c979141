/*
 * Sends one message per call over a new TCP connection to the host and port in a NioParameter from
 * the subclass's initCfgData. It reads no reply and reports the outcome as a status code on the
 * DataBean. Construction and refresh load cfgData and look up the shared cache manager. release
 * and close drop cfgData, after which isValid returns false. One private lock makes execute and
 * refresh run one at a time, so a refresh cannot swap cfgData during a send.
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
import java.net.Socket;

public abstract class BaseClientSocketPubConnection implements IClientCon,
		IConfigurable {

	/**
	 * Replaced by cfgData.className whenever init loads a configuration that sets it, so log lines
	 * name the configured client.
	 */
	protected String LOG_PREFIX = "BaseClientSocketPubConnection";

	/* configuration data cache */
	protected NioParameter cfgData = null;
	protected ICacheManager cache = null;

	private Object lock = new Object();

	protected String prefix = null;

	/**
	 * Config is loaded before the cache lookup, but a missing cache manager throws first, so that
	 * error takes precedence over a failed init.
	 */
	public BaseClientSocketPubConnection() throws EsbException {
		/* cfgData init */
		boolean ret = init();

		/* cache manager init */
		cache = (ICacheManager) ConfigManager.getInstance().get(
				"CacheManager.Instance");
		if (cache == null)
			throw new EsbException("E000A401");

		if (ret) {
			Log.getInstance().stdDebug(LOG_PREFIX + " init complete");

		} else {
			Log.getInstance().stdDebug(LOG_PREFIX + " init failed");
			throw new EsbException("E000A701");

		}

	}

	/**
	 * Stores prefix before init, so a subclass's initCfgData can already read it.
	 */
	public BaseClientSocketPubConnection(String prefix) throws EsbException {
		this.prefix = prefix;

		/* cfgData init */
		boolean ret = init();

		/* cache manager init */
		cache = (ICacheManager) ConfigManager.getInstance().get(
				"CacheManager.Instance");
		if (cache == null)
			throw new EsbException("E000A401");
		
		if (ret) {
			Log.getInstance().stdDebug(LOG_PREFIX + " init complete");

		} else {
			Log.getInstance().stdDebug(LOG_PREFIX + " init failed");

			throw new EsbException("E000A701");

		}
	}

	/* init configuration data */
	private boolean init() {
		// Any exception from initCfgData gives false. A null return ends here too, because reading
		// className on null throws, and cfgData stays null.
		try {
			cfgData = initCfgData();
			if (cfgData.className != null) {
				LOG_PREFIX = cfgData.className;
			}
			return true;
		} catch (Exception ex) {
			return false;
		}

	}

	protected abstract NioParameter initCfgData();

	public void execute(MsgObject msgObject, DataBean bean) {

		synchronized (lock) { /* keep consistence */
			// Status 1 with no payload marks an empty request; a null bean is ignored.
			if ((bean == null) || (bean.getSendMsg() == null)) {
				if (bean != null)
					bean.setReceiveMsgInfo(1, null);
				return;
			}

			NioParameter para = cfgData;
			/* send to */
			Socket client = null;
			DataOutputStream out = null;
			try {
				Log.getInstance().bizInfo("Request: " + new String(bean.getSendMsg()), msgObject);
				try {
					client = new Socket(para.ip, para.port);
					// timeOut is in seconds: the default of 1 gives 1000 ms.
					client.setSoTimeout(para.timeOut * 1000);
					out = new DataOutputStream(client.getOutputStream());
					out.write(bean.getSendMsg());
					out.flush();
					// Half-closing the output tells the peer the message is complete.
					client.shutdownOutput();

				} catch (Exception ex) {
					Log.getInstance().bizError(ex, msgObject);
					// A connect or write failure sets status 1 with the exception text and skips
					// the success status.
					handleSendMsgException(bean, ex);
					return;
				}

				out.close();

				client.close();

			} catch (Exception e) {
				Log.getInstance().bizError(e, msgObject);
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception e1) {
						/* ignore it */
					}
				}
				if (client != null) {
					try {
						client.close();
					} catch (Exception e1) {
						/* ignore it */
					}
				}
			}

			// Also reached when the closes above fail, since that exception is only logged; 0 with
			// a null payload means sent.
			bean.setReceiveMsgInfo(0, null);
		}

	}

	public boolean isValid() {
		if (cfgData == null)
			return false;
		return true;
	}

	public void close() {
		release();
	}

	public void refresh() throws EsbException {
		synchronized (lock) { /* keep consistence */
			/* cache manager init */
			cache = (ICacheManager) ConfigManager.getInstance().get(
					"CacheManager.Instance");
			if (cache == null)
				throw new EsbException("E000A401");

			/* cfgData init */
			boolean ret = init();
			if (!ret) {
				Log.getInstance().stdError(LOG_PREFIX + " refresh failed");
				throw new EsbException("E000A701");

			} else {
				Log.getInstance().stdDebug(LOG_PREFIX + " refresh complete");
			}
		}
	}

	public IStatus checkStatus() throws EsbException {
		IStatus status = null;
		boolean isValid = true;

		Log.getInstance().stdDebug(LOG_PREFIX + " checkStatus");
		String valid = "socket同步短连接当前有效";

		status = new BasicStatus(isValid, LOG_PREFIX + valid);
		return status;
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
	 * Falls back to fixed text when the exception or its message is null, so the payload is never
	 * null.
	 */
	public void handleSendMsgException(DataBean request, Exception ex) {
		String errDesc = null;
		if (ex != null && ex.getMessage() != null)
			errDesc = ex.getMessage();
		else
			errDesc = "Socket Connection Err";
		request.setReceiveMsgInfo(1, errDesc
				.getBytes());
	}

	public void handleReceiveMsgException(DataBean request, Exception ex) {

		String errDesc = null;

		if (ex != null && ex.getMessage() != null)
			errDesc = ex.getMessage();
		else
			errDesc = "Socket Connection Err";

		// Status 2, versus 1 for send failures, separates receive errors.
		request.setReceiveMsgInfo(2, errDesc.getBytes());
	}

}
