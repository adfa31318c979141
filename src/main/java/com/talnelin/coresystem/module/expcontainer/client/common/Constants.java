/*
 * Holds a message-header length constant and a helper that appends text to a fixed PDA log file on
 * local disk. The helper creates the file when it is missing, then rewrites the whole file with
 * the old contents plus the new text.
 */
package com.talnelin.coresystem.module.expcontainer.client.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * 常量类.
 */
public class Constants {
	/** PDA操作日志记录文件路径. */
	private static String PDA_PATH_LOG = "D:\\acme\\Exp\\logs\\pda.log";
	/** 消息头长度. */
	public static final int MSG_HEADER_LENGTH = 8;

	/**
	 * 写入文件.
	 * 
	 * @param content
	 *            内容
	 */
	public static void contentToTxt(String content) {
		String str = new String();
		String temp = new String();
		try {
			File file = new File(PDA_PATH_LOG);
			if (file.exists()) {
				System.out.print("文件存在");
			} else {
				System.out.print("文件不存在");
				file.createNewFile();// 不存在则创建
			}
			// Each old line is rewritten with a trailing "\n", so a new entry starts on its own
			// line. For example, a file holding "a" plus content "b" becomes "a\nb". An empty file
			// gets the content alone.
			BufferedReader input = new BufferedReader(new FileReader(file));
			while ((str = input.readLine()) != null) {
				temp = temp + str + "\n";
			}
			input.close();
			temp = temp + content;
			// FileWriter truncates the file, so the full text built above replaces it. Any
			// exception is printed and not rethrown.
			BufferedWriter output = new BufferedWriter(new FileWriter(file));
			output.write(temp);
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
