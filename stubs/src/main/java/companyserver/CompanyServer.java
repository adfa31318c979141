// Stands in for the company server: the HTTP server the client's transporters talk to.
package companyserver;

import com.ibm.gbs.ai.portal.framework.server.exception.BaseException;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseRuntimeException;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.share.util.Toolkit;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The company server stand-in. It answers POST http://host:port/&lt;context&gt;/&lt;module&gt;/&lt;method&gt;.&lt;suffix&gt;
 * as the client's HttpTransporter sends it: the body is a Java-serialized object (DataBundle mostly),
 * the answer a Java-serialized object. An action that needs a session answers 401 without a live
 * one (the client logs in again silently), 403 when the session's user has been disabled; errors
 * that the action raises on purpose go back inside a DataBundle exception; anything else is a 500.
 * A GET of /&lt;context&gt;/&lt;path&gt; answers the web page companyserver/web/&lt;path&gt; (the help pages the
 * client's help.url names); the server pages of the browser views (gui* actions) are {@link Pages}.
 *
 * <p>Start: {@code java companyserver.CompanyServer [port] [data dir]} (scripts/company-server.sh);
 * defaults 127.0.0.1:18080 and target/company-server. System properties: companyserver.host,
 * companyserver.port, companyserver.dir, companyserver.cookie (session cookie name, else sysconfig
 * cookie.token, else JSESSIONID), companyserver.session.minutes (idle timeout, 30),
 * companyserver.ftp.port (the base-data FTP server, {@link FtpBaseData}: 18021 from main, else a free
 * port; -1 none),
 * companyserver.ftp.user and companyserver.ftp.password (those of config/ftp.properties: exp/exp).
 */
public class CompanyServer {

	private static final Logger LOG = Logger.getLogger(CompanyServer.class.getName());

	public static final String CONTENT_TYPE = "application/x-java-serialized-object";

	private final String host;
	private final int requestedPort;
	private final DataStore store;
	private final ServerDatabase database;
	private final SessionStore sessions;
	private final ActionRegistry registry = new ActionRegistry();
	private final String cookieName;
	private final ClassLoader loader;
	private HttpServer http;
	private ExecutorService executor;
	private FtpBaseData ftp;
	private final Pages pages;

	public CompanyServer(String host, int port, File dataDir) throws IOException {
		this.host = host;
		this.requestedPort = port;
		this.loader = CompanyServer.class.getClassLoader();
		this.store = new DataStore(dataDir, loader);
		this.database = new ServerDatabase(dataDir, store, loader);
		this.sessions = new SessionStore(Long.getLong("companyserver.session.minutes", 30L) * 60000L);
		this.cookieName = cookieName();
		this.pages = new Pages(store, database);
		registry.loadGroups(loader);
	}

	public static void main(String[] args) throws Exception {
		String host = System.getProperty("companyserver.host", "127.0.0.1");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("companyserver.port", 18080);
		File dir = new File(args.length > 1 ? args[1] : System.getProperty("companyserver.dir", "target/company-server"));
		if (System.getProperty("companyserver.ftp.port") == null) {
			System.setProperty("companyserver.ftp.port", "18021");
		}
		CompanyServer server = new CompanyServer(host, port, dir);
		server.start();
		System.out.println("Company server stand-in on http://" + host + ":" + server.getPort() + "/ ("
				+ server.getRegistry().keys().size() + " actions, data in " + dir.getAbsolutePath() + "), FTP port "
				+ server.getFtpPort());
	}

	public synchronized void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(host, requestedPort), 50);
		executor = Executors.newFixedThreadPool(8);
		http.setExecutor(executor);
		http.createContext("/", this::handle);
		http.start();
		int ftpPort = Integer.getInteger("companyserver.ftp.port", 0);
		if (ftpPort >= 0) {
			ftp = new FtpBaseData(store, host, ftpPort, System.getProperty("companyserver.ftp.user", "exp"),
					System.getProperty("companyserver.ftp.password", "exp"));
		}
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			executor.shutdownNow();
			http = null;
			database.close();
		}
		if (ftp != null) {
			ftp.stop();
			ftp = null;
		}
	}

	/** Port of the base-data FTP server (-1 when none runs). */
	public int getFtpPort() {
		return ftp == null ? -1 : ftp.getPort();
	}

	public int getPort() {
		return http == null ? requestedPort : http.getAddress().getPort();
	}

	public DataStore getStore() {
		return store;
	}

	/** The company server's database (H2) with the project's server DAOs and services. */
	public ServerDatabase getDatabase() {
		return database;
	}

	public SessionStore getSessions() {
		return sessions;
	}

	public ActionRegistry getRegistry() {
		return registry;
	}

	public String getCookieName() {
		return cookieName;
	}

	// ------------------------------------------------------------------ request handling

	private void handle(HttpExchange ex) throws IOException {
		Thread.currentThread().setContextClassLoader(loader);
		if ("GET".equals(ex.getRequestMethod()) && serveStatic(ex)) {
			return;
		}
		String pageKey = actionKey(ex.getRequestURI().getPath());
		if (Pages.isPage(pageKey)) {
			servePage(ex, pageKey);
			return;
		}
		try {
			String key = actionKey(ex.getRequestURI().getPath());
			Action action = key == null ? null : registry.get(key);
			if (action == null) {
				sendText(ex, 404, "no action " + ex.getRequestURI().getPath());
				return;
			}
			String presented = readCookie(ex);
			ServerSession session = sessions.find(presented);
			if (!registry.isPublic(key)) {
				if (session == null) {
					// the client logs in again silently and then reads this body as the answer
					sendObject(ex, 401, error(new ServerError(
							"session.expired: the server session had ended; logged in again, the request was not carried out")));
					return;
				}
				Seed.User user = store.findUser(session.getUserName());
				if (user == null || !user.isEnabled()) {
					sessions.close(session.getId());
					sendText(ex, 403, "user " + session.getUserName() + " may not use the application");
					return;
				}
			}
			Object body;
			try {
				body = readBody(ex.getRequestBody());
			} catch (IOException e) {
				sendText(ex, 500, "unreadable request body: " + e);
				return;
			}
			Map<String, String> headers = new HashMap<String, String>();
			for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
				if (!h.getValue().isEmpty()) {
					headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
				}
			}
			int slash = key.indexOf('/');
			Request request = new Request(this, key.substring(0, slash), key.substring(slash + 1), body, headers,
					presented, session);
			Object answer;
			try {
				answer = action.handle(request);
			} catch (BaseException | BaseRuntimeException e) {
				LOG.log(Level.FINE, key + ": " + e, e);
				answer = error(e);
			} catch (Exception | LinkageError e) {
				LOG.log(Level.WARNING, key + " failed", e);
				sendText(ex, 500, key + ": " + e);
				return;
			}
			if (request.getSession() != null && request.getSession() != session) {
				ex.getResponseHeaders().add("Set-Cookie", cookieName + "=" + request.getSession().getId() + "; Path=/");
			}
			if (answer instanceof Text) {
				sendText(ex, 200, ((Text) answer).text);
			} else {
				sendObject(ex, 200, answer);
			}
		} catch (RuntimeException e) {
			LOG.log(Level.WARNING, "request failed", e);
			sendText(ex, 500, String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	/**
	 * Web pages the client shows in a browser (help.url of sysconfig): GET /&lt;context&gt;/&lt;path&gt;
	 * answers the resource companyserver/web/&lt;path&gt; (a path ending in "/" gets index.html).
	 * Returns false when there is no such page, so the request goes on as an action.
	 */
	private boolean serveStatic(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		int slash = path.indexOf('/', 1);
		if (slash < 0 || path.contains("..")) {
			return false;
		}
		String rest = path.substring(slash + 1);
		if (rest.isEmpty() || rest.endsWith("/")) {
			rest += "index.html";
		}
		byte[] bytes;
		try (InputStream in = loader.getResourceAsStream("companyserver/web/" + rest)) {
			if (in == null) {
				return false;
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			bytes = buf.toByteArray();
		}
		String type = rest.endsWith(".html") ? "text/html; charset=UTF-8"
				: rest.endsWith(".css") ? "text/css; charset=UTF-8"
				: rest.endsWith(".png") ? "image/png" : "application/octet-stream";
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		} finally {
			ex.close();
		}
		return true;
	}

	/** A server page (Pages): GET with its query, POST with its form; answered as text/html. */
	private void servePage(HttpExchange ex, String key) throws IOException {
		try {
			boolean post = "POST".equals(ex.getRequestMethod());
			Map<String, String> params = Pages.params(ex.getRequestURI().getRawQuery());
			if (post) {
				params.putAll(Pages.params(Pages.read(ex.getRequestBody())));
			}
			byte[] bytes = pages.answer(key, ex.getRequestURI().getPath(), post, params, sessions.find(readCookie(ex)))
					.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		} catch (RuntimeException e) {
			LOG.log(Level.WARNING, "page " + key + " failed", e);
			sendText(ex, 500, String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	/** "module/method" from /context/module/method.suffix (the context may be absent or longer). */
	static String actionKey(String path) {
		String p = path;
		int dot = p.lastIndexOf('.');
		if (dot > p.lastIndexOf('/')) {
			p = p.substring(0, dot);
		}
		String[] parts = p.split("/");
		int n = 0;
		for (String s : parts) {
			if (!s.isEmpty()) {
				n++;
			}
		}
		if (n < 2) {
			return null;
		}
		String[] kept = new String[n];
		int i = 0;
		for (String s : parts) {
			if (!s.isEmpty()) {
				kept[i++] = s;
			}
		}
		return kept[n - 2] + "/" + kept[n - 1];
	}

	private static DataBundle error(Exception e) {
		DataBundle db = new DataBundle();
		// the client has the project's exceptions, not the stand-in's own class
		db.setException(e instanceof ServerError ? new BaseRuntimeException(e.getMessage()) : e);
		return db;
	}

	private Object readBody(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		if (buf.size() == 0) {
			return null;
		}
		return Toolkit.getSerializer().deserialize(new ByteArrayInputStream(buf.toByteArray()));
	}

	private String readCookie(HttpExchange ex) {
		List<String> values = ex.getRequestHeaders().get("Cookie");
		if (values == null) {
			return null;
		}
		String found = null;
		for (String header : values) {
			for (String part : header.split(";")) {
				String p = part.trim();
				if (p.startsWith(cookieName + "=")) {
					found = p.substring(cookieName.length() + 1).replace("\"", "");
				}
			}
		}
		return found;
	}

	private static void sendObject(HttpExchange ex, int status, Object answer) throws IOException {
		byte[] bytes = Toolkit.getSerializer().serialize(answer);
		ex.getResponseHeaders().set("Content-Type", CONTENT_TYPE);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** An action's answer sent as plain text (read by the client's Transporter.sendData1). */
	public static final class Text {

		private final String text;

		public Text(String text) {
			this.text = text;
		}
	}

	private static void sendText(HttpExchange ex, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** companyserver.cookie, else cookie.token of the client's sysconfig.properties, else JSESSIONID. */
	private String cookieName() {
		String name = System.getProperty("companyserver.cookie");
		if (name != null && !name.isEmpty()) {
			return name;
		}
		Properties p = new Properties();
		try (InputStream in = loader.getResourceAsStream("config/sysconfig.properties")) {
			if (in != null) {
				p.load(in);
			}
		} catch (IOException e) {
			// fall through
		}
		File f = new File("src/main/resources/config/sysconfig.properties");
		if (p.getProperty("cookie.token") == null && f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			} catch (IOException e) {
				// fall through
			}
		}
		String token = p.getProperty("cookie.token");
		return token == null || token.trim().isEmpty() ? "JSESSIONID" : token.trim();
	}
}
