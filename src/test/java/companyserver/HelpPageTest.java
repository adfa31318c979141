/*
 * Checks that HelpViewPart reads help.url from the system settings into its helpUrl field, and
 * that CompanyServer serves an HTML help page at that URL's path. It also checks for 404 on a
 * missing page and on a path that climbs out of the served folder. With no help.url set, the view
 * falls back to about:blank.
 */
package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.app.exp.main.ui.HelpViewPart;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Menu 帮助 / 帮助 (OpenHelpViewAction): HelpViewPart opens help.url of the settings in its browser;
 * the stand-in serves that page.
 */
public class HelpPageTest {

	private CompanyServer server;
	/**
	 * The settings object connectClient registered, so changing it here changes what a
	 * HelpViewPart built afterwards reads.
	 */
	private Properties config;

	@Before
	public void start() throws Exception {
		server = ClientHarness.startServer();
		config = ClientHarness.connectClient(server);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Reads the private field by reflection.
	 */
	private static String helpUrl(HelpViewPart view) throws Exception {
		Field f = HelpViewPart.class.getDeclaredField("helpUrl");
		f.setAccessible(true);
		return (String) f.get(view);
	}

	/**
	 * Only opens the connection; the request goes out when the caller asks for the response code
	 * or body.
	 */
	private static HttpURLConnection get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("GET");
		return c;
	}

	@Test
	public void theViewOpensTheServersHelpPage() throws Exception {
		// Only the shipped URL's path is kept; host and port are replaced with the local server's.
		String shipped = config.getProperty("help.url");
		URL page = new URL(shipped);
		assertEquals("/exp/help/index.html", page.getPath());
		String url = "http://127.0.0.1:" + server.getPort() + page.getPath();
		config.setProperty("help.url", url);
		assertEquals(url, helpUrl(new HelpViewPart()));

		HttpURLConnection c = get(url);
		assertEquals(200, c.getResponseCode());
		assertTrue(c.getContentType().startsWith("text/html"));
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			byte[] b = new byte[4096];
			int n;
			// read answers -1 at the end of the stream, which ends the loop.
			while ((n = in.read(b)) > 0) {
				body.write(b, 0, n);
			}
		}
		String html = new String(body.toByteArray(), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("快件操作系统 帮助"));
		// the folder answers its index page too
		assertEquals(200, get("http://127.0.0.1:" + server.getPort() + "/exp/help/").getResponseCode());
	}

	@Test
	public void missingPagesAndSettings() throws Exception {
		assertEquals(404, get("http://127.0.0.1:" + server.getPort() + "/exp/help/nothing.html").getResponseCode());
		// A path containing ".." must not reach a file outside the served folder; the server
		// answers 404.
		assertEquals(404, get("http://127.0.0.1:" + server.getPort() + "/exp/../seed.json").getResponseCode());
		// no help.url: the view shows an empty page
		Properties without = new Properties();
		without.putAll(config);
		without.remove("help.url");
		// Registers a copy without help.url in place of the settings, so a view built after this
		// sees no URL.
		Toolkit.setConfigs(Toolkit.SYSTEM_CONFIG, without);
		assertEquals("about:blank", helpUrl(new HelpViewPart()));
	}
}
