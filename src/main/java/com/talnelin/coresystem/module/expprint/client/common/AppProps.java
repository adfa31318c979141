/*
 * Loads the print tool's settings on first use into one shared Properties, and serves trimmed
 * string and integer reads from it. load first copies the bundle's exp-print.properties, then
 * reads the same file name from the install config path over it, so install values win on equal
 * keys. load and getProps are synchronized on the class, and calling load again replaces the whole
 * set.
 */
package com.talnelin.coresystem.module.expprint.client.common;

import com.ibm.gbs.ai.portal.framework.client.properties.AppPropsUtil;
import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 印单工具配置: 服务器地址(system.server.*)和各服务的action地址.
 * 读取本插件config目录下的exp-print.properties, 安装目录config/下的同名文件覆盖其中的值.
 */
public class AppProps {

	/** 插件ID */
	public static final String BUNDLE_ID = "com.talnelin.coresystem.module.expprint.client";

	/** 配置文件名 */
	public static final String FILE_NAME = "exp-print.properties";

	private static Log logger = LogFactory.getLog(AppProps.class);

	private static Properties props = null;

	private AppProps() {
	}

	/**
	 * (重新)加载配置文件
	 */
	public static synchronized void load() {
		Properties result = new Properties();
		// A null result is skipped, which leaves only the install values.
		Properties bundleProps = AppPropsUtil.loadAppConfig(BUNDLE_ID, FILE_NAME);
		if (bundleProps != null) {
			result.putAll(bundleProps);
		}
		File installFile = new File(ConfigFileLoader.getInstallConfigPath() + FILE_NAME);
		if (installFile.exists()) {
			InputStream in = null;
			try {
				in = new FileInputStream(installFile);
				result.load(in);
			} catch (IOException e) {
				// A read failure is logged, and the keys read before it are kept.
				logger.error("读取配置文件失败:" + installFile, e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
		}
		// The field is assigned only after both sources are read, so no reader sees a half-filled
		// set.
		props = result;
	}

	private static synchronized Properties getProps() {
		if (props == null) {
			load();
		}
		return props;
	}

	/**
	 * @return 配置值(去掉前后空格), 没有配置时返回null
	 */
	public static String getString(String key) {
		String value = getProps().getProperty(key);
		// For example, " 8080 " gives "8080", and a missing key gives null.
		return value == null ? null : value.trim();
	}

	/**
	 * @return 配置的整数值, 没有配置或不是数字时返回0
	 */
	public static int getInt(String key) {
		String value = getString(key);
		if (StringUtils.isBlank(value)) {
			return 0;
		}
		try {
			// Blank, missing or non-numeric values such as "12a" all give 0, the same as a real
			// zero.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
