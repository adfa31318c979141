/*
 * Loads a sounds properties file from the config folder under the platform install location and
 * serves it as a single shared instance. On first run it creates the file and fills it with
 * default wav paths in a sound folder next to it. Values are read back by re-decoding ISO-8859-1
 * characters as GBK, and written the reverse way. Each write stores the whole map and then closes
 * the output stream. reloadPropertiesFile rebuilds a separate PropertiesConfiguration with
 * change-based reloading, which getProperty and setProperty never read.
 */
package com.ibm.gbs.ai.portal.framework.client.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;

/**
 * 存放音频的配置文件。
 */
public class SoundsConfigProperties {
	private static final Log logger = LogFactory
			.getLog(SoundsConfigProperties.class);
	public static SoundsConfigProperties instance = null;
	private Properties properties;
	private File propertiesFile;
	private FileInputStream inputStream;
	private FileOutputStream outputStream;
	private static String filePath;
	private static PropertiesConfiguration propConfig; // 管理Properties配置文件的核心类

	private SoundsConfigProperties() {

	}

	public String getProperty(String key) {
		String value = properties.getProperty(key);
		try {
			// Properties.load turns each file byte into one ISO-8859-1 char, so re-reading those
			// bytes as GBK restores Chinese text. A missing key leaves value null, and getBytes
			// then throws NullPointerException.
			value = new String(value.getBytes("ISO-8859-1"), "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return value;
	}

	public synchronized boolean setProperty(String key, String value) {
		logger.debug("修改配置文件：" + key + "/" + value);
		if (StringUtils.isBlank(key)) {
			logger.error("Key值为空");
			return false;
		}
		try {
			// This is the inverse of getProperty. Each GBK byte becomes one char below 0x100, so a
			// two-byte character is stored as two chars and decodes back to itself on read.
			value = new String(value.getBytes("GBK"), "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}
		properties.setProperty(key, value);
		try {
			// store rewrites every key, not just the changed one, because opening the
			// FileOutputStream truncates the file.
			properties.store(getOutPutStream(), null);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// This line is reached only when store succeeds.
		closeOutPutStream();
		return true;
	}

	/**
	 * @return the instance
	 */
	public static synchronized SoundsConfigProperties getInstance() {
		// Because the method is synchronized, concurrent first callers cannot both build an
		// instance.
		if (instance == null) {
			initProperties();
		}
		return instance;
	}

	private static void initProperties() {
		String path = Platform.getInstallLocation().getURL().getPath();
		// On Windows the URL path looks like "/C:/app/". Dropping the leading slash gives
		// "C:/app/", and the file path becomes "C:/app/config/sounds-config.properties".
		if (path.startsWith("/") && path.matches("/[A-Za-z]:.*")) {
			path = path.substring(1, path.length());
		}
		path = path + "config/sounds-config.properties";
		filePath = path;
		try {
			instance = new SoundsConfigProperties();
			if (!instance.load(path)) {
				throw new Exception();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("创建product里的声音properties文件错误！", e);
		}
	}

	private boolean load(String path) throws IOException {
		propertiesFile = new File(path);

		// 使用Apache Commons
		// Configuration读取配置文件
		try {
			// propConfig is kept only in this static field, and the Properties-based getters and
			// setters never consult it.
			propConfig = new PropertiesConfiguration(new File(path));
		} catch (ConfigurationException e) {
			e.printStackTrace();

		}
		if (!propertiesFile.exists()) {
			System.out.println("文件不存在 创建");
			if (!propertiesFile.createNewFile()) {
				logger.error("声音配置文件，创建失败！");
				return false;
			}
			properties = new Properties();
			inputStream = new FileInputStream(propertiesFile);
			properties.load(inputStream);
			// This cuts off the file name to get the config folder. For example,
			// "C:/app/config/sounds-config.properties" becomes "C:/app/config", so success maps to
			// "C:/app/config/sound/success.wav".
			path = path.substring(0, path.lastIndexOf("/"));

			properties.setProperty("success", path + "/sound/success.wav");
			properties.setProperty("error", path + "/sound/error.wav");
			properties
					.setProperty("routeError", path + "/sound/routeError.wav");
			properties.setProperty("warning", path + "/sound/warning.wav");
			properties.setProperty("full", path + "/sound/full.wav");
			properties.setProperty("wanted", path + "/sound/wanted.wav");
			properties.setProperty("pauseAlert", path
					+ "/sound/pauseAlert.wav");
			properties.setProperty("one", path + "/sound/one.wav");
			properties.setProperty("two", path + "/sound/two.wav");
			properties.setProperty("three", path + "/sound/three.wav");
			properties.setProperty("four", path + "/sound/four.wav");
			properties.setProperty("five", path + "/sound/five.wav");
			properties.setProperty("six", path + "/sound/six.wav");
			properties.setProperty("seven", path + "/sound/seven.wav");

			properties.store(getOutPutStream(), "Acme Client sounds config");
			return true;
		}

		// An existing file is loaded as is, with no defaults added.
		properties = new Properties();
		inputStream = new FileInputStream(propertiesFile);
		properties.load(inputStream);
		return true;
	}

	public void reloadPropertiesFile() {
		try {
			// filePath is set by initProperties, so this relies on getInstance having run first.
			propConfig = new PropertiesConfiguration(new File(filePath));
			propConfig.setReloadingStrategy(new FileChangedReloadingStrategy());
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The stream is opened lazily and reused while the field is non-null. Opening it empties the
	 * file.
	 */
	private FileOutputStream getOutPutStream() throws FileNotFoundException {
		if (outputStream == null) {
			try {
				outputStream = new FileOutputStream(propertiesFile);
			} catch (FileNotFoundException e) {
				outputStream = null;
				throw e;
			}
		}
		return outputStream;
	}

	private void closeOutPutStream() {
		try {
			getOutPutStream().close();
		} catch (IOException e) {
		}
		// Clearing the field makes the next write open a fresh stream.
		outputStream = null;
	}

	public boolean isEmpty() {
		return this.properties.isEmpty();

	}
}
