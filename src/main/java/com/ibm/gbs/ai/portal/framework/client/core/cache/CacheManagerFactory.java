/*
 * Holds the process-wide db4o servers, one for application data and one for system data, and hands
 * out cache managers bound to them. initialAppServer or initialSysServer must run before the
 * matching get...CacheManager call, because that call builds its connection pool from the server
 * current at that moment. Servers and pools are static, while the file paths live on the single
 * factory instance.
 */
package com.ibm.gbs.ai.portal.framework.client.core.cache;

import com.db4o.ObjectServer;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;
import com.ibm.gbs.ai.portal.framework.share.domain.IClientUser;

import java.io.File;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class CacheManagerFactory {
	private static Log logger = LogFactory.getLog(CacheManagerFactory.class);

	private static CacheManagerFactory instance;
	/**
	 * Used for the system cache file only in debug mode, when the config names no file.
	 */
	public static final String DB_FILE_PATH = "D:/example/app/data/";

	private static ObjectServer appServer;

	private static ObjectServer sysServer;

	private static DB4OConnectionPool appConnectionPoll;

	private static DB4OConnectionPool sysConnectionPoll;

	private String appCacheFile;
	private String sysCacheFile;

	private CacheManagerFactory() {
	}

	/**
	 * Creates the shared instance lazily on the first call.
	 */
	public static CacheManagerFactory getSinglonInstance() {
		if (instance == null) {
			instance = new CacheManagerFactory();
		}
		return instance;
	}

	public void initialAppServer(IClientUser clientUser) throws Exception {
		Properties prop = Toolkit.getConfigs("__system.config__");
		String appName = prop.getProperty("application.name");
		// The file name is the application name followed by the org code. The server is created
		// on the first call and re-created when a later user with a different org needs another
		// file, so the server always matches appCacheFile.
		String dbFilePath = ConfigFileLoader.getInstallLocation().concat(
				"/data/")
				+ (appName == null ? "" : appName)
				+ clientUser.getOrgCode()
				+ ".yap";
		// Clearing the pool here makes the next getAppCacheManager build a new pool for the new
		// server.
		if (appServer != null && !dbFilePath.equals(this.appCacheFile)) {
			appServer.close();
			appServer = null;
			appConnectionPoll = null;
		}
		this.appCacheFile = dbFilePath;
		File testFile = new File(dbFilePath);
		// Creates the data directory so the server can create its file there.
		if (!testFile.getParentFile().exists()) {
			testFile.getParentFile().mkdirs();
		}
		if (appServer == null) {
			appServer = CacheServerFactory.getGenericObjectServer(
					null, dbFilePath, 0, false);
			logger.debug("appServer:" + appServer);
		}
	}

	public void initialSysServer(Properties config) throws Exception {
		Properties prop = Toolkit.getConfigs("__system.config__");
		String dbFilePath = prop.getProperty("system.cache.file");
		String debugMode = prop.getProperty("debug");
		if (dbFilePath == null) {
			dbFilePath = DB_FILE_PATH + "systemcachefile.yap";
		}
		// The configured or default path is kept only in debug mode; otherwise the file is always
		// systemcachefile.yap under the install location's data directory.
		if (!"true".equalsIgnoreCase(debugMode))
			dbFilePath = ConfigFileLoader.getInstallLocation().concat(
					"/data/systemcachefile.yap");
		this.sysCacheFile = dbFilePath;
		File testFile = new File(dbFilePath);
		if (!testFile.getParentFile().exists()) {
			testFile.getParentFile().mkdirs();
		}
		// Built only once: a later call with another path updates sysCacheFile but keeps the
		// existing server.
		if (sysServer == null) {
			sysServer = CacheServerFactory.getGenericObjectServer(
					config, dbFilePath, 0, true);
			logger.debug("sysServer:" + sysServer);
		}
	}

	/**
	 * Each call returns a new manager, but all of them share one pool, so managers taken before a
	 * server switch keep the old pool.
	 */
	public CacheManager getAppCacheManager() {
		if (appConnectionPoll == null) {
			appConnectionPoll = new DB4OConnectionPool(appServer,
					"[appServer]");
		}
		return new CacheManager(appServer, null, appConnectionPoll);
	}

	public CacheManager getSysCacheManager() {
		if (sysConnectionPoll == null) {
			sysConnectionPoll = new DB4OConnectionPool(sysServer,
					"[sysServer]");
		}
		return new CacheManager(sysServer, null, sysConnectionPoll);
	}

	public String getAppCacheFile() {
		return this.appCacheFile;
	}

	public String getSysCacheFile() {
		return this.sysCacheFile;
	}

	/**
	 * Closes the servers but keeps the references and pools, so the getters still return the
	 * closed servers.
	 */
	public synchronized void destroyCacheServer() {
		if (appServer != null) {
			appServer.close();
		}
		if (sysServer != null) {
			sysServer.close();
		}
	}

	@Override
	public void finalize() {
		try {
			this.destroyCacheServer();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	public static ObjectServer getAppServer() {
		return appServer;
	}

	public static ObjectServer getSysServer() {
		return sysServer;
	}
}
