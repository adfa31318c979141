package com.talnelin.coresystem.module.exptransfer.client.ui.view;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * 小件员运单下载界面
 */
public class SynWaybillDownloadInfoView extends SynDataBaseView {
	 public final static String ID = "com.talnelin.coresystem.module.exptransfer.client.ui.view.SynWaybillDownloadInfoView";
	 
	@Override
	public String getActionUrl() {
		return null;
	}

	/**
	 * 关闭时做出提示
	 */
	@Override
	public int promptToSaveOnClose() {
		System.out.println("promptToSaveOnClose.............运单数据下载关闭");
		int rtnCode=0;
		boolean isClose = MessageDialog.openConfirm(null, "确认","如果关闭此页面，将停止下载运单数据吗?");
		if(isClose){
			rtnCode=0;
		}else{
			rtnCode=2;
		}
		return rtnCode;
	}

	/**
	 * No handlers are attached here either, so the start, stop and clear buttons have no effect.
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
