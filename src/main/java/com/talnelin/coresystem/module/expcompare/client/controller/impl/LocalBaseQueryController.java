/*
 * Abstract base for local query controllers. It keeps the view passed to setUI and provides the
 * CSV export handler. The handler checks that the view's table has rows, asks the user for a save
 * location, then writes the lines built by the subclass's getExportList. The other hooks are empty
 * or log-only defaults for subclasses to override.
 */
package com.talnelin.coresystem.module.expcompare.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCsvFileUtil;
import com.talnelin.coresystem.module.expcompare.client.BaseQueryExp;
import com.talnelin.coresystem.module.expcompare.client.ui.ILocalBaseQueryView;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public abstract class LocalBaseQueryController extends BaseQueryExp {
	// 子类在setUI的时候赋值
	protected ILocalBaseQueryView expBaseView;
	/**
	 * The logger is per instance and named after the runtime class, so messages from subclasses
	 * carry the subclass name.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	public LocalBaseQueryController() {
		super();
	}

	/**
	 * @param expQueryBaseUI
	 *            the expBaseView to set
	 */
	public void setUI(ILocalBaseQueryView expQueryBaseUI) {
		this.expBaseView = expQueryBaseUI;
	}

	/**
	 * @return the expBaseView
	 */
	protected ILocalBaseQueryView getUI() {
		return expBaseView;
	}

	public void init() {
	}

	public void dispose() {
		logger.debug(getClass() + "....Close....");
	}

	public void QueryButtonClick() {

	}

	/**
	 * 导出CSV
	 */
	public void exportButtonClick() {
		// Whether there is anything to export is judged from the rows currently shown in the
		// table. The file contents, however, come from getExportList, which may run its own query.
		List<Object> list = getUI().getTableViewerMgr().getMainViewerData();
		if (list == null || list.size() == 0) {
			MessageDialog.openError(null, "错误", "没有信息可以导出");
			return;
		}

		FileDialog export = new FileDialog(new Shell(SWT.APPLICATION_MODAL),
				SWT.SAVE);
		export.setFileName(ExpCsvFileUtil.getDefaultFileName());
		export.setText("选择导出路径");
		// open returns null when the user cancels the dialog, so the export ends with nothing
		// written.
		String test = export.open();
		if (test == null) {
			return;
		}
		// The directory and the file name are read back from the closed dialog and passed to
		// ExpCsvFileUtil as separate arguments.
		ExpCsvFileUtil.writeCsv(export.getFilterPath(), export.getFileName(),
				getExportList());
	}

	/**
	 * Returns the CSV lines to write, header first; LocalInOutController builds each line as a
	 * comma-joined string.
	 */
	public abstract List<Object> getExportList();

	protected void showErrorMessage(Exception e, String dataType) {
	}

}
