/*
 * Writes a list of beans to a one-sheet .xls workbook with JExcelAPI. An IParseExcel supplies the
 * file name, directory, title, header captions and bean property names. exportToFile and
 * exportToExcel both build a path of the form directory/yyyyMMdd/name_yyyyMMdd_HHmmss.xls, create
 * the folders and the file, and pass a FileOutputStream to export, which closes it. export writes
 * an optional title, a header row and one row per bean, reading each cell through BeanUtils.
 * Errors are logged or printed rather than thrown, so callers get the path back even when writing
 * failed.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.write.Blank;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.biff.RowsExceededException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 导出工具类
 */
public class ExcelExporter {
	
	private int exportSize;

	protected static final Log logger = LogFactory.getLog(ExcelExporter.class);

	public static String exportToFile(List<Object> result, IParseExcel parser) {

		// A single timestamp feeds both the folder date and the file stamp, so the two agree even
		// if the call runs across midnight.
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		String date = new SimpleDateFormat("yyyyMMdd").format(ts);
		String fs = new SimpleDateFormat("yyyyMMdd_HHmmss").format(ts);

		// 获取要导出的excel文件名
		String fileName = parser.getOutputFileName();
		// A name of "report" becomes "report_<yyyyMMdd_HHmmss>.xls", while a blank or null name
		// leaves only "<yyyyMMdd_HHmmss>.xls".
		if (!StringUtils.isBlank(fileName))
			fileName += "_";
		else
			fileName = "";
		fileName += fs + ".xls";
		// 获取导出的文件夹
		StringBuffer filePath = new StringBuffer();
		// The buffer ends with a separator, so at this point it holds just the dated folder that
		// the following block creates.
		filePath.append(parser.getOutputFileDirectory());
		filePath.append(File.separator);
		filePath.append(date);
		filePath.append(File.separator);

		try {
			// mkdirs also creates missing parents, and its boolean result is not checked, so a
			// folder that cannot be made shows up later as an IOException from createNewFile.
			File d = new File(filePath.toString());
			if (!d.exists())
				d.mkdirs();
		} catch (SecurityException e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
		}

		filePath.append(fileName);

		File f = null;
		try {
			f = new File(filePath.toString());
			// createNewFile returns false for an existing file, and the FileOutputStream then
			// truncates that file.
			f.createNewFile();

			// export closes this stream in its finally block.
			export(new FileOutputStream(f), result, parser);
		} catch (IOException e) {
			logger.error(e.getMessage(),e);
		}
		return filePath.toString();
	}
	
	/**
	 * Unlike exportToFile, the base directory comes in the caller's buffer, which this method
	 * extends in place, so afterwards the caller's buffer holds the same full path that is
	 * returned.
	 */
	public static String exportToExcel(List<Object> result, IParseExcel parser,StringBuffer filePath) {

		Timestamp ts = new Timestamp(System.currentTimeMillis());
		String date = new SimpleDateFormat("yyyyMMdd").format(ts);
		String fs = new SimpleDateFormat("yyyyMMdd_HHmmss").format(ts);

		// 获取要导出的excel文件名
		String fileName = parser.getOutputFileName();
		if (!StringUtils.isBlank(fileName))
			fileName += "_";
		else
			fileName = "";
		fileName += fs + ".xls";
		// 获取导出的文件夹
		filePath.append(File.separator);
		filePath.append(date);
		filePath.append(File.separator);

		try {
			File d = new File(filePath.toString());
			if (!d.exists())
				d.mkdirs();
		} catch (SecurityException e) {
			logger.error(e.getMessage(),e);
			e.printStackTrace();
		}

		filePath.append(fileName);

		File f = null;
		try {
			f = new File(filePath.toString());
			f.createNewFile();

			export(new FileOutputStream(f), result, parser);
		} catch (IOException e) {
			logger.error(e.getMessage(),e);
		}
		return filePath.toString();
	}

