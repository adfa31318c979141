/*
 * Static file helpers that return quietly on null paths and log failures through Log instead of
 * throwing.
 */
package com.util;

import com.util.log.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 文件工具
 */
public class FileUtil {
	
	/**
	 * 创建文件目录
	 * @param filePath String
	 */
	public static void createDir(String filePath) {
		if(filePath == null){
			return;
		}
		File myFilePath = new File(filePath);
		if (!myFilePath.exists()) {
			// mkdir creates only the last directory level, so the parent must already exist; its
			// result is ignored.
			myFilePath.mkdir();
		}
	}
	
	/**
	 * 创建文件
	 * @param filePath  文件路径
	 * @return boolean
	 */
	public synchronized static boolean createFile(String filePath) {
		if(filePath == null){
			return false;
		}
		try {
			File myFilePath = new File(filePath);
			// An existing file counts as success; synchronized makes calls through this method run
			// one at a time from check to create.
			if (myFilePath.exists()) {
				return true;
			}
			return myFilePath.createNewFile();
		} catch (Exception ex) {
			Log.getInstance().stdError(ex);
			return false;
		}
	}
	
	/**
	 * 写文件
	 * @param filePath String
	 * @param content String
	 */
	public static void writeFile(String filePath,String content) {
		if(filePath == null || content == null){
			return;
		}
		try {
			File myFilePath = new File(filePath);
			if (!myFilePath.exists()) {
				myFilePath.createNewFile();
			}
			// FileWriter without an append flag overwrites the file, and println adds a line
			// separator after content.
			FileWriter resultFile = new FileWriter(myFilePath);
			PrintWriter myFile = new PrintWriter(resultFile);
			myFile.println(content);
			resultFile.close();
		} catch (Exception ex) {
			Log.getInstance().stdError(ex);
		}
	}
}
