package com.talnelin.coresystem.module.exptransfer.client.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * json-lib value processor that writes dates as text (yyyy-MM-dd HH:mm:ss.SSS, the format the PDA
 * messages use) instead of json-lib's default date bean.
 */
public class JsonDateValueProcessor implements JsonValueProcessor {

	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

	private final String pattern;

	public JsonDateValueProcessor() {
		this(DEFAULT_PATTERN);
	}

	public JsonDateValueProcessor(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * Dates inside arrays are formatted the same way as object properties.
	 */
	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		return process(value);
	}

	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		return process(value);
	}

	private Object process(Object value) {
		if (value instanceof Date) {
			// A new formatter each call, since SimpleDateFormat is not thread-safe.
			return new SimpleDateFormat(pattern).format((Date) value);
		}
		// Null is written as an empty string, not as JSON null; other values as their toString().
		return value == null ? "" : value.toString();
	}
}