	public static void export(OutputStream os, List<Object> result,
			IParseExcel parser) {
		// 工作簿
		WritableWorkbook wbook = null;
		// 表
		WritableSheet wsheet = null;
		// 字体
		WritableFont wfont = null;
		// 字体显示格式
		WritableCellFormat wcfFC = null;
		// 单元格数据
		Label wlabel = null;
		// 当前行
		int rowIndex = 1;
		// 表头所在行，无标题时为0
		int offset = 2;
		// 当前列序号
		int colIndex = 0;
		// 当前列规定属性
		String propertye = null;
		// With a title, row 0 holds the title, the header goes to row 2 and data starts at row 3.
		// Without a title, the header is row 0 and data starts at row 1.
		try {
			wbook = Workbook.createWorkbook(os); // 利用文件打开新建的excel文件
			wsheet = wbook.createSheet("Sheet1", 0); // 在打开的excel文件工作簿中建立名为Sheet1的工作表，0表示这是第一页
			wfont = new WritableFont(WritableFont.ARIAL, 16, WritableFont.BOLD,
					false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
			wcfFC = new WritableCellFormat(wfont);
			String title = parser.getOutputTitle();

			// colIndex is still 0 here, so the title is written at column 4, row 0 in 16pt bold
			// Arial, and this happens before the blank check.
			Label wlabel1 = new Label(4, colIndex, title, wcfFC);
			wsheet.addCell(wlabel1);
			if(title == null || title.trim().equals("")){
				offset = 0;
			} else {
				wfont = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD,
						false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
				wcfFC = new WritableCellFormat(wfont);
			}

			// 声明cell及其样式
			WritableCell writableCell = null;
			// cell样式
			WritableCellFormat wcfFC1 = null;
			// 字体样式
			WritableFont wf1 = null;

			// 第一步：设置wsheet
			// 设置表头输出了啥属性
			String[] colNames;
			colNames = parser.getOutputColmunsTitle();
			// 表头判断
			int count = colNames.length;

			// Captions fill the header row from column 0 and stop at the first null, but count
			// stays at the full array length, so each data row still writes count cells.
			for (colIndex = 0; colIndex < count; colIndex++) {
				// 遇到为空的表头即停止
				if (colNames[colIndex] == null)
					break;
				wlabel = new Label(colIndex, offset, colNames[colIndex]);
				wsheet.addCell(wlabel);
			}

			// 第二步：设置表数据

			// 设置字体大小等
			wf1 = new WritableFont(WritableFont.TIMES, 14, WritableFont.BOLD,
					false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
			wcfFC1 = new WritableCellFormat(wf1);

			// 数据从表头的下一行开始
			rowIndex = 1 + offset;
			Iterator iPerson = result.iterator();

			String[] colPropertys;
			int row = 0;
			while (iPerson.hasNext()) {
				Object obj = iPerson.next();
				colPropertys = parser.getOutputColmuns();

				colIndex = 0;
				row++;
				// row counts beans from 1 and is used as a column index (width 30 characters) and
				// as a sheet row index (height 400 in 1/20-point units, which is 20pt).
				wsheet.setColumnView(row, 30);
				wsheet.setRowView(row, 20 * 20);

				for (int i = 0; i < count; i++) {
					try {
						// Any failure, such as a missing property, a null bean, a null property
						// array or an index past the end of colPropertys, becomes null, and the
						// short-circuit below then writes a Blank cell.
						propertye = BeanUtils.getProperty(obj, colPropertys[i]);
					} catch (Exception e) {
						propertye = null;
					}
					// 动态创建单元格
					if (propertye != null && !"".equals(colPropertys[i])) {
						// createTime is parsed in Date.toString form with the US locale and
						// rewritten as yyyy-MM-dd HH:mm:ss. A ParseException jumps to the outer
						// catch, which skips wbook.write().
						if ("createTime".equals(colPropertys[i])) {
							Date date = new SimpleDateFormat(
									"EEE MMM dd HH:mm:ss z yyyy", Locale.US)
									.parse(propertye);
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							String str = dateFormat.format(date);
							writableCell = new Label(colIndex, rowIndex, str);
						} else {
							writableCell = new Label(colIndex, rowIndex,
									propertye);
						}
					} else {
						writableCell = new Blank(colIndex, rowIndex);
					}
					wsheet.addCell(writableCell);
					writableCell = null;
					colIndex++;
				}
				rowIndex++;
			}
			// JExcelAPI builds the file contents on write(), so this must happen before close() in
			// the finally block.
			wbook.write(); // 写入文件
			os.flush();

		} catch (RowsExceededException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Excel行数超过65536行限制！");
			}
			e.printStackTrace();
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Excel文件操作失败！");
			}
			e.printStackTrace();
		} finally {
			// The caller's stream is closed here too, even when createWorkbook failed and wbook is
			// null.
			try {
				if(wbook!=null)
					wbook.close();
				os.close();
			} catch (Exception e) {
				logger.error(e.getMessage(),e);
				e.printStackTrace();
			}
		}
	}

	public int getExportSize() {
		return exportSize;
	}

	public void setExportSize(int exportSize) {
		this.exportSize = exportSize;
	}
}
