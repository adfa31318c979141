package com.talnelin.coresystem.module.expcommon.client.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Op-code mapping of the query screens, read once from query.properties beside this class:
 * keys such as "310_BIZ_NAME" / "310_ITEM_NAME" give the biz and item class names.
 */
public class QueryProperties {

	private static final Log logger = LogFactory.getLog(QueryProperties.class);

	private static final String FILE_NAME = "query.properties";

	private static Properties properties;

	private QueryProperties() {
	}

	/**
	 * Loaded once under the class lock. A missing or unreadable file is logged and cached as
	 * empty, so it is never retried and every key gives null.
	 */
	private static synchronized Properties getProperties() {
		if (properties == null) {
			Properties props = new Properties();
			// A relative name, so it is resolved in this class's package.
			InputStream in = QueryProperties.class.getResourceAsStream(FILE_NAME);
			if (in != null) {
				try {
					props.load(in);
				} catch (IOException e) {
					logger.error("load " + FILE_NAME + " error", e);
				} finally {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			} else {
				logger.error(FILE_NAME + " not found");
			}
			properties = props;
		}
		return properties;
	}

	/**
	 * Returns the trimmed value of the key, or null when it is not configured.
	 */
	public static String getProperty(String key) {
		String value = getProperties().getProperty(key);
		// Trimmed because Properties keeps trailing blanks of a value.
		return value == null ? null : value.trim();
	}
}
