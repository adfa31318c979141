package com.framework.connection.para.niosocket;

import java.net.InetAddress;
import java.nio.channels.SocketChannel;

/**
 * A client connection accepted by the NIO server, attached to its selection key: the channel and
 * the data read from it.
 */
public class Request {

	private SocketChannel sc;

	/**
	 * Null until data has been read. The array is stored and returned as given, not copied.
	 */
	private byte[] dataInput = null;

	private Object attachment;

	public Request(SocketChannel sc) {
		this.sc = sc;
	}

	public SocketChannel getSc() {
		return sc;
	}

	/**
	 * The remote address of the client, or null when the channel is not connected.
	 */
	public InetAddress getAddress() {
		// A missing channel or socket gives null here instead of a NullPointerException.
		if (sc == null || sc.socket() == null) {
			return null;
		}
		return sc.socket().getInetAddress();
	}

	public int getPort() {
		// -1 means no channel or socket, matching the null address above.
		return sc == null || sc.socket() == null ? -1 : sc.socket().getPort();
	}

	public byte[] getDataInput() {
		return dataInput;
	}

	public void setDataInput(byte[] dataInput) {
		this.dataInput = dataInput;
	}

	public Object getAttachment() {
		return attachment;
	}

	public void attach(Object attachment) {
		this.attachment = attachment;
	}
}
