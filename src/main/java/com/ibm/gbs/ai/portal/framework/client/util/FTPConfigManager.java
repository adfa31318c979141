/*
 * Lazily built singleton that reads ftp.properties from the install config folder once, on the
 * first getInstance call. Getters trim values, and the two-argument form treats a missing or empty
 * value as absent. A missing or unreadable file only logs, leaving the properties empty, so every
 * lookup returns null or the given default instead of failing. reload clears the properties and
 * reads the file again.
 */
package com.ibm.gbs.ai.portal.framework.client.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FTP settings of the base-data download, read from config/ftp.properties under the install
 * location (see FTPManager for the keys).
 */
public class FTPConfigManager {

	private static final Log logger = LogFactory.getLog(FTPConfigManager.class);

	public static final String CONFIG_FILE = "ftp.properties";

	private static FTPConfigManager instance;

	private final Properties properties = new Properties();

	private FTPConfigManager() {
		load();
	}

	/**
	 * Synchronized so that concurrent first callers build a single instance and read the file
	 * once.
	 */
	public static synchronized FTPConfigManager getInstance() {
		if (instance == null) {
			instance = new FTPConfigManager();
		}
		return instance;
	}

	private void load() {
		File file = new File(ConfigFileLoader.getInstallConfigPath() + CONFIG_FILE);
		if (!file.exists()) {
			logger.warn("FTP config file not found: " + file.getAbsolutePath());
			return;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			properties.load(in);
		} catch (IOException e) {
			logger.error("cannot read " + file.getAbsolutePath(), e);
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

	public String getProperty(String key) {
		String value = properties.getProperty(key);
		// Trimming turns a value of only spaces into "", which the default-taking overload then
		// replaces.
		return value == null ? null : value.trim();
	}

	public String getProperty(String key, String defaultValue) {
		String value = getProperty(key);
		// Example: a key set to "   " yields "" here, so defaultValue is returned.
		return value == null || value.length() == 0 ? defaultValue : value;
	}

	/** Reads the file again. */
	public synchronized void reload() {
		// Clearing first drops keys that were removed from the file since the last load.
		properties.clear();
		load();
	}
}
