/*
 * Starts and stops the background workers for an IExpIeBaseView: one reusable uploading worker,
 * and a diff worker that is rebuilt on each request. The canStartThread flag gates only the
 * uploading worker. Before each start, that worker's otherCanStart flag is cleared, so repeated
 * calls launch no second thread until the flag reads true again. Both start methods return the
 * started Thread, or null when nothing was started.
 */
package com.talnelin.coresystem.module.expie.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expie.client.ui.IExpIeBaseView;
import com.talnelin.coresystem.module.expie.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpIeThreadManager extends ExpBaseThreadManager implements
		IExpThreadManager {

	private IExpIeBaseView view;
	private ExpTableViewerManager tableViewMgr;
	protected final Log logger = LogFactory.getLog(this.getClass());
	private ExpIeUpLoadingDataThread uploadingThread;
	private ExpDiffDataThread diffThread;
	private boolean canStartThread = true;

	public ExpIeThreadManager(IExpIeBaseView view) {
		this.view = view;
		this.tableViewMgr = view.getTableViewerMgr();
	}

	/**
	 * The constructor may have stored null if the view had no manager yet, so the manager is
	 * fetched again here on demand.
	 */
	private ExpTableViewerManager getTableViewManager() {
		if (this.tableViewMgr == null) {
			tableViewMgr = view.getTableViewerMgr();
		}
		return tableViewMgr;
	}

	/**
	 * Only the uploading worker is closed here; a running diff worker is left alone.
	 */
	public void dispose() {
		this.stopUpLoadingThread();
	}

	public boolean isCanStartThread() {
		return canStartThread;
	}

	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}

	public Thread startUpLoadingThread() {
		if (!this.isCanStartThread()) {
			return null;
		}
		Thread t = null;
		if (this.uploadingThread == null) {
			this.uploadingThread = new ExpIeUpLoadingDataThread(this.view);
		}
		if (this.uploadingThread.isOtherCanStart()) {
			this.uploadingThread.setOtherCanStart(false);
			t = new Thread(this.uploadingThread);
			t.start();
		}
		return t;
	}

	public void stopUpLoadingThread() {
		if (this.uploadingThread != null && !this.uploadingThread.isClosed()) {
			this.uploadingThread.close();
		}
	}

	public Thread startDiffThread(String empCode, String frequencyNo) {
		Thread t = null;
		// Each call builds a fresh diff worker for the given employee and frequency, with the
		// worker's default type 0; it starts while it reports closed.
		diffThread = new ExpDiffDataThread(getTableViewManager(), empCode, frequencyNo, 0);
		if (this.diffThread.isClosed()) {
			t = new Thread(this.diffThread);
			t.start();
		}
		return t;
	}

	public void stopDiffThread() {
		if (this.diffThread != null && !this.diffThread.isClosed()) {
			this.diffThread.close();
		}
	}

	/**
	 * This manager starts no weight-reading thread; the method always returns null.
	 */
	public Thread startGetWeightThread(IExpRecordView view) {
		return null;
	}
}
