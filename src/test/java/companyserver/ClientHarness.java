package companyserver;

import com.db4o.Db4o;
import com.db4o.ObjectServer;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.cache.CacheManagerFactory;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.eclipse.osgi.service.datalocation.Location;
import org.osgi.framework.BundleContext;

/**
 * Test support for driving the client against the company server stand-in, outside the OSGi host:
 * starts a stand-in on a free port with an empty data directory, points the client's
 * "__system.config__" settings (the shipped sysconfig.properties) and its transporters at it, opens
 * the local db4o stores in a temporary folder, and gives Platform an install location (an embedded
 * OSGi framework and an install-area Location service), as the RCP host does. Seams only: the
 * program's classes run unchanged.
 */
public final class ClientHarness {

	/**
	 * Each name gets host, port and timeout below. A transporter missing from this list keeps the
	 * host and port from sysconfig.properties.
	 */
	private static final String[] TRANSPORTERS = { "system", "expdownloadweb", "expUploadInfoWeb",
			"expcontainerInfoWeb", "expwanted", "rutdownload" };

	private static File installDir;
	private static boolean caches;

	private ClientHarness() {
	}

	/** A stand-in on a free port of 127.0.0.1 with a new, empty data directory. */
	public static CompanyServer startServer() throws Exception {
		File dir = Files.createTempDirectory("company-server").toFile();
		return startServer(dir);
	}

	public static CompanyServer startServer(File dataDir) throws Exception {
		// the tests' Redis database, apart from the stand-in's default one
		System.setProperty("companyserver.redis.db", System.getProperty("companyserver.redis.db", "15"));
		// Port 0 lets the system choose a free port, and getPort() answers the one taken.
		CompanyServer server = new CompanyServer("127.0.0.1", 0, dataDir);
		server.start();
		return server;
	}

	/** Rows in the stand-in's H2 table (operation records the server code kept). */
	public static int rows(CompanyServer server, String table) throws java.sql.SQLException {
		try (java.sql.Connection c = server.getDatabase().getDataSource().getConnection();
				java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + table)) {
			// COUNT(*) always yields exactly one row.
			rs.next();
			return rs.getInt(1);
		}
	}

	/**
	 * The client as the program sets it up before the login dialog: settings, transporters (fresh
	 * HTTP clients, no cookie), no session, local stores, an empty local database.
	 */
	public static Properties connectClient(CompanyServer server) throws Exception {
		Properties p = systemConfig();
		for (String t : TRANSPORTERS) {
			p.setProperty(t + ".server.host", "127.0.0.1");
			p.setProperty(t + ".server.port", String.valueOf(server.getPort()));
			// no background polling of the connection during the tests
			p.setProperty(t + ".server.timeout", "0");
		}
		// The settings are registered before Client.init builds the transporters from them.
		Toolkit.setConfigs(Toolkit.SYSTEM_CONFIG, p);
		Client.init(p);
		// An earlier test's session state is cleared on every call, whereas platform() and
		// caches() do their work only once per JVM.
		resetSession();
		platform();
		caches();
		LocalDatabase.reset();
		return p;
	}

	static Properties systemConfig() throws Exception {
		Properties p = new Properties();
		File f = new File("src/main/resources/config/sysconfig.properties");
		try (InputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		return p;
	}

	/** No user logged in (Session is a lazily created singleton). */
	public static void resetSession() throws Exception {
		set(Session.class, "instance", null, null);
		set(Session.class, "isOffLineLogin", null, Boolean.FALSE);
		set(Session.class, "JSESSIONID", null, null);
	}

	/** The local db4o stores (system and application), as CacheManagerFactory opens them in the host. */
	public static synchronized void caches() throws Exception {
		// This runs once per JVM. Later calls keep the stores already open, so stored objects
		// carry over between tests.
		if (caches) {
			return;
		}
		File dir = Files.createTempDirectory("exp-data").toFile();
		// Port 0 opens the db4o server in-process only, with no network port.
		ObjectServer sys = Db4o.openServer(Db4o.newConfiguration(), new File(dir, "systemcachefile.yap").getPath(), 0);
		ObjectServer app = Db4o.openServer(Db4o.newConfiguration(), new File(dir, "exp210001.yap").getPath(), 0);
		set(CacheManagerFactory.class, "sysServer", null, sys);
		set(CacheManagerFactory.class, "appServer", null, app);
		caches = true;
	}

	/**
	 * Platform.getInstallLocation() as in the host. The client takes the URL's path and drops its
	 * first character (a Windows habit: "/C:/..."), so the Location answers a path starting "//".
	 */
	public static synchronized File platform() throws Exception {
		// The embedded framework starts only once per JVM.
		if (installDir != null) {
			return installDir;
		}
		File dir = Files.createTempDirectory("exp-install").toFile();
		Map<String, String> props = new HashMap<String, String>();
		props.put("osgi.install.area", dir.toURI().toString());
		props.put("osgi.configuration.area", new File(dir, "configuration").toURI().toString());
		props.put("osgi.instance.area", new File(dir, "workspace").toURI().toString());
		props.put("osgi.noShutdown", "true");
		EclipseStarter.setInitialProperties(props);
		BundleContext ctx = EclipseStarter.startup(new String[0], null);
		// For example, /tmp/exp-install1 gives the URL path "///tmp/exp-install1/". Dropping the
		// first character leaves "//tmp/exp-install1/", which on Linux names the same folder.
		final URL url = new URL("file", null, "//" + dir.getAbsolutePath() + "/");
		Object location = Proxy.newProxyInstance(Location.class.getClassLoader(), new Class<?>[] { Location.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getURL":
					case "getDefault":
						return url;
					// The location counts as set and read-only.
					case "isSet":
					case "isReadOnly":
						return Boolean.TRUE;
					// Identity hash and equality let the service registry keep and compare the
					// proxy.
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "install location " + url;
					default:
						// A method returning any other primitive type would fail here, because a
						// proxy that returns null for a primitive throws a NullPointerException.
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		Hashtable<String, Object> sp = new Hashtable<String, Object>();
		sp.put("type", "osgi.install.area");
		// The highest ranking makes this Location win over any install-area Location the framework
		// registers.
		sp.put("service.ranking", Integer.valueOf(Integer.MAX_VALUE));
		ctx.registerService(Location.class.getName(), location, sp);
		// The platform starts only after the service is registered, so it finds this Location.
		InternalPlatform.getDefault().start(ctx);
		new File(dir, "config").mkdirs();
		installDir = dir;
		return dir;
	}

	static void set(Class<?> type, String field, Object target, Object value) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(target, value);
	}
}
