package com.util;

import java.util.Formatter;

public class NumberUtil {
	
	/**
	 * 格式化数字
	 * @param value Num
	 * @param len Num
	 * @return 字符
	 */
	public static String formatNumber(long value,long len){
		Formatter formater = new Formatter();
		// Zero-pads to len digits; for example value 42 with len 6 gives "000042". Longer values
		// are not truncated.
		return formater.format("%0" + len + "d", value).toString();
	}
	
	/**
	 * 格式化数字
	 * @param value Num
	 * @return 字符
	 */
	@Deprecated
	public static String formatNumber(long value){
		Formatter formater = new Formatter();
		return formater.format("%08d", value).toString();
	}
	
	/**
	 * 加一后格式化
	 * @param value Num
	 * @return 字符
	 */
	public static String addAndFormatNumber(String value){
		// Long.valueOf throws NumberFormatException for non-numeric text; the result is the value
		// plus one, padded to 8 digits.
		return formatNumber(Long.valueOf(Long.valueOf(value) + 1));
	}
	
	/**
	 * 格式化字符
	 * @param value Num
	 * @return 字符
	 */
	public static String formatNumber(String value){
		return formatNumber(Long.valueOf(value));
	}
	
	/**
	 * 加一后格式化
	 * @param value Num
	 * @return 字符
	 */
	public static String addAndFormatNumber(long value){
		return formatNumber(value += 1);
	}
 
	/**
	 * 判断字符串是否由数字组成
	 * @param s String
	 * @return true or false
	 */
	public static boolean isNumeric(String s){
		if(s != null && !"".equals(s))
			return s.matches("^[0-9]*$");
		else
			return false;
	}
	
	/**
	 * 测试main方法
	 * @param arg String[]
	 */
	public static void main(String[] arg){
		
	}
	
}
