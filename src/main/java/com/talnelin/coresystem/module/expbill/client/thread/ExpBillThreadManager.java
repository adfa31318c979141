/*
 * Starts and stops the background work behind a bill scanning view: a reusable upload runnable and
 * a diff runnable that loads server-side waybill numbers for comparison. Upload starts are gated
 * twice, by this manager's canStartThread flag and by the runnable's own otherCanStart flag. That
 * flag is cleared just before a new Thread starts, so a repeat call returns null while it stays
 * false. Diff loading starts only for foot-bill and receipt views, and only when the matching
 * CommonConfig compare switch is on.
 */
package com.talnelin.coresystem.module.expbill.client.thread;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expbill.client.ui.IExpBillBaseView;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpFootBillView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReceiptBillView;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpBillThreadManager extends ExpBaseThreadManager implements IExpThreadManager {
	private IExpBillBaseView view;
	private ExpTableViewerManager tableViewMgr;
	private boolean canStartThread = true;
	protected final Log logger = LogFactory.getLog(getClass());
	private ExpBillUpLoadingDataThread uploadingThread;
	private ExpDiffDataThread diffThread;

	public ExpBillThreadManager(IExpBillBaseView view) {
		this.view = view;
		// The table manager is captured now; getTableViewManager asks the view again if this was
		// null.
		this.tableViewMgr = view.getTableViewerMgr();
	}

	private ExpTableViewerManager getTableViewManager() {
		if (tableViewMgr == null) {
			tableViewMgr = view.getTableViewerMgr();
		}
		return tableViewMgr;
	}

	/**
	 * Stops the upload runnable only; a running diff runnable needs stopDiffThread.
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

	/**
	 * 启动上传线程
	 */
	public Thread startUpLoadingThread() {
		if (!isCanStartThread()) {
			return null;
		}
		Thread t = null;
		if (this.uploadingThread == null) {
			// The same runnable object is reused for every later start, so its flags carry over
			// between runs.
			this.uploadingThread = new ExpBillUpLoadingDataThread(this.view);
		}
		if (this.uploadingThread.isOtherCanStart()) {
			this.uploadingThread.setOtherCanStart(false);
			// Each start wraps the shared runnable in a new Thread object.
			t = new Thread(this.uploadingThread);
			t.start();
		}
		return t;
	}

	/**
	 * 停止上传线程运行
	 */
	public void stopUpLoadingThread() {
		if (this.uploadingThread != null && !this.uploadingThread.isClosed()) {
			this.uploadingThread.close();
		}
	}

	/**
	 * 启动Diff数据线程
	 *
	 * @param empCode
	 * @param frequencyNo
	 */
	public Thread startDiffThread(String empCode, String frequencyNo) {
		Thread t = null;
		// Each call discards the previous runnable reference, so a fresh runnable is built below.
		this.diffThread = null;
		// This is an exact class comparison, so subclasses of these views do not match.
		if (this.view.getClass() == ExpReceiptBillView.class && !CommonConfig.getInstance().shouldReceiptDeliveryCompare()) {
			return null;
		}
		if (this.view.getClass() == ExpFootBillView.class && !CommonConfig.getInstance().shouldFootbillTakingCompare()) {
			return null;
		}
		if (this.diffThread == null) {
			// Type 0 selects the foot-bill query and type 1 the receipt write-off query in
			// ExpDiffDataThread.
			int type = 0;
			if (this.view.getClass() == ExpFootBillView.class) {
				type = 0;
			} else if (this.view.getClass() == ExpReceiptBillView.class) {
				type = 1;
			} else {
				logger.debug("底单扫描/回单核销操作，不能启动差异比较数据加载。。。。。");
				return null;
			}
			this.diffThread = new ExpDiffDataThread(getTableViewManager(), empCode, frequencyNo, type);
		}
		// Starts a thread only if the runnable reports itself closed; otherwise the method returns
		// null.
		if (this.diffThread.isClosed()) {
			t = new Thread(this.diffThread);
			t.start();
		}
		return t;
	}

	/**
	 * 停止Diff数据线程运行
	 */
	public void stopDiffThread() {
		// Only the runnable from the latest startDiffThread call can be reached here.
		if (this.diffThread != null && !this.diffThread.isClosed()) {
			this.diffThread.close();
		}
	}
}
