/*
 * Shared base for local query controllers: it holds the view given through setUI and does CSV
 * export from what that view shows. exportButtonClick checks that the main table has rows and asks
 * the user for a target file. It then writes whatever the subclass's getExportList returns, so
 * subclasses supply only the lines.
 */
package com.talnelin.coresystem.module.expquery.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCsvFileUtil;
import com.talnelin.coresystem.module.expquery.client.BaseQueryExp;
import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public abstract class LocalBaseQueryController extends
		BaseQueryExp {

	protected final Log logger = LogFactory.getLog(this.getClass());
	protected ILocalBaseQueryView expBaseView;
	
	public void setUI(ILocalBaseQueryView view) {
		this.expBaseView = view;
	}

	protected ILocalBaseQueryView getUI() {
		return this.expBaseView;
	}
	
	public void init(){}
	
	public void dispose()
	{
		logger.debug(this.getClass() + "....Close....");
	}
	
	public void QueryButtonClick(){}

	/**
	 * An empty or null table stops here with an error, so getExportList runs only when the main
	 * viewer holds at least one row.
	 */
	public void exportButtonClick(){
		List<Object> list=this.getUI().getTableViewerMgr().getMainViewerData();
		if(list == null || list.size() == 0){
			MessageDialog.openError(null, "错误","没有信息可以导出");
			return ;
		}
		FileDialog export = new FileDialog(new Shell(SWT.APPLICATION_MODAL),
				SWT.OPEN);
		String strPath = ExpCsvFileUtil.getDefaultFileName();
		export.setFileName(strPath);
		export.setText("选择导出路径");
		// open returns null when the dialog is cancelled, and nothing is written in that case.
		String test = export.open();
		if (test == null) {
			return; // 用户取消
		}
		ExpCsvFileUtil.writeCsv(export.getFilterPath(),export.getFileName(),
				this.getExportList());
	}
	
	/**
	 * Supplies the lines handed to writeCsv, built by each subclass from its own query or table
	 * data.
	 */
	public abstract List<Object> getExportList();
	
	protected void showErrorMessage(Exception e, String message) {
	}
	
	
}
