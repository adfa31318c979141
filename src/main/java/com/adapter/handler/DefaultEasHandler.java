package com.adapter.handler;

import com.framework.buffer.AbstractMsgReceiveSend;
import com.framework.buffer.IMsgBuffer;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.framework.handler.BaseEasHandler;
import com.framework.msgobject.ServiceResponse;

/**
 * The handler of an adapter's handler pool (EasHandlerPool.HandlerClassName): takes each request
 * the socket server put on MsgRecvBuffer and runs BaseEasHandler's processing for its message type
 * (formatter, filter, client connection); each answer goes to MsgSndBuffer for the socket server's
 * writers, after a length header of SocketServer.DataLength.Length digits counting its bytes, as the
 * server's readers expect of a request.
 */
public class DefaultEasHandler extends BaseEasHandler {

	private IMsgBuffer replyBuffer = null;

	private int lengthDigits = 0;

	public DefaultEasHandler() throws EsbException {
		super();
		// Both buffer components must be registered before a handler is built, or these lookups
		// return null.
		receiveBuffer = AbstractMsgReceiveSend.getMsgBufferInstance("MsgRecvBuffer.Instance");
		replyBuffer = AbstractMsgReceiveSend.getMsgBufferInstance("MsgSndBuffer.Instance");
		String digits = (String) ConfigManager.getInstance().get("SocketServer.DataLength.Length");
		if (digits != null) {
			// A non-numeric value throws NumberFormatException. An absent key leaves 0, so answers
			// go out with no header.
			lengthDigits = Integer.parseInt(digits.trim());
		}
		LOG_PREFIX = "DefaultEasHandler ";
	}

	@Override
	protected void sendResponse(ServiceResponse servResponse) {
		byte[] body = servResponse.getResponse();
		if (body != null && lengthDigits > 0) {
			byte[] framed = new byte[lengthDigits + body.length];
			// For example, 4 digits and a 37-byte body give "0037". A count that needs more digits
			// is cut to its first lengthDigits bytes.
			byte[] length = String.format("%0" + lengthDigits + "d", body.length).getBytes();
			System.arraycopy(length, 0, framed, 0, lengthDigits);
			System.arraycopy(body, 0, framed, lengthDigits, body.length);
			servResponse.setResponse(framed);
		}
		replyBuffer.put(servResponse);
	}

	@Override
	public void release() {
		processFlag = false;
		receiveBuffer = null;
		replyBuffer = null;
	}
}
