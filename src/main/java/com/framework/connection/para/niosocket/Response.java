package com.framework.connection.para.niosocket;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * The answer written back to the client channel of a {@link Request}.
 */
public class Response {

	private SocketChannel sc;

	public Response(SocketChannel sc) {
		this.sc = sc;
	}

	public SocketChannel getSc() {
		return sc;
	}

	/**
	 * Writes all the bytes to the channel.
	 */
	public void send(byte[] data) throws IOException {
		ByteBuffer buffer = ByteBuffer.wrap(data);
		// One write on a socket channel may send only part of the buffer, so it is repeated until
		// no bytes remain.
		while (buffer.hasRemaining()) {
			sc.write(buffer);
		}
	}
}
