package companyserver;

import static org.junit.Assert.assertEquals;

import com.framework.config.ConfigManager;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The PDA transfer server as TransferView's 启动 starts it: 029's framework from the shipped
 * config/config.xml (NIO server, handler pool with 050's AdapterEasHandler) through
 * ConfigManager.initFramework, logged in as the all-modules user, frames sent by TCP as a PDA sends
 * them (8 digits of GB18030 length, then the JSON body).
 */
public class PdaTransferServerTest {

	static final Charset GB = Charset.forName("GB18030");
	private static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		CompanyServer server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		new LoginService().login("zhaoliu", "zl123456", false);
		port = startFramework("config/config.xml");
	}

	/** Starts the framework with a copy of the config on a free port; initFramework never returns. */
	static int startFramework(String config) throws Exception {
		int free;
		try (ServerSocket s = new ServerSocket(0)) {
			free = s.getLocalPort();
		}
		String xml = new String(Files.readAllBytes(new File(config).toPath()), "UTF-8")
				.replaceAll("<ServerPort>\\d+</ServerPort>", "<ServerPort>" + free + "</ServerPort>");
		File copy = File.createTempFile("adapter", ".xml");
		Files.write(copy.toPath(), xml.getBytes("UTF-8"));
		// Log is a singleton of the JVM: a framework started by another test gives it up first
		ClientHarness.set(com.util.log.Log.class, "IBMLog", null, null);
		com.util.log.Log.setLibFile("config/loglibrary.properties");
		Thread t = new Thread(() -> ConfigManager.initFramework(copy.toURI().toString()));
		t.setDaemon(true);
		t.start();
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", free)) {
				return free;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		throw new AssertionError("adapter did not listen on " + free);
	}

	/** Sends one frame and reads the reply; checks its length header against the GB18030 body. */
	static JSONObject send(int port, String body) throws Exception {
		byte[] b = body.getBytes(GB);
		try (Socket s = new Socket("127.0.0.1", port)) {
			s.setSoTimeout(30000);
			OutputStream out = s.getOutputStream();
			out.write(String.format("%08d", b.length).getBytes("ASCII"));
			out.write(b);
			out.flush();
			InputStream in = s.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			int want = -1;
			while ((want < 0 || reply.size() < want) && (n = in.read(buf)) > 0) {
				reply.write(buf, 0, n);
				if (want < 0 && reply.size() >= 8) {
					want = 8 + Integer.parseInt(new String(reply.toByteArray(), 0, 8, "ASCII"));
				}
			}
			byte[] r = reply.toByteArray();
			assertEquals("length header counts the body's bytes", want, r.length);
			return JSONObject.fromObject(new String(r, 8, r.length - 8, GB));
		}
	}

	static String login(String terminal, String password) {
		return "{\"mty\":\"0800\",\"trace\":\"T1\",\"respcode\":\"\",\"opRecord\":{\"opCode\":1,\"userName\":\"zhangsan\","
				+ "\"passWord\":\"" + password + "\",\"orgCode\":\"210001\",\"timId\":\"" + terminal
				+ "\",\"createTerminal\":\"" + terminal + "\",\"versionNo\":\"2.2.38\"}}";
	}

	@Test
	public void badFrameGetsFormatError() throws Exception {
		JSONObject r = send(port, "{not json");
		assertEquals("002", r.getString("respcode"));
		assertEquals("报文格式错误！", r.getString("resMessage"));
	}

	@Test
	public void pdaLoginAndEachRefusalGetsItsCode() throws Exception {
		JSONObject ok = send(port, login("PDA0001", "zs123456"));
		assertEquals("000", ok.getString("respcode"));
		assertEquals("0810", ok.getString("mty"));
		assertEquals("张三", ok.getJSONObject("opRecord").getString("opName"));
		assertEquals("017", send(port, login("PDA9999", "zs123456")).getString("respcode"));
		assertEquals("018", send(port, login("PDA0002", "zs123456")).getString("respcode"));
		// the server's wrong password falls back to the local check, which answers 012
		assertEquals("012", send(port, login("PDA0001", "wrong")).getString("respcode"));
	}
}
