package com.framework.buffer;

import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

/**
 * A configured message buffer component (receive or send side). The ConfigManager builds it with
 * its component name; the subclass's init() creates the buffer, usually a clone of the standard
 * buffer with the configured size. Other components find it by instance name through
 * {@link #getMsgBufferInstance(String)}.
 */
public abstract class AbstractMsgReceiveSend implements IMsgReceiveSend, IConfigurable {

	/** Template buffer cloned by the subclasses. */
	protected static MsgBuffer esbStdBuffer = new MsgBuffer();

	protected MsgBuffer buffer = null;

	/** The component name, prefix of its configuration keys. */
	protected String prefix = null;

	protected String LOG_PREFIX = "MsgBuffer";

	/**
	 * init() runs here, before the subclass's field initializers and constructor body, so it must
	 * not rely on them.
	 */
	public AbstractMsgReceiveSend(String key) throws EsbException {
		this.prefix = key;
		if (!init()) {
			throw new EsbException("E000A001", LOG_PREFIX + ": buffer init failed - " + key);
		}
	}

	/**
	 * Creates the buffer; false when it could not be created.
	 */
	protected abstract boolean init() throws EsbException;

	public MsgBuffer getMsgBuffer() throws EsbException {
		return buffer;
	}

	/**
	 * The buffer of the component registered under the instance name (e.g.
	 * "MsgRecvBuffer.Instance"), or null when there is none.
	 */
	public static MsgBuffer getMsgBufferInstance(String instanceName) throws EsbException {
		// Names ending in ".Instance" are looked up among the built components, not among the
		// configuration values.
		Object instance = ConfigManager.getInstance().get(instanceName);
		if (instance instanceof IMsgReceiveSend) {
			return ((IMsgReceiveSend) instance).getMsgBuffer();
		}
		// A bare MsgBuffer registered under the name is accepted too.
		if (instance instanceof MsgBuffer) {
			return (MsgBuffer) instance;
		}
		Log.getInstance().stdError("AbstractMsgReceiveSend: no message buffer instance " + instanceName);
		return null;
	}

	public void refresh() throws EsbException {
	}

	public IStatus checkStatus() throws EsbException {
		return new BasicStatus(buffer != null);
	}

	public void compensate() throws EsbException {
	}

	/**
	 * The reference is kept, so checkStatus still reports the component as up after release.
	 */
	public void release() {
		if (buffer != null) {
			buffer.clear();
		}
	}
}
