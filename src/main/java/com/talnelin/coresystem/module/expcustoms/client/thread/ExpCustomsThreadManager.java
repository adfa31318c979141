/*
 * Holds one lazily built worker object per task: uploading, container header data and container
 * down-data loading. All three are built from the same view, and each run wraps the worker in a
 * fresh Thread. Upload runs are gated by the worker's isOtherCanStart flag, which is cleared
 * before the thread starts. The two container workers are gated by isClosed() and get their
 * container ID (and waybill number) set before each start. Every start method returns the started
 * Thread, or null when nothing was started, so a caller such as the upload worker joins only a
 * real thread.
 */
package com.talnelin.coresystem.module.expcustoms.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Starts and stops the worker threads of a customs view. Each worker is reused, and a new Thread
 * is started only when the previous run has finished.
 */
public class ExpCustomsThreadManager extends ExpBaseThreadManager implements IExpThreadManager {

	/**
	 * Shared by all three workers; it is passed to each worker's constructor the first time that
	 * worker is needed.
	 */
	private ExpCustomsView view;
	protected final Log logger = LogFactory.getLog(this.getClass());

	public ExpCustomsThreadManager(ExpCustomsView view) {
		this.view = view;
	}

	@Override
	public void dispose() {
		// Closes only the workers that were ever created and are still open; a worker never built
		// is skipped.
		this.stopUpLoadingThread();
		this.stopGetContainerDataThread();
		this.stopContainerDownDataLoadingThread();
	}

	private ExpCustomsUpLoadingDataThread uploadingThread;

	@Override
	public Thread startUpLoadingThread() {
		Thread t = null;
		// The worker object is kept across runs, so its state (container ID, counters) carries
		// over unless the worker resets it.
		if (this.uploadingThread == null) {
			this.uploadingThread = new ExpCustomsUpLoadingDataThread(view);
		}
		if (uploadingThread.isOtherCanStart()) {
			// The flag is cleared before start() so a second call made while this run is still
			// going takes the else branch and returns null.
			uploadingThread.setOtherCanStart(false);
			t = new Thread(uploadingThread);
			t.start();
		} else {
			logger.debug("企图启动还未结束的线程（排斥其他线程）");
		}
		return t;
	}

	@Override
	public void stopUpLoadingThread() {
		if (this.uploadingThread != null && !this.uploadingThread.isClosed()) {
			this.uploadingThread.close();
		}
	}

	@Override
	public boolean haveUploading(String containerID) {
		if (this.uploadingThread == null) {
			return false;
		}
		// True only when the upload worker's current batch belongs to this container and still has
		// items pending. For example, container "A" with a count of 0 gives false.
		return this.uploadingThread.getContainerID().equals(containerID) && this.uploadingThread.getUpLoadingCount() > 0;
	}

	private ExpCustomsDataThread containerDataThread;

	public Thread startGetContainerDataThread(String containerID, String currentWayBillNo) {
		Thread t = null;
		if (this.containerDataThread == null) {
			this.containerDataThread = new ExpCustomsDataThread(view);
		}
		// A worker that is still open is left alone, and its container ID is not overwritten
		// mid-run; the method then returns null.
		if (this.containerDataThread.isClosed()) {
			this.containerDataThread.setContainerID(containerID);
			this.containerDataThread.setCurrentWayBillNo(currentWayBillNo);
			t = new Thread(containerDataThread);
			t.start();
		}
		return t;
	}

	public void stopGetContainerDataThread() {
		if (this.containerDataThread != null && !this.containerDataThread.isClosed()) {
			this.containerDataThread.close();
		}
	}

	private ExpCustomsDownDataLoadingThread containerDownDataLoadingThread;

	@Override
	public Thread startContainerDownDataLoadingThread(String containerID) {
		Thread t = null;
		if (this.containerDownDataLoadingThread == null) {
			this.containerDownDataLoadingThread = new ExpCustomsDownDataLoadingThread(view);
		}
		// Same gate as the header thread: the container ID is set only when the previous run has
		// closed.
		if (this.containerDownDataLoadingThread.isClosed()) {
			this.containerDownDataLoadingThread.setContainerID(containerID);
			t = new Thread(containerDownDataLoadingThread);
			t.start();
		}
		return t;
	}

	@Override
	public void stopContainerDownDataLoadingThread() {
		if (this.containerDownDataLoadingThread != null && !this.containerDownDataLoadingThread.isClosed()) {
			this.containerDownDataLoadingThread.close();
		}
	}

	/**
	 * Customs screens have no in/out difference data to prepare, so no thread is started.
	 */
	@Override
	public Thread startDiffDataInOutThread(Object data) {
		return null;
	}
}
