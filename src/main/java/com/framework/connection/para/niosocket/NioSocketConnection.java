/*
 * Wraps an accepted SocketChannel with its selection key and connection-type flags, passing socket
 * queries through to it. Static helpers read a message either until the stream ends or for a fixed
 * byte count. The remote host address is cached at construction, so getHostIP still answers after
 * close nulls the channel. The other accessors then throw NullPointerException.
 */
package com.framework.connection.para.niosocket;

import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

public class NioSocketConnection {

	// 服务器端收到的SocketChannel
	private SocketChannel sc;

	private SelectionKey key;

	private int synType;
	private int conType;
	private String hostIP;

	public static final int NON_SYNCHRONIZED_CONNECTION = 0;

	public static final int SYNCHRONIZED_CONNECTION = 1;

	public static final int NON_PERSISTENT_CONNECTION = 0;

	public static final int PERSISTENT_CONNECTION = 1;

	public static final int NO_LEN_COL = 0;

	public static final int DECIMAL_LEN_COL = 1;

	public static final int BIN_LEN_COL = 2;

	public static final int SYNC_NON_PERSISTENT_CONNECTION = 0;

	public static final int SYNC_PERSISTENT_CONNECTION = 1;

	public static final int ASYNC_NON_PERSISTENT_CONNECTION = 2;

	public static final int ASYNC_PERSISTENT_CONNECTION = 3;

	public NioSocketConnection(SocketChannel sc, SelectionKey key, int conType,
			int synType) {
		this.sc = sc;
		this.key = key;
		this.conType = conType;
		this.synType = synType;
		// The channel must already be connected: an unconnected socket has no remote address, so
		// getHostAddress would be called on null.
		hostIP = getAddress().getHostAddress();
	}

	public NioSocketConnection(SocketChannel sc, int conType, int synType) {
		this.sc = sc;
		this.conType = conType;
		this.synType = synType;
		hostIP = getAddress().getHostAddress();
	}

	public InetAddress getAddress() {
		return sc.socket().getInetAddress();
	}

	public SelectionKey getKey() {
		return key;
	}

	public int getPort() {
		return sc.socket().getPort();
	}

	public boolean isConnected() {
		return sc.isConnected();
	}

	public boolean isBlocking() {
		return sc.isBlocking();
	}

	public boolean isConnectionPending() {
		return sc.isConnectionPending();
	}

	public int getSynchroFlag() {
		return this.synType;
	}

	public int getConTypeFlag() {
		return this.conType;
	}

	public boolean getKeepAlive() throws SocketException {
		return sc.socket().getKeepAlive();
	}

	public int getSoTimeout() throws SocketException {
		return sc.socket().getSoTimeout();
	}

	public boolean getTcpNoDelay() throws SocketException {
		return sc.socket().getTcpNoDelay();
	}

	public boolean isClosed() {
		return sc.socket().isClosed();
	}

	public SocketChannel getSc() {
		return sc;
	}

	/**
	 * Closes the socket before the channel; the null check makes a second call do nothing.
	 */
	public void close() {
		if (sc != null) {
			if (!this.isClosed()) {
				try {
					sc.socket().close();
					sc.close();
				} catch (Exception e) {
					Log.getInstance().stdError(e);
				}
			}
		}
		sc = null;
	}

	private static int BUFFER_SIZE = 1024;

