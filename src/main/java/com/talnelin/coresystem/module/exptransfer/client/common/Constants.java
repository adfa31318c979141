/*
 * Holds message settings and two numbering schemes for PDA messages: four-digit string types such
 * as "0180" and int codes such as 170. The two schemes do not pair by digits. For example, "0180"
 * (发件录入（三段码）) matches the int 170, and "0150" matches 140. contentToTxt appends text to a log file
 * at a fixed path. It reads the whole file into memory, adds the new content, and rewrites the
 * file.
 */
package com.talnelin.coresystem.module.exptransfer.client.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class Constants {

	/**
	 * 消息编码
	 */
	public static final String MSG_ENCODING = "GB18030";

	/**
	 * 字段解析异常错误字典增量
	 */
	public static final int MSG_FIELD_ERROR_ADD = 1000;

	/**
	 * 消息头长度
	 */
	public static final int MSG_HEADER_LENGTH = 8;

	/**
	 * 0000表示获取基础数据下载URL
	 */
	public static final String MSG_TYPE_000 = "0000";
	/**
	 * 0100表示无纸化揽件请求单录入
	 */
	public static final String MSG_TYPE_100 = "0100";
	/**
	 * 0110表示无纸化揽件请求单拒绝
	 */
	public static final String MSG_TYPE_110 = "0110";
	/**
	 * 0120表示揽件录入
	 */
	public static final String MSG_TYPE_120 = "0120";
	/**
	 * 0130表示揽件调整
	 */
	public static final String MSG_TYPE_130 = "0130";
	/**
	 * 0140表示揽件拒绝录入
	 */
	public static final String MSG_TYPE_140 = "0140";
	/**
	 * 0150表示发件录入（到件录入）
	 */
	public static final String MSG_TYPE_150 = "0150";
	/**
	 * 0160表示装车出库
	 */
	public static final String MSG_TYPE_160 = "0160";
	/**
	 * 0170表示到车扫描
	 */
	public static final String MSG_TYPE_170 = "0170";
	/**
	 * 0180表示发件录入（三段码）
	 */
	public static final String MSG_TYPE_180 = "0180";
	/**
	 * 0190表示交接清单
	 */
	public static final String MSG_TYPE_190 = "0190";

	/**
	 * 0200表示派件录入
	 */
	public static final String MSG_TYPE_200 = "0200";
	/**
	 * 0210表示拒收录入
	 */
	public static final String MSG_TYPE_210 = "0210";
	/**
	 * 0220表示回单录入
	 */
	public static final String MSG_TYPE_220 = "0220";
	/**
	 * 0230表示无纸化代收货款
	 */
	public static final String MSG_TYPE_230 = "0230";
	/**
	 * 0290表示下载无纸化揽件请求单
	 */
	public static final String MSG_TYPE_290 = "0290";
	/**
	 * 0333表示发件收货类型判别
	 */
	public static final String MSG_TYPE_333 = "0333";
	/**
	 * 0366表示到件收货类型判别
	 */
	public static final String MSG_TYPE_366 = "0366";
	/**
	 * 0280表示心跳包
	 */
	public static final String MSG_TYPE_280 = "0280";

	/**
	 * 0260表示基础资料参数下载
	 */
	public static final String MSG_TYPE_260 = "0260";

	/**
	 * 0270表示基础资料参数上传
	 */
	public static final String MSG_TYPE_270 = "0270";

	/**
	 * 0800 领用单操作
	 */
	public static final String MSG_TYPE_800 = "0800";

	/**
	 * 0810 领用单补打标签
	 */
	public static final String MSG_TYPE_810 = "0810";

	/**
	 * 100表示请求URL
	 */
	public static final int MSG_CODE_100 = 100;
	/**
	 * 110表示揽件录入
	 */
	public static final int MSG_CODE_110 = 110;

	/**
	 * 120表示发件录入
	 */
	public static final int MSG_CODE_120 = 120;
	/**
	 * 130表示发件调整
	 */
	public static final int MSG_CODE_130 = 130;

	/**
	 * 140表示到件录入
	 */
	public static final int MSG_CODE_140 = 140;
	/**
	 * 150表示装车出库录入
	 */
	public static final int MSG_CODE_150 = 150;

	/**
	 * 160表示到车扫描
	 */
	public static final int MSG_CODE_160 = 160;
	
	/**
	 * 170表示发件录入（三段码）
	 */
	public static final int MSG_CODE_170 = 170;
	
	/**
	 * 180表示交接清单
	 */
	public static final int MSG_CODE_180 = 180;
	
	/**
	 * 190表示派件录入
	 */
	public static final int MSG_CODE_190 = 190;
	
	/**
	 * 200表示拒收录入
	 */
	public static final int MSG_CODE_200 = 200;
	

	public static final int MSG_CODE_210 = 210;
	
	/**
	 * 220表示无纸化代收货款
	 */
	public static final int MSG_CODE_220 = 220;
	
	/**
	 * 230表示揽件拒绝录入
	 */
	public static final int MSG_CODE_230 = 230;
	
	/**
	 * 333表示发件收货方式类型
	 */
	public static final int MSG_CODE_333 = 333;
	
	/**
	 * 366表示到件收货方式类型
	 */
	public static final int MSG_CODE_366 = 366;
	
	/**
	 * 290表示无纸化揽件请求单下载
	 */
	public static final int MSG_CODE_290 = 290;
	/**
	 * 280表示心跳包
	 */
	public static final int MSG_CODE_280 = 280;

	/**
	 * 260表示基础数据下载
	 */
	public static final int MSG_CODE_260 = 260;

	/**
	 * 270表示基础数据上传
	 */
	public static final int MSG_CODE_270 = 270;

	public static final int MSG_CODE_800 = 800;

	public static final int MSG_CODE_810 = 810;

	/**
	 * PDA日志文件路径
	 */
	private static String PDA_PATH_LOG = "D:\\yto\\Exp\\logs\\pda.log";

	/**
	 * 日志记录工具，读出原有内容后追加写入
	 * 
	 * @param content
	 */
	public static void contentToTxt(String content) {

		// line is reused as the read-loop variable; text accumulates the file's existing content.
		String line = new String();
		String text = new String();
		try {
			File file = new File(PDA_PATH_LOG);
			// createNewFile throws IOException if the parent folders do not exist. The catch below
			// handles it, so nothing is logged in that case.
			if (file.exists()) {
				System.out.print("文件存在");
			} else {
				System.out.print("文件不存在");
				file.createNewFile();// 创建文件
			}
			BufferedReader input = new BufferedReader(new FileReader(file));

			// readLine strips line terminators, so each line is rejoined with "\n". This also
			// turns any "\r\n" endings into "\n".
			while ((line = input.readLine()) != null)
				text += line + "\n";
			// Prints the entire existing log to standard output on every call, which grows with
			// the file.
			System.out.println(text);
			input.close();

			// No newline is added after content; the next call's read loop adds one. Example: the
			// file holds "a" and content "b" gives "a\nb"; a later call with "c" gives "a\nb\nc".
			text += content;

			// FileWriter without the append flag truncates the file, which is why all prior text
			// is written back. FileReader and FileWriter use the platform default charset, not
			// MSG_ENCODING.
			BufferedWriter output = new BufferedWriter(new FileWriter(file));
			output.write(text);
			output.close();

		} catch (Exception e) {
			// Every failure is printed and swallowed, so the caller cannot tell whether the text
			// was written.
			e.printStackTrace();
		}
	}

}
