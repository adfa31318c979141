/*
 * Converts between Date values and strings in the "yyyy-MM-dd HH:mm:ss.SSS" pattern, checks that a
 * string is exactly in that pattern, and pads the parts of a "/"-separated item list to a fixed
 * width. Each date method builds its own SimpleDateFormat on every call, so the methods share no
 * state and can be called in any order.
 */
package com.talnelin.coresystem.module.exptransfer.client.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdapterHelperUtil {
	/**
	 * 字符串转换为时间
	 * 
	 * @param date
	 *            要转换的字符串（格式:yyyy-MM-dd HH:mm:ss.SSS）
	 * @return 转换后的时间
	 */
	public static Date formatDate(String date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		// If parsing fails, the stack trace is printed and the current time is returned instead of
		// null.
		Date dd = new Date();
		try {
			dd = formatter.parse(date);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dd;
	}

	/**
	 * 时间转化为字符串
	 * 
	 * @param date
	 *            要转换的时间
	 * @return 转换后的字符串（格式:yyyy-MM-dd HH:mm:ss.SSS）
	 */
	public static String formatDateToStr(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		// If formatting throws, for example on a null date, the trace is printed and null is
		// returned.
		String strDate = null;
		try {
			strDate = formatter.format(date);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return strDate;
	}

	/**
	 * 校验日期（格式:yyyy-MM-dd HH:mm:ss.SSS）
	 */
	public static boolean checkDate(String str) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		Date date = new Date();
		try {
			date = formatter.parse(str);
			// The round trip rejects input that the lenient parser accepts but formats
			// differently. For example, a millisecond field of "5" comes back as "005", so the
			// strings differ. A null or unparseable string reaches the catch and returns false.
			return str.equals(formatter.format(date));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 装载货物名.
	 * 
	 * @param mats
	 *            要装载的数据
	 * @param strnum
	 *            单个货物名的位数
	 */
	public static String renewItem(String mats, int strnum) {
		String str = "";
		// mats must not be null; an empty string returns "".
		if (!mats.equals("")) {
			// 按照 “/” 拆分要运输的货物
			String[] items = mats.split("/");
			for (int i = 0; i < items.length; i++) {
				String cellMat = items[i];
				// 当货物位数超过strnum位时，最大保留strnum位数据
				if (cellMat.length() > strnum) {
					// Truncation happens before padding: with strnum 4, "12345" becomes "1234".
					cellMat = cellMat.substring(0, strnum);
				}
				// 如果全部是数字
				Pattern pattern = Pattern.compile("[0-9]*");
				Matcher matcher = pattern.matcher(cellMat);
				if (matcher.matches() == true) {
					// 在前方装载"0"将其补齐为strnum位
					String item = "";
					for (int k = 0; k < (strnum - cellMat.length()); k++) {
						item = item + "0";
					}
					// 将位数补齐后加到要运输的对象中
					cellMat = item + cellMat;
				}
				// 将多个货物组合成—条记录
				if (i == items.length - 1) {
					str = str + cellMat;
				} else {
					str = str + cellMat + "/";
				}
			}
			return str;
		} else {
			return str;
		}
	}
}
