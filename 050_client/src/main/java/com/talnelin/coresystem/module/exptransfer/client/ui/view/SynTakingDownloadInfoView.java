package com.talnelin.coresystem.module.exptransfer.client.ui.view;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * 同步收件信息下载界面
 */
public class SynTakingDownloadInfoView extends SynDataBaseView {
	 public final static String ID = "com.talnelin.coresystem.module.exptransfer.client.ui.view.SynTakingDownloadInfoView";
	 
	@Override
	public String getActionUrl() {
		return null;
	}

	/**
	 * 关闭时做出提示
	 */
	@Override
	public int promptToSaveOnClose() {
		System.out.println("promptToSaveOnClose.............收入数据下载关闭");
		int rtnCode=0;
		boolean isClose = MessageDialog.openConfirm(null, "确认","如果关闭此页面，将停止下载收入数据吗?");
		if(isClose){
			rtnCode=0;
		}else{
			rtnCode=2;
		}
		return rtnCode;
	}

	/**
	 * No button handlers are attached, so the buttons in this view do nothing.
	 */
	@Override
	public void addListener() {
	}

	public String getLockType() {
		return null;
	}

	public String getDataName() {
		return null;
	}

	public String getTableName() {
		return null;
	}

	public String getDaoName() {
		return null;
	}

}
