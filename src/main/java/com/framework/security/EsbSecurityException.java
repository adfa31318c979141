/*
 * Turns a numeric return code from the encryption machine into a Chinese description, always with
 * a single leading space. Codes that have no case, negative codes included, fall back to a generic
 * undefined-error text.
 */
package com.framework.security;

public class EsbSecurityException {

	public static String handleSecurityException(int nRet){
		String desc = null;
		// Labels like 01 and 04 are octal literals, but single digits have the same value in octal
		// and decimal, so 01 matches 1. Codes with no case, such as 3, 7 or 100, go to default.
		switch (nRet){
		case 01:
			desc = new String("无主密钥");
			break;
		case 02:
			desc = new String("无银行主密钥");
			break;
		case 04:
			desc = new String("BMK奇偶校验错");
			break;
		case 05:
			desc = new String("终端密钥错");
			break;
		case 06:
			desc = new String("数据密钥奇偶校验错");
			break;
		case 10:
			desc = new String("PIN验证失败");
			break;
		case 11:
			desc = new String("PIN校验失败");
			break;
		case 12:
			desc = new String("BMK1状态错");
			break;
		case 13:
			desc = new String("BMK2状态错");
			break;
		case 14:
			desc = new String("ATK状态错");
			break;
		case 15:
			desc = new String("PAN长度错");
			break;
		case 18:
			desc = new String("PIK密钥奇偶校验错（第一个银行的PIK）");
			break;
		case 19:
			desc = new String("PIK密钥奇偶校验错（第二个银行的PIK）");
			break;
		case 20:
			desc = new String("密钥长度错");
			break;
		case 21:
			desc = new String("BMK索引长度错");
			break;
		case 22:
			desc = new String("MAC数据长度错");
			break;
		case 23:
			desc = new String("连接HSM SERVER错");
			break;
		case 24:
			desc = new String("终端索引长度错");
			break;
		case 25:
			desc = new String("PIN长度错");
			break;
		case 26:
			desc = new String("MAK奇偶校验错");
			break;
		case 28:
			desc = new String("PVK索引长度错");
			break;
		case 29:
			desc = new String("PASSWORD长度错");
			break;
		case 31:
			desc = new String("主密钥不正确");
			break;
		case 41:
			desc = new String("银行主密钥不正确");
			break;
		case 51:
			desc = new String("终端密钥不正确");
			break;
		case 60:
			desc = new String("消息格式错误");
			break;
		case 61:
			desc = new String("消息太短");
			break;
		case 62:
			desc = new String("消息太长");
			break;
		case 63:
			desc = new String("线路传输错");
			break;
		case 77:
			desc = new String("非法ASCII码");
			break;
		case 80:
			desc = new String("字节超时错（1 秒）");
			break;
		case 90:
			desc = new String("送密码机失败");
			break;
		case 91:
			desc = new String("错误的解释器号");
			break;
		case 92:
			desc = new String("不能取得授权");
			break;
		case 93:
			desc = new String("操作共享内存失败");
			break;
		case 94:
			desc = new String("密码错");
			break;
		case 99:
			desc = new String("超时错");
			break;
		default:
			desc = new String("加密机未定义错误");
		}
		// For example, code 10 yields " PIN验证失败" and code 3 yields " 加密机未定义错误".
		return " " + desc;
	}
}
