/*
 * Holds the way-bill input view and lazily creates two runnable workers, one for uploading and one
 * for fetching input data, and wraps each in a new Thread when started. The canStartThread flag
 * gates only the upload start. The upload worker's otherCanStart flag is cleared on start, so a
 * second call returns null while it stays false. The fetch worker starts only when it reports
 * itself closed. Each stop method calls close on its worker if one exists and is still open, and
 * dispose stops only the upload worker.
 */
package com.talnelin.coresystem.module.expwaybill.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expwaybill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

/**
 * 面单录入　线程管理
 * 
 */
public class ExpWayBillInputThreadManager extends ExpBaseThreadManager implements IExpThreadManager {

    private ExpWayBillInputView view;

    private ExpTableViewerManager tableViewMgr;

    /**
     * Read only by startUpLoadingThread; it is true by default.
     */
    private boolean canStartThread = true;

    private ExpUpLoadingDataThread uploadingThread;

    private ExpGotWayBillInputDataThread gotWayBillInputDataThread;

    public ExpWayBillInputThreadManager(ExpWayBillInputView view) {
        this.view = view;
        // The table manager is captured here; getTableViewManager asks the view again if this
        // lookup returned null.
        this.tableViewMgr = view.getTableViewerMgr();
    }

    private ExpTableViewerManager getTableViewManager() {
        if (this.tableViewMgr == null) {
            this.tableViewMgr = this.view.getTableViewerMgr();
        }
        return this.tableViewMgr;
    }

    public void dispose() {
        this.stopUpLoadingThread();
    }

    /**
     * @return the canStartThread
     */
    public boolean isCanStartThread() {
        return canStartThread;
    }

    /**
     * @param canStartThread the canStartThread to set
     */
    public void setCanStartThread(boolean canStartThread) {
        this.canStartThread = canStartThread;
    }

    /**
     * 开始上传数据线程
     */
    public Thread startUpLoadingThread() {
        // When starting is disabled, returns null before any worker is created.
        if (!isCanStartThread()) {
            return null;
        }
        Thread t = null;

        if (this.uploadingThread == null) {
            this.uploadingThread = new ExpUpLoadingDataThread(this.view);
        }
        // The flag is cleared before the Thread starts, so a repeat call while it is false returns
        // null instead of running the same runnable on a second thread.
        if (this.uploadingThread.isOtherCanStart() == true) {
            this.uploadingThread.setOtherCanStart(false);
            t = new Thread(this.uploadingThread);
            t.start();
        }
        // Returns null whenever no new thread was started, so callers must check for null.
        return t;
    }

    /**
     * 停止　上传数据　线程
     */
    public void stopUpLoadingThread() {
        if (this.uploadingThread != null && !this.uploadingThread.isClosed()) {
            this.uploadingThread.close();
        }
    }

    /**
     * 当前箱号是否正在上传
     */
    public boolean haveUploading(String containerID) {
        // With no worker created yet, no container can be uploading.
        if (this.uploadingThread == null)
            return false;
        // Both a matching container ID and a positive pending count are needed; an idle worker for
        // the same container returns false.
        if (this.uploadingThread.getContainerID().equals(containerID) && this.uploadingThread.getUpLoadingCount() > 0) {
            return true;
        }
        return false;
    }

    public Thread startGotWayBillInputDataThread() {
        Thread t = null;
        if (this.gotWayBillInputDataThread == null) {
            this.gotWayBillInputDataThread = new ExpGotWayBillInputDataThread(this.view);
        }
        // The same runnable instance is reused, and a new Thread starts only while the worker
        // reports itself closed.
        if (this.gotWayBillInputDataThread.isClosed()) {
            t = new Thread(this.gotWayBillInputDataThread);
            t.start();
        }
        return t;
    }

    public void stopGotWayBillInputDataThread() {
        if (this.gotWayBillInputDataThread != null && !this.gotWayBillInputDataThread.isClosed()) {
            this.gotWayBillInputDataThread.close();
        }
    }

    /**
     * No weight thread is started here; the argument is ignored and null is returned.
     */
    public Thread startGetWeightThread(IExpRecordView view) {
        return null;
    }
}
