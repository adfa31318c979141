/*
 * Gives a waybill download view on SynDataBaseView: addListener builds a
 * SynWaybillDownloadInfoThreadManager for this view and binds start, stop and clear to it. While a
 * download runs, start stays disabled, and stopDownload reads that state when the view is
 * disposed. Before closing, the user must confirm a prompt about waybill data.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui.view;

import com.talnelin.coresystem.module.exptransfer.client.thread.BaseSysAllDownloadThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynWaybillDownloadInfoThreadManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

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
		// Same return mapping as the parent: confirming gives 0 and the close proceeds; cancelling
		// gives 2.
		boolean isClose = MessageDialog.openConfirm(null, "确认","如果关闭此页面，将停止下载运单数据吗?");
		if(isClose){
			rtnCode=0;
		}else{
			rtnCode=2;
		}
		return rtnCode;
	}

	/**
	 * Stops the download only when this view started it: the manager's flags are shared with
	 * SynAllDownloadInfoView.
	 */
	@Override
	protected void stopDownload() {
		// Example: start clicked, then the view closed: start is disabled, so stop fires; had stop
		// been clicked first, nothing is fired.
		if(!btnStart.getEnabled()){
			btnEnd.notifyListeners(SWT.Selection, new Event());
		}
	}

	/**
	 * Start, stop and clear act on one download manager, as the matching tab of
	 * SynAllDownloadInfoView does.
	 */
	@Override
	public void addListener() {
		// Captured by all three listeners, which therefore share its state.
		final BaseSysAllDownloadThreadManager manager = new SynWaybillDownloadInfoThreadManager(this);
		btnStart.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Marks the view as running before the manager starts.
				btnStart.setEnabled(false);
				manager.startSyn();
			}
		});
		btnEnd.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Marks the view as idle again, so another start click is allowed.
				btnStart.setEnabled(true);
				manager.stopSyn();
			}
		});
		btnClear.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Empties whichever message tabs have been created.
				clearMessage();
			}
		});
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
