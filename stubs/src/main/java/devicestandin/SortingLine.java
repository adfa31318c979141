// Stands in for the automatic sorting and total-package line (TCP, 8-digit length frames).
package devicestandin;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the automatic sorting and total-package line the client's Netty client
 * (framework.client.netty.tcp.TcpNettyClientObj, GeteWayDataDecoder) and SocketUtils talk to, on
 * 127.0.0.1 (settings AutomateIP, AutomateTotalPkgIP and AutomatePort in map-config-mysql.properties).
 * Frames both ways are an 8-digit ASCII length and text (GB18030, as the decoder reads it; the
 * client writes its own in the platform's charset): the client's messages (the
 * unloading scan's route and the total package, JSON) are printed and answered, and each line
 * appended to the control file is pushed to every connected client as a scan.
 * <p>
 * Usage: {@code SortingLine [port (2000)] [control file]}.
 */
public class SortingLine {

	static final Charset GB18030 = Charset.forName("GB18030");

	private final ServerSocket server;
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
	/** The messages received from the clients, oldest first. */
	final List<String> received = new CopyOnWriteArrayList<String>();

	SortingLine(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public static void main(String[] args) throws Exception {
		SortingLine line = new SortingLine(args.length > 0 ? Integer.parseInt(args[0]) : 2000);
		System.out.println("sorting line on 127.0.0.1:" + line.getPort());
		line.start();
		if (args.length > 1) {
			line.pushFrom(new File(args[1]));
		} else {
			Thread.currentThread().join();
		}
	}

	int getPort() {
		return server.getLocalPort();
	}

	void start() {
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket s = server.accept();
					clients.add(s);
					Thread reader = new Thread(() -> serve(s), "line-client");
					reader.setDaemon(true);
					reader.start();
				} catch (IOException e) {
					// closed
				}
			}
		}, "line-accept");
		t.setDaemon(true);
		t.start();
	}

	void stop() throws IOException {
		server.close();
		for (Socket s : clients) {
			s.close();
		}
	}

	/** Reads the client's frames and answers each. */
	private void serve(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] head = new byte[8];
			while (true) {
				in.readFully(head);
				byte[] body = new byte[Integer.parseInt(new String(head, "US-ASCII").trim())];
				in.readFully(body);
				// the client writes its messages in the platform's charset (SendData(String))
				String message = new String(body, Charset.defaultCharset());
				received.add(message);
				System.out.println("received from " + s.getRemoteSocketAddress() + ": " + message);
				send(s, "{\"result\":\"0\",\"message\":\"received " + body.length + " bytes\"}");
			}
		} catch (Exception e) {
			clients.remove(s);
		}
	}

	/** One frame: the total length as 8 digits, then the text. */
	static byte[] frame(String text) {
		byte[] body = text.getBytes(GB18030);
		byte[] out = new byte[body.length + 8];
		System.arraycopy(String.format("%08d", out.length).getBytes(GB18030), 0, out, 0, 8);
		System.arraycopy(body, 0, out, 8, body.length);
		return out;
	}

	private static synchronized void send(Socket s, String text) throws IOException {
		OutputStream out = s.getOutputStream();
		out.write(frame(text));
		out.flush();
	}

	/** Pushes a scan to every connected client. */
	void push(String scan) {
		for (Socket s : clients) {
			try {
				send(s, scan);
			} catch (IOException e) {
				clients.remove(s);
			}
		}
		System.out.println("pushed to " + clients.size() + " client(s): " + scan);
	}

	/** Pushes each line appended to the control file. */
	private void pushFrom(File control) throws Exception {
		long pos = control.exists() ? control.length() : 0;
		while (true) {
			if (control.exists() && control.length() > pos) {
				try (RandomAccessFile f = new RandomAccessFile(control, "r")) {
					f.seek(pos);
					String line;
					while ((line = f.readLine()) != null) {
						line = new String(line.getBytes("ISO-8859-1"), "UTF-8").trim();
						if (!line.isEmpty()) {
							push(line);
						}
					}
					pos = f.getFilePointer();
				}
			}
			Thread.sleep(200);
		}
	}
}
