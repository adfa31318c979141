/*
 * Reads and writes CSV files for the client UI and reports problems through SWT error dialogs.
 * readCsv checks the path with vilidateReadFile, then prints each row to standard output. writeCsv
 * checks its arguments with vilidateWriteFile, then writes one line per list element in GBK.
 * writeDefaultNameCsv takes its file name from the current time via getDefaultFileName. Every
 * error dialog is parented on a new centred Shell from getShell, so these methods must run on the
 * SWT UI thread.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * CSV文件导入导出
 *
 */
public class ExpCsvFileUtil {

	//默认文件目录
	public final static String defaultFilePath = "c:\\";

	/**
	 * 读取CSV文件
	 * @param filePath 文件路径
	 * @param file 文件名
	 */
	public static void readCsv(String filePath, String file) {
		// The validator has already shown any error dialog, so a non-blank message only needs to
		// stop the read here.
		if(!StringUtils.isBlank(vilidateReadFile(filePath+File.separator+file))){
			return;
		}
		try {
			File csv = new File(filePath + File.separator + file);
			BufferedReader br = new BufferedReader(new FileReader(csv));
			// ready() is the loop test, so reading stops as soon as the reader reports no buffered
			// or pending input.
			while (br.ready()) {
				String line = br.readLine();
				// StringTokenizer drops empty fields and ignores quotes: the line a,,b prints as
				// a, tab, b, tab, and a comma inside quotes still splits the field.
				StringTokenizer st = new StringTokenizer(line, ",");
				while (st.hasMoreTokens()) {
					System.out.print(st.nextToken()+"\t");
				}
				System.out.println();
			}
			br.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 写入CSV文件
	 * @param filePath 文件路径
	 * @param fileName 文件名
	 * @param list 需要导出的数据
	 */
	public static void writeCsv(String filePath, String fileName, List<Object> list) {
		try {
			// Validation runs before the FileOutputStream is opened, so a rejected call never
			// creates or truncates the target file.
			if(!StringUtils.isBlank(vilidateWriteFile(filePath, fileName, list))){
				return ;
			}
			File csv = new File(filePath + File.separator + fileName);
			FileOutputStream writerStream = new FileOutputStream(csv);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
					writerStream, "GBK"));
			for (int i = 0; i < list.size(); i++) {
				Object line = list.get(i);
				bw.write(line.toString());
				bw.newLine();
			}
			bw.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			MessageDialog.openError(getShell(), "错误", "文件导出失败：" + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			MessageDialog.openError(getShell(), "错误", "文件导出失败：" + e.getMessage());
		}
	}
	
	/**
	 * 以默认文件名写入CSV文件
	 * 
	 * @param filePath
	 *            文件路径
	 * @param list
	 *            需要导出的数据
	 */
	public static void writeDefaultNameCsv(String filePath, List<Object> list) {
		writeCsv(filePath, getDefaultFileName(), list);
	}
	
	/**
	 * 获取默认文件名（当前时间yyyyMMddHHmmss.csv）
	 */
	public static String getDefaultFileName(){
		// The name has second resolution, so two writes in the same second get the same name and
		// the second write overwrites the first file.
		SimpleDateFormat myFmt1=new SimpleDateFormat("yyyyMMddHHmmss");
		return myFmt1.format(new Date()) + ".csv";
	}
	
	/**
	 * 获取默认文件目录
	 */
	private static String getDefaultFilePath(){
		return ExpCsvFileUtil.defaultFilePath;
	}
	
	/**
	 * 校验读取文件参数
	 * @param fileName
	 * @return 错误消息内容
	 */
	private static String vilidateReadFile(String fileName){
		// Each failed check overwrites errorMessage, so only the last failure is reported: a
		// missing file named a.txt shows the csv-format message, not the missing-file one.
		String errorMessage = "";
		if(StringUtils.isBlank(fileName)){
			errorMessage= "文件名为空";
		}
		File file=new File(fileName);
		if(!file.exists()){
			errorMessage= "文件不存在";
		}
		String regex ="^.*\\.csv$";
		Pattern p = Pattern.compile(regex,Pattern.CASE_INSENSITIVE);
		if(!p.matcher(fileName).matches()){
			errorMessage= "文件必须为csv格式";
		}
		if(!StringUtils.isBlank(errorMessage)){
			MessageDialog.openError(getShell(), "错误", errorMessage);
		}
		return errorMessage;
	}
	
	/**
	 * 校验写入文件参数
	 * @param filePath
	 * @param fileName
	 * @param list
	 * @return 错误消息内容
	 * @throws java.io.IOException
	 */
	private static String vilidateWriteFile(String filePath, String fileName, List<Object> list)
	throws IOException{
		String errorMessage = "";
		if(StringUtils.isBlank(filePath)){
			errorMessage= "文件路径为空";
		}
		if(StringUtils.isBlank(fileName)){
			errorMessage= "文件名为空";
		}
		// A list with exactly one element is also refused, so an export needs at least two
		// entries.
		if(list==null||list.size()==0||list.size()==1){
			errorMessage= "没有信息可以导出";
		}
		String regex ="^.*\\.csv$";
		Pattern p = Pattern.compile(regex,Pattern.CASE_INSENSITIVE);
		if(!p.matcher(fileName).matches()){
			errorMessage= "文件必须为csv格式";
		}
			
		if(!StringUtils.isBlank(errorMessage)){
			MessageDialog.openError(getShell(), "错误", errorMessage);
		}
		return errorMessage;
	}
	
	/**
	 * 获取Shell
	 * @return newShell
	 */
	public static Shell getShell() {
		Shell newShell = new Shell();
		
		// Display.getCurrent() returns a display only on the UI thread, so this method must be
		// called from there.
		Display display = Display.getCurrent();
		
		Rectangle shellBounds = display.getClientArea();
		Rectangle dlgBounds = newShell.getBounds();
		// The new shell is centred on the display's client area: a 1920-wide area and a 400-wide
		// shell give x = (1920 - 400) / 2 = 760.
		int x = (shellBounds.width - dlgBounds.width) / 2;
		int y = (shellBounds.height - dlgBounds.height) / 2;
		newShell.setLocation(x, y);
		return newShell;
	}
}
