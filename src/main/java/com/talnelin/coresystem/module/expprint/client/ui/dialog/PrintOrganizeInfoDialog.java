package com.talnelin.coresystem.module.expprint.client.ui.dialog;

import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrganizeInfoDialog;

import org.eclipse.swt.widgets.Shell;

/**
 * @desc 组织机构选择功能弹出框,继承OrganizeInfoDialog
 * */
public class PrintOrganizeInfoDialog extends OrganizeInfoDialog{
	/**
	 * PrintOrganizeInfoDialog的构造方法
	 * @param parent 父元素
	 * @param zone 区域
	 * @param orgid 组织id
	 * @param lineNo
	 * */
	public PrintOrganizeInfoDialog(Shell parent, String zone, String orgid,
			String lineNo) {
		// Adds nothing to OrganizeInfoDialog; all arguments are passed through unchanged.
		super(parent, zone, orgid, lineNo);
	}
}
