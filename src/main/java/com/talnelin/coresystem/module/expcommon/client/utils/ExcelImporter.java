/*
 * Reads the first sheet of an .xls file with JExcelAPI and turns each row after the header into an
 * object through IParseExcel.parse, keeping sheet order. Any failure is logged and returns null,
 * and the workbook is closed whenever it was opened.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExcelImporter {
	
	protected static final Log logger = LogFactory.getLog(ExcelImporter.class);	
	
	public static List<Object> importFile(File file,IParseExcel parser){
		logger.trace("entering importer...");
		Workbook book = null;
		List<Object> list = null;
		try {
			WorkbookSettings workbookSettings = new WorkbookSettings();
			workbookSettings.setEncoding("ISO-8859-1");
			book = Workbook.getWorkbook(file,workbookSettings);
			Sheet sheet = book.getSheet(0);  
			// Milliseconds are derived from nanoTime, and the elapsed parse time is logged at info
			// level.
			long time1 = System.nanoTime()/1000000;
			list = readExcel(sheet, parser);
			long time2 = System.nanoTime()/1000000;
			logger.info("解析Excel时间："+(time2-time1));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return list;
		} finally{
			if(book != null){
				book.close();
			}
		}
		return list;
	}
	
	/**
	 * Every row array has the full sheet width from getColumns. A sheet with only its header row
	 * yields an empty list, and an exception from parse propagates and discards all rows read so
	 * far.
	 */
	private static List<Object> readExcel(Sheet sheet, IParseExcel parser) throws Exception{
		int row = sheet.getRows();
		List<Object> list = new ArrayList<Object>();
		int j =  sheet.getColumns();
		for(int i = 1; i < row; i++){// jxl的坐标从（0，0）开始，跳过第一行表头
			Cell[] cells = new Cell[j];
			for(int k = 0;k<j;k++){
				Cell cell = sheet.getCell(k, i);
				cells[k] = cell;
			}
			list.add(parser.parse(cells));
		}
		return list;
	}
}
