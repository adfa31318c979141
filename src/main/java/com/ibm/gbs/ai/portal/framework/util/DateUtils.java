package com.ibm.gbs.ai.portal.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date/text conversion and day bounds. Null in gives null out.
 */
public class DateUtils {

	public static final String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * Only patterns of the same length as the text are tried, e.g. "2012-03-15" (10 chars) tries
	 * "yyyy-MM-dd" then "yyyy/MM/dd"; "2012-3-5" is 8 long, only fits "yyyyMMdd", and so gives
	 * null.
	 */
	private static final String[] PARSE_PATTERNS = { DEFAULT_DATETIME_FORMAT, "yyyy-MM-dd HH:mm",
			DEFAULT_DATE_FORMAT, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMdd" };

	/**
	 * Formats as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String convert(Date date) {
		return convert(date, DEFAULT_DATETIME_FORMAT);
	}

	public static String convert(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		// SimpleDateFormat is not thread-safe, so a new one is made on every call.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" and a few other common forms; null when blank or
	 * not a date.
	 */
	public static Date convert(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		String value = text.trim();
		for (String pattern : PARSE_PATTERNS) {
			if (pattern.length() != value.length()) {
				continue;
			}
			Date d = parse(value, pattern);
			if (d != null) {
				return d;
			}
		}
		return null;
	}

	/**
	 * Parses with the given pattern; null when blank or not matching.
	 */
	public static Date convert(String text, String pattern) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		return parse(text.trim(), pattern);
	}

	private static Date parse(String text, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Strict, so "2012-02-30" gives null instead of rolling over to March 1.
		sdf.setLenient(false);
		try {
			return sdf.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 00:00:00.000 of the given day.
	 */
	public static Date getStartDatetime(Date date) {
		if (date == null) {
			return null;
		}
		// Uses the default time zone, so day bounds follow the local calendar.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * 23:59:59.999 of the given day.
	 */
	public static Date getEndDatetime(Date date) {
		if (date == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
		return cal.getTime();
	}

	/**
	 * Partition id of a date: year and month followed by the ten-day period of the month, "01"
	 * (days 1-10), "02" (11-20) or "03" (21 to month end), e.g. 2012-03-15 gives "20120302".
	 */
	public static String getPidFromDate(Date date) {
		if (date == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Day 31 still gives "03"; there is no fourth period.
		String xun = day <= 10 ? "01" : (day <= 20 ? "02" : "03");
		// Formats in the same default time zone as the Calendar, so month and day agree.
		return convert(date, "yyyyMM") + xun;
	}
}
