package com.talnelin.coresystem.module.expcustomer.client.utils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * commons-lang StringUtils plus the waybill-number list formatting of the customer comparison
 * queries.
 */
public class StringUtils extends org.apache.commons.lang.StringUtils {

	/**
	 * Turns a comma-separated list of waybill numbers ("a,b,c," as built by the callers) into the
	 * quoted list of an SQL IN clause: "'a','b','c'". Blank entries are skipped, duplicates kept
	 * once, quotes inside a number are doubled. An empty list gives "''" so the IN clause stays
	 * valid and matches nothing.
	 */
	public static String getWaybillNoSql(String waybillNos) {
		return toSqlInList(split(waybillNos, ","));
	}

	/**
	 * Same as getWaybillNoSql for text typed into a field: numbers may be separated by Enter
	 * (line breaks), commas, semicolons or blanks.
	 */
	public static String getWaybillNoSqlEnter(String waybillNos) {
		// Each listed character is a separator, including the full-width comma and semicolon; a
		// run of them, such as a blank line, yields no empty entry.
		return toSqlInList(split(waybillNos, "\r\n\t ,;，；"));
	}

	private static String toSqlInList(String[] nos) {
		// Keeps first-seen order while dropping repeats: "b,a,b" gives "'b','a'".
		Set<String> set = new LinkedHashSet<String>();
		if (nos != null) {
			for (String no : nos) {
				if (isNotBlank(no)) {
					set.add(no.trim());
				}
			}
		}
		if (set.isEmpty()) {
			return "''";
		}
		StringBuilder sb = new StringBuilder();
		for (String no : set) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append('\'').append(replace(no, "'", "''")).append('\'');
		}
		return sb.toString();
	}
}
