package com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers of the adapter: current time as text, date/text conversion and format checks.
 */
public class DateUtil {

	/** Pattern used by checkDate when none is given. */
	public static final String DEFAULT_DATE_PATTERN = "yyyyMMdd";

	/**
	 * The current date and time formatted with the pattern, e.g. "yyyyMMddHHmmss".
	 */
	public static String getCurrDateTime(String pattern) {
		return dateToString(new Date(), pattern);
	}

	public static String dateToString(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		// A new formatter each call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Parses the text with the pattern; null when the text is empty or does not match.
	 */
	public static Date parseDate(String text, String pattern) {
		// A blank text gives null rather than a ParseException.
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Strict parsing: "20120230" fails instead of rolling over to 1 March.
		sdf.setLenient(false);
		try {
			// parse(String) ignores trailing text, so "20120101xyz" still parses; checkDate guards
			// against that with its length test.
			return sdf.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The date as text in the pattern (same as dateToString), for fields that keep dates as text.
	 */
	public static String parseDate(Date date, String pattern) {
		return dateToString(date, pattern);
	}

	/**
	 * Whether the text is a valid date of exactly the pattern (an empty pattern means "yyyyMMdd"),
	 * e.g. "20120230" is not.
	 */
	public static boolean checkDate(String text, String pattern) {
		if (text == null) {
			return false;
		}
		if (pattern == null || pattern.length() == 0) {
			pattern = DEFAULT_DATE_PATTERN;
		}
		// Equal length rejects trailing text; this only fits patterns where each letter stands for
		// one character, like yyyyMMdd.
		if (text.length() != pattern.length()) {
			return false;
		}
		return parseDate(text, pattern) != null;
	}
}
