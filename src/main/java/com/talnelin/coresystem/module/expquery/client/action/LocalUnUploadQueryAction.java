/*
 * Menu action for the local un-uploaded query. Instead of showing a view directly, it opens a
 * password dialog.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import com.talnelin.coresystem.module.expquery.client.ui.dialog.LocaUnUnploadPasswordDialog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

/**
 * 菜单Action 本地未上传查询
 * 
 */
public class LocalUnUploadQueryAction extends Action {
	private static final Log logger = LogFactory.getLog(LocalUnUploadQueryAction.class);

	public void run() {
		// Each run builds a new Shell as the dialog's parent and opens the dialog on it.
		LocaUnUnploadPasswordDialog localUnUnploadPasswordDialog = new LocaUnUnploadPasswordDialog(new Shell());
		localUnUnploadPasswordDialog.open();
	}

}
