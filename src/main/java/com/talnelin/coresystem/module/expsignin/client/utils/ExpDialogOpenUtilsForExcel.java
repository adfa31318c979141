/*
 * Lets the user pick an .xls file, reads the cells of its first sheet below the header row, strips
 * whitespace from each non-blank value, and feeds each value to the sign-in view as if it had been
 * scanned. For each value, the text field is set and the controller flag is set to "1" before the
 * controller's startScan runs. A confirmation dialog follows the loop.
 */
package com.talnelin.coresystem.module.expsignin.client.utils;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expsignin.client.controller.impl.ExpRetSigninControllerImpl;
import com.talnelin.coresystem.module.expsignin.client.ui.view.ExpRetSigninView;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class ExpDialogOpenUtilsForExcel<ExpSigninItem> extends ExpRetSigninControllerImpl {
	protected static Logger logger = org.apache.log4j.Logger
			.getLogger(ExpDialogOpenUtilsForExcel.class);

	public void setVisible(boolean b) {
	}
	

	/**
	 * Excel批量导入
	 * 
	 * @param shell
	 * @param expWayBillNoExcelView
	 */
	public static void popEmpHelpSearch(Shell shell,
			ExpRetSigninView expWayBillNoExcelView) throws BiffException,
			IOException {

		FileDialog fd = new FileDialog(shell, SWT.NONE);

		fd.setText("打开文件");

		String[] filter = { "*.xls" };

		fd.setFilterExtensions(filter);

		// open returns null when the dialog is cancelled, which the next check uses to skip the
		// import.
		String path = fd.open();

		System.out.println(path);
		// 取消选择文件时不导入
		if (path == null) {
			return;
		}
		Workbook rwb = Workbook.getWorkbook(new File(path));

		// 得到第一张工作表
		Sheet rs = rwb.getSheet(0);

		int rows = rs.getRows();

		int clos = rs.getColumns();
		// 跳过表头行，逐个单元格读取运单号
		for (int i = 1; i < rows; i++) {
			for (int j = 0; j < clos; j++) {
				String waybillNo = rs.getCell(j, i).getContents();
				String dest = "";
				if (waybillNo != null && StringUtils.isNotBlank(waybillNo)) {
					// 去掉所有空白字符
					Pattern p = Pattern.compile("\\s*|\t|\r|\n");
					Matcher m = p.matcher(waybillNo);
					dest = m.replaceAll("");
					expWayBillNoExcelView.getTextScanDo().setText(
							path == null ? "" : dest);
					((ExpRetSigninControllerImpl) expWayBillNoExcelView
							.getController()).setFalg("1");
					// A failing scan is swallowed, so the remaining cells are still processed.
					try {
						logger.debug("############################"+dest);
						expWayBillNoExcelView.getController().startScan();
					} catch (Exception e) {
						
					}
				}
			}
		}
		// Shown once after the loop, whether or not any scan failed.
		ExpDialogOpenUtils.openConfirmNewMater(null, "确认",
				"COD退回件单号导入完毕");
	}

}
