/*
 * Holds the waybill download-info type codes and appends debug text to a fixed PDA log file. It
 * does this by reading the whole file, adding the content at the end and rewriting the file.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * 揽件系统模块专用常用变量类
 */
public class Constants {
	
	public static final String WAYBILL_DOWNINFO_PDA_TK = "PDA_TK";			//揽件-PDA下载的运单详情
	public static final String WAYBILL_DOWNINFO_ORD_ONLINE = "ORD_ONLNE";	//揽件-在线登陆下载的运单详情
	public static final String WAYBILL_DOWNINFO_ORD_OFFLINE = "ORD_OFFLNE";	//揽件-离线登陆下载的运单详情
	private static String PDA_PATH_LOG = "D:\\yto\\Exp\\logs\\pda.log";			//PDA接口调试的日志路径
	
	/**
	 * 将内容追加写入PDA调试日志文件
	 * @param content
	 */
	public static void contentToTxt(String content)
	{       
	    String str = new String(); //原有txt内容
	    String s1 = new String();//内容更新
	    try {
	        File f = new File(PDA_PATH_LOG);
	        if(f.exists()){
	            System.out.print("文件存在");
	        }else{
	            System.out.print("文件不存在");
	            // The file is created when it is missing, so the reader below opens an existing
	            // file; if creation throws, the exception is only printed.
	            f.createNewFile();//不存在则创建
	        }
	        BufferedReader input = new BufferedReader(new FileReader(f));

	        while((str = input.readLine())!=null){
	            // Each existing line is rebuilt with a trailing newline, so a file holding "a" and
	            // "b" becomes "a\nb\n" followed by the content, which gets no newline of its own.
	            s1 += str+"\n";
	        }
	        System.out.println(s1);
	        input.close();
	        s1 += content;

	        BufferedWriter output = new BufferedWriter(new FileWriter(f));
	        output.write(s1);
	        output.close();
	    } catch (Exception e) {
	       e.printStackTrace();
	    }
	}
}
