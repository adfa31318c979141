/*
 * Loads a properties file from a configuration directory resolved through ConfigFileLoader; the
 * zero- and one-argument overloads pass nulls down to the three-argument form, which fills in a
 * default lookup key and a default file name.
 */
package com.ibm.gbs.ai.portal.framework.client.properties;

import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppPropsUtil {

	private static Log logger = LogFactory.getLog(AppPropsUtil.class);

	public static Properties loadAppConfig() {
		return loadAppConfig(null);
	}

	public static Properties loadAppConfig(String fileName) {
		return loadAppConfig(null, fileName);
	}

	/**
	 * Returns null, not an empty Properties, when the file is missing or any exception is raised;
	 * the directory string is joined straight to the file name, so it must already end with a
	 * separator.
	 */
	public static Properties loadAppConfig(String sysPath, String fileName) {
		Properties property = null;
		try {
			String sysconfigPath = getConfigPath(sysPath);
			if (StringUtils.isBlank(fileName)) {
				fileName = "exp-cardswing.properties";
			}
			File sysConfigFile = new File(sysconfigPath + fileName);
			if (sysConfigFile.exists()) {
				property = new Properties();
				property.load(new FileInputStream(sysConfigFile));
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return property;
	}

	private static String getConfigPath(String sysPath) {
		String url = null;
		if (StringUtils.isBlank(sysPath)) {
			sysPath = "com.talnelin.coresystem.module.expcardswing.client";
		}
		try {
			url = ConfigFileLoader.getConfigPath(sysPath);
		} catch (IOException e) {
		}
		return url;
	}

}
