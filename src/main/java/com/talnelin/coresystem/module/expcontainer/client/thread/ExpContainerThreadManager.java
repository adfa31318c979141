/*
 * Manages the worker objects behind one container view: an uploader, a diff-data loader, a
 * container-data loader and a down-data loader. Each worker is created lazily on its first start
 * call and kept in a field. Each start method returns the new Thread it started, or null when it
 * started none. A stop method calls close() only on a worker that exists and is not already
 * closed. Several interface methods have empty bodies or return null.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUnLoadingView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnCageView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnPackageView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Starts and stops the worker threads for a container view. Each worker is reused, and a new
 * Thread is started only when the previous run has finished.
 */
public class ExpContainerThreadManager extends ExpBaseThreadManager implements IExpThreadManager {

	private ExpContainerView view;
	private ExpTableViewerManager tableViewMgr;
	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * The table viewer manager is read from the view at construction; getTableViewManager reads it
	 * again later if it was null then.
	 */
	public ExpContainerThreadManager(ExpContainerView view) {
		this.view = view;
		this.tableViewMgr = view.getTableViewerMgr();
	}

	/**
	 * Returns the cached manager, or fetches it from the view on first use after a null at
	 * construction.
	 */
	private ExpTableViewerManager getTableViewManager() {
		if (tableViewMgr == null) {
			tableViewMgr = view.getTableViewerMgr();
		}
		return tableViewMgr;
	}

	@Override
	public void dispose() {
		// Only the uploading worker is closed here; the diff, container-data and down-data workers
		// are left as they are.
		this.stopUpLoadingThread();
	}

	private ExpContainerUpLoadingDataThread uploadingThread;

	@Override
	public Thread startUpLoadingThread() {
		Thread t = null;
		if (this.uploadingThread == null) {
			this.uploadingThread = new ExpContainerUpLoadingDataThread(view);
		}
		// The flag is cleared before the Thread starts, so a second call made before the flag is
		// set true again only logs and returns null.
		if (uploadingThread.isOtherCanStart()) {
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
		// Closing is skipped when no uploader was ever created or it already reports closed.
		if (this.uploadingThread != null && !this.uploadingThread.isClosed()) {
			this.uploadingThread.close();
		}
		
	}

	@Override
	public boolean haveUploading(String containerID) {
		if (this.uploadingThread == null) {
			return false;
		} else if (this.uploadingThread.getContainerID().equals(containerID)) {
			if (this.uploadingThread.getUpLoadingCount() > 0) {
				return true;
			}
		}
		return false;
	}

	private ExpDiffDataThread diffThread;

	@Override
	public Thread startDiffThread(String containerid) {
		Thread t = null;
		// The diff worker is rebuilt on every call, so the containerid argument always applies.
		this.stopDiffThread();
		diffThread = null;
		//检查是否P2P模式
		if (!CommonConfig.getInstance().isTransferP2P()) {
			// Diff loading runs only in P2P transfer mode.
			return null;
		}
		// diffThread was just set to null above, so a fresh worker is built on every P2P call with
		// a recognised view.
		if (this.diffThread == null) {
			int type = 0;
			// Type code: 0 for unpacking, 1 for uncaging, 2 for truck unloading. The view class
			// must match exactly, so subclasses are rejected.
			if (this.view.getClass() == ExpUnPackageView.class) {
				type = 0;
			} else if (this.view.getClass() == ExpUnCageView.class) {
				type = 1;
			} else if (this.view.getClass() == ExpTruckUnLoadingView.class) {
				type = 2;
			} else {
				logger.debug("非下车/拆包/拆笼界面，不能启动差异比较数据加载。。。。。");
				return null;
			}
			this.diffThread = new ExpDiffDataThread(this
					.getTableViewManager(), containerid, type);
		}
		// The Thread starts only if the new worker reports itself closed; otherwise the method
		// returns null.
		if (this.diffThread.isClosed()) {
			t = new Thread(diffThread);
			t.start();
		}
		return t;
	}

	@Override
	public void stopDiffThread() {

		if (this.diffThread != null && !this.diffThread.isClosed()) {
			this.diffThread.close();
		}
	}

	@Override
	public Thread startDiffDataInOutThread(Object data) {
		return null;
	}

	@Override
	public void stopDiffDataInOutThread() {

	}

	private ExpContainerDataThread containerDataThread;

	/**
	 * Container and waybill values are set only when the worker is idle. When it is busy, the call
	 * returns null and the arguments are ignored.
	 */
	public Thread startGetContainerDataThread(String containerID, String currentWayBillNo) {
		Thread t = null;
		if (this.containerDataThread == null) {
			this.containerDataThread = new ExpContainerDataThread(view);
		}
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

	private ExpContainerDownDataLoadingThread containerDownDataLoadingThread;

	@Override
	public Thread startContainerDownDataLoadingThread(String containerID) {
		Thread t = null;
		if (this.containerDownDataLoadingThread == null) {
			this.containerDownDataLoadingThread = new ExpContainerDownDataLoadingThread(view);
		}
		// The container ID is applied only when the worker is idle, so a call made while it runs
		// leaves the previous ID in place and returns null.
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

	@Override
	public void startExpTakingDataGotThread(String wayBillNo) {
		
		
	}

	@Override
	public void startExpTakingDataGotThread() {
		// Delegates with a null waybill number, so both overloads run the same body.
		this.startExpTakingDataGotThread(null);
	}

	@Override
	public Thread startExpTakingDataGotRealThread(String wayBillNo) {
		return null;
	}

	@Override
	public void stopExpTakingDataGotThread() {

	}

}
