/*
 * Static helpers for timestamp strings in the yyyy-MM-dd HH:mm:ss.SSS pattern and for padding
 * slash-separated item codes.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdapterHelperUtil {

	/**
	 * If parsing fails, the stack trace is printed and null is returned.
	 */
	public static Date formatDate(String date){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"); 
		Date dd = null;
		try {
			dd = formatter.parse(date);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dd;
	}
	
	
//	验证时间格式是否合法
	public static boolean checkDate(String text) {
		// Parsing is lenient, so text that only parses by rolling over, such as a month of 13,
		// formats back differently and the round-trip check returns false. Values missing their
		// leading zeros fail the same way.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		Date date = new Date();
		try {
			date = formatter.parse(text);
			if (text.equals(formatter.format(date))) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

	}
/*
 * 补齐数据的位数
 * 按"/"分段，每段超长时截断；数字时，不足的位数要在前面补0
 * */
	public static String renewItem(String materials, int digits) {
			String result = "";
			if (!materials.equals("")) {
				// Example with digits 3: "12/abcdef/7" gives "012", then "abc" (cut, and not
				// numeric, so unpadded), then "007", joined as "012/abc/007". An empty segment
				// matches [0-9]* and becomes "000".
				String site[] = materials.split("/");
				for (int i = 0; i < site.length; i++) {
					String cellMat = site[i];
					if (cellMat.length() > digits) {
						cellMat = cellMat.substring(0, digits);
					}
					Pattern pattern = Pattern.compile("[0-9]*");
					Matcher matcher = pattern.matcher(cellMat);
					if (matcher.matches() == true) {
						String item = "";
						for (int k = 0; k < digits - cellMat.length(); k++) {
							item = item + "0";
						}
						cellMat = item + cellMat;
					} 
					if (i == site.length - 1) {
						result = result + cellMat;
					} else {
						result = result + cellMat + "/";
					}
				}
				return result;
			}
			return result;
		}
}