	/**
	 * A digitNum of zero or less reads until end of stream or idle timeout. A positive value reads
	 * exactly that many bytes, up to 4 MiB (4194304); anything larger throws.
	 */
	public static byte[] readRequest(SocketChannel sc, int digitNum)
			throws Exception {
		int off = 0;
		int r = 0;
		ByteBuffer buffer = null;
		byte[] data = null;

		Log.getInstance().stdDebug(
						"readRequest begin"
								+ sc.socket().getRemoteSocketAddress());
		if (digitNum <= 0) {
			buffer = ByteBuffer.allocate(BUFFER_SIZE);
			data = new byte[BUFFER_SIZE];
			long starttime = System.currentTimeMillis();
			while (true) {
				Log.getInstance().stdDebug("readRequest loop");
				System.out.println("start read from scc at :"
						+ System.currentTimeMillis());
				buffer.clear();
				r = sc.read(buffer);
				Log.getInstance().stdDebug(
								"readRequest loop r=" + r);

				if (r == 0) {
					Thread.sleep(1000);
					// starttime is set once before the loop, so the limit counts from the first
					// read. Each empty read sleeps 1 s, and the first empty read after more than 2
					// s ends the loop, keeping what was read.
					if ((System.currentTimeMillis() - starttime) > 2000) {
						break;
					}
				}
				if (r == -1) {
					break;
				}

				// Growing by BUFFER_SIZE always suffices, because one read returns at most that
				// many bytes.
				if (off + r > data.length)
					data = grow(data, BUFFER_SIZE);
				byte[] buf = buffer.array();
				System.arraycopy(buf, 0, data, off, r);
				off = off + r;
			}

			byte[] req = new byte[off];
			System.arraycopy(data, 0, req, 0, off);
			Log.getInstance().stdDebug("readRequest end");

			return req;
		}
		// 请求报文最大不超过4M
		else if (digitNum >= 0 && digitNum <= 1024 * 1024 * 4) {
			buffer = ByteBuffer.allocate(digitNum);
			data = new byte[digitNum];
			while (digitNum > 0) {
				Log.getInstance().stdDebug("readRequest loop");
				buffer.clear();
				r = sc.read(buffer);
				Log.getInstance().stdDebug(
								"readRequest loop r=" + r);
				if (r == -1) {
					// End of stream before the full count fails the whole read instead of
					// returning a partial message.
					data = new byte[0];
					throw new EsbException("E000A707");
				}

				if (r == digitNum) {
					byte[] buf = buffer.array();
					System.arraycopy(buf, 0, data, off, r);
					break;
				}

				if ((r > 0) && (r < digitNum)) {
					byte[] buf = buffer.array();
					System.arraycopy(buf, 0, data, off, r);
					off = off + r;
					digitNum = digitNum - r;
					buffer.clear();
					// The new buffer is sized to the remaining count, so no read takes bytes past
					// the message: for example, 100 wanted and 60 read gives a 40-byte buffer.
					buffer = ByteBuffer.allocate(digitNum);
				}
			}
			Log.getInstance().stdDebug("readRequest end");
			return data;
		} else {
			throw new EsbException("E000A707");
		}
	}

	public static byte[] readResponse(DataInputStream dataIn, int digitNum)
			throws Exception {
		int off = 0;
		int r = 0;
		byte[] buffer = null;
		byte[] data = null;
		Log.getInstance().stdDebug("readResponse begin");
		// Without a length, reads until end of stream; the result is trimmed to the bytes actually
		// read.
		if (digitNum <= 0) {
			buffer = new byte[BUFFER_SIZE];
			data = new byte[BUFFER_SIZE];
			while (true) {
				Log.getInstance().stdDebug(
						"readResponse loop");
				r = dataIn.read(buffer);
				Log.getInstance().stdDebug(
								"readResponse loop r=" + r);
				if (r == -1) {
					byte[] req = new byte[off];
					System.arraycopy(data, 0, req, 0, off);
					Log.getInstance()
							.stdDebug("readResponse end");
					return req;
				}
				if (off + r > data.length)
					data = grow(data, BUFFER_SIZE);
				System.arraycopy(buffer, 0, data, off, r);
				off = off + r;
			}
		} else {
			int total = digitNum;
			// Reads in chunks of at most 1024 bytes. data grows by the smaller of the bytes still
			// missing and its current size, so it ends at exactly digitNum: for 3000, 1024 grows
			// to 2048, then to 3000.
			buffer = new byte[Math.min(digitNum, BUFFER_SIZE)];
			data = new byte[Math.min(digitNum, BUFFER_SIZE)];
			while (digitNum > 0) {
				Log.getInstance().stdDebug(
						"readResponse loop");
				r = dataIn.read(buffer, 0, Math.min(buffer.length, digitNum));
				Log.getInstance().stdDebug(
								"readResponse loop r=" + r);
				// Unlike readRequest, early end of stream returns an empty array rather than
				// throwing.
				if (r == -1) {
					data = new byte[0];
					break;
				}

				if (r > 0) {
					if (off + r > data.length)
						data = grow(data, Math.min(total - data.length,
								data.length));
					System.arraycopy(buffer, 0, data, off, r);
					off = off + r;
					digitNum = digitNum - r;
				}
			}
			Log.getInstance().stdDebug("readResponse end");

			return data;
		}
	}

	/**
	 * Returns a copy of src with size extra zero bytes at the end.
	 */
	public static byte[] grow(byte[] src, int size) {
		byte[] tmp = new byte[src.length + size];
		System.arraycopy(src, 0, tmp, 0, src.length);
		return tmp;
	}

	public String getHostIP() {
		return hostIP;
	}

}
