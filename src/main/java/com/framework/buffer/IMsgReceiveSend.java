package com.framework.buffer;

import com.framework.exception.EsbException;

/**
 * <code>IMsgReceiveSend</code> a messages receive and send.
 *
 */


public interface IMsgReceiveSend {
	/**
	 * Gives access to the buffer that the implementor reads from and writes to.
	 */
	public MsgBuffer getMsgBuffer() throws EsbException;
}
