// Stands in for the ESB that the requester adapter of the message-adapter framework (config/adapter/requester.xml) talks to.
package esbstandin;

import com.framework.dommsg.MsgObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

/**
 * Stand-in for the ESB that the message-adapter framework's requester adapter (config/adapter/requester.xml) sends its
 * standard messages to through the socket client connection pool; the ESB and the systems behind
 * it cannot be had. It listens on 127.0.0.1, reads one message per connection up to the end of
 * the client's output (the short connection of BaseClientSocketConnection), parses it as the
 * framework's MsgObject and answers the service with its request fields as response fields and
 * the service response status COMPLETE, then closes the connection.
 * Usage: EsbProvider [port] (default 18892).
 */
public class EsbProvider implements Runnable {

	private final ServerSocket server;

	public EsbProvider(int port) throws Exception {
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				InputStream in = s.getInputStream();
				ByteArrayOutputStream request = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					request.write(buf, 0, n);
				}
				s.getOutputStream().write(answer(request.toByteArray()));
			} catch (Exception e) {
				if (!server.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	static byte[] answer(byte[] request) throws Exception {
		MsgObject mo = new MsgObject(request, MsgObject.initSR);
		for (Map.Entry<String, String> field : mo.getRequestHashMap().entrySet()) {
			mo.setResponseParameter(field.getKey(), field.getValue());
		}
		mo.setServiceResponse("status", "COMPLETE");
		return mo.write2Bytes();
	}

	public void close() throws Exception {
		server.close();
	}

	public static void main(String[] args) throws Exception {
		EsbProvider provider = new EsbProvider(args.length > 0 ? Integer.parseInt(args[0]) : 18892);
		System.out.println("ESB stand-in on 127.0.0.1:" + provider.getPort());
		provider.run();
	}
}
