/*
 * Manages the main table of the waybill input view. The constructor takes the view, its bottom tab
 * folder, its thread manager and the table viewer. Rows are matched by key: compareObject finds a
 * row's index, and deleteQueryItem uses it to remove the row and repaint. The thread manager is
 * fetched from the view again on first use if it was null at construction. Refresh is reported as
 * not needed only for middle area type 0.
 */
package com.talnelin.coresystem.module.expwaybill.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expwaybill.client.thread.ExpWayBillInputThreadManager;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

/*
 * 快件电子运单 表格容器管理
 * 
 */
@SuppressWarnings("unchecked")
public class ExpTableViewerManager extends ExpTableViewerBaseManager {

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Cached from the view; it may still be null when the constructor runs, so getThreadManager
	 * reads it again when it is first needed.
	 */
	private ExpWayBillInputThreadManager threadMgr;

	public ExpTableViewerManager(ExpWayBillInputView view, TableViewer table) {
		// recordView must be assigned first, because getUI casts it to read the tab folder and the
		// thread manager.
		this.recordView = view; // Record View
		this.tabFolder = getUI().getBottomTabFolder();
		this.threadMgr = getUI().getThreadMgr();
		this.setMainTableViewer(table);
	}

	private ExpWayBillInputThreadManager getThreadManager() {
		if (threadMgr == null) {
			threadMgr = getUI().getThreadMgr();
		}
		return threadMgr;
	}

	protected ExpWayBillInputView getUI() {
		return (ExpWayBillInputView) this.recordView;
	}

	/**
	 * Returns false only when the middle area type is 0, and true for any other value.
	 */
	protected boolean isMainReviewerNeedRefresh() {
		// 0: 详细录入画面
		if (getUI().getMiddleAreaType() == 0) {
			logger.debug("详细录入画面,不需要刷新Table区域");
			return false;
		} else {
			logger.debug("需要刷新Table区域");
			return true;
		}
	}

	/**
	 * Starts the upload thread through the lazily fetched manager before passing the position
	 * change to the base class.
	 */
	public void setUnUpLoadingPosition(int unUpLoadPos) {
		// 未上传列表有数据,需要监听未上传列表.
		getThreadManager().startUpLoadingThread();

		// 未上传列表定位改变
		super.setUnUpLoadingPosition(unUpLoadPos);

	}

	public boolean isExist(String expWayBillNumber) {
		return super.isExist(expWayBillNumber);
	}

	/**
	 * Removes the first row whose key matches the item, then refreshes and redraws the table if
	 * one is attached. When compareObject returns -1, it returns false and nothing changes.
	 */
	public boolean deleteQueryItem(ExpBaseAux item) {
		int index = compareObject(item);
		if (index < 0) {
			return false;
		}

		// 删除
		if (index > -1) {
			getMainViewerData().remove(index);
			if (getMainTableViewer() != null) {
				getMainTableViewer().refresh();
				getMainTableViewer().getTable().redraw();
			}
		}
		return true;

	}

	/**
	 * Does a linear scan using key equality and returns the first matching index, or -1 for a null
	 * list or no match. The item's key must be non-null, since equals is called on it.
	 */
	public int compareObject(ExpBaseAux item) {
		List<ExpBaseAux> list = getMainViewerData();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (item.getKey().equals(list.get(i).getKey())) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

}
