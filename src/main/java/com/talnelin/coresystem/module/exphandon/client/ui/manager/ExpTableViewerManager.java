/*
 * Manages the main table of a hand-on view. It extends the shared table manager with lookups that
 * tell rows apart by record fields: ExpHandonItem rows match on key plus container number,
 * ExpDeliveryItem rows on key plus frequency number, and every other item falls through to the
 * base class. Each lookup tests the table's selected row first, then scans the main viewer data.
 * Moving the un-uploaded position also starts the view's upload thread.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.manager;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpDeliveryItem;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;
import com.talnelin.coresystem.module.exphandon.client.thread.ExpHandonThreadManager;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonBaseView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

public class ExpTableViewerManager extends ExpTableViewerBaseManager {

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Taken from the view at construction. It can stay null if the view had no thread manager
	 * then, so read it through getThreadManager.
	 */
	private ExpHandonThreadManager threadMgr;

	/**
	 * recordView must be set first, because getUI casts it and the next two lines fetch the tab
	 * folder and the thread manager through it.
	 */
	public ExpTableViewerManager(ExpHandonBaseView view, TableViewer viewer) {
		this.recordView = view;
		this.tabFolder = getUI().getBottomTabFolder();
		this.threadMgr = getUI().getThreadMgr();
		setMainTableViewer(viewer);
	}

	/**
	 * Same set-up as the single-viewer constructor. Only mainViewer is registered as the main
	 * table.
	 */
	public ExpTableViewerManager(ExpHandonBaseView view, TableViewer mainViewer, TableViewer diffViewer) {
		this.recordView = view;
		this.tabFolder = getUI().getBottomTabFolder();
		this.threadMgr = getUI().getThreadMgr();
		setMainTableViewer(mainViewer);
	}

	/**
	 * Re-reads the thread manager from the view while the field is null, so a manager the view
	 * gains after construction is still picked up.
	 */
	private ExpHandonThreadManager getThreadManager() {
		if (threadMgr == null) {
			threadMgr = getUI().getThreadMgr();
		}
		return threadMgr;
	}

	@Override
	protected ExpHandonBaseView getUI() {
		return (ExpHandonBaseView) this.recordView;
	}

	/**
	 * Starts the upload thread before the base class moves the position.
	 */
	@Override
	public void setUnUpLoadingPosition(int pos) {
		getThreadManager().startUpLoadingThread();
		super.setUnUpLoadingPosition(pos);
	}

	private boolean isTrueContainer(ExpBaseAux item) {
		if (item instanceof ExpHandonItem) {
			return true;
		}
		return false;
	}

	private boolean isTrueDelivery(ExpBaseAux item) {
		if (item instanceof ExpDeliveryItem) {
			return true;
		}
		return false;
	}

	/**
	 * Dispatches on item type, testing ExpHandonItem before ExpDeliveryItem. Both branches cast
	 * the item's record to ExpOpRecordHandon before reading the second match field.
	 */
	@Override
	public boolean isExist(ExpBaseAux item) {
		if (isTrueContainer(item)) {
			ExpOpRecordHandon record = (ExpOpRecordHandon) item.getExpOpRecord();
			return isExist(item.getKey(), record.getContainerNo());
		}
		else if (isTrueDelivery(item)) {
			ExpOpRecordHandon record = (ExpOpRecordHandon) item.getExpOpRecord();
			return isDeliveryExist(item.getKey(), record.getFrequencyNo());
		}
		return super.isExist(item);
	}

	@Override
	public int getIndex(ExpBaseAux item) {
		if (isTrueContainer(item)) {
			ExpOpRecordHandon record = (ExpOpRecordHandon) item.getExpOpRecord();
			return getIndex(item.getKey(), record.getContainerNo());
		}
		else if (isTrueDelivery(item)) {
			ExpOpRecordHandon record = (ExpOpRecordHandon) item.getExpOpRecord();
			return getDeliveryIndex(item.getKey(), record.getFrequencyNo());
		}
		return super.getIndex(item);
	}

	@Override
	public ExpBaseAux getData(ExpBaseAux item) {
		if (isTrueContainer(item)) {
			ExpOpRecordHandon record = (ExpOpRecordHandon) item.getExpOpRecord();
			return getData(item.getKey(), record.getContainerNo());
		}
		else if (isTrueDelivery(item)) {
			ExpOpRecordHandon record = (ExpOpRecordHandon) item.getExpOpRecord();
			return getDeliveryData(item.getKey(), record.getFrequencyNo());
		}
		return super.getData(item);
	}

	/**
	 * Passes the found index straight to getData(int), so a key with no match passes -1.
	 */
	protected ExpBaseAux getData(String itemId, String containerNo) {
		int index = getIndex(itemId, containerNo);
		return getData(index);
	}

	/**
	 * A null or empty key reports absent without searching, which also keeps getIndex from calling
	 * equals on a null itemId.
	 */
	protected boolean isExist(String key, String containerNo) {
		if (StringUtils.isEmpty(key)) {
			return false;
		}
		int index = getIndex(key, containerNo);
		if (index >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the row index, or -1 when nothing matches. The selected row (-1 from SWT when
	 * nothing is selected) is checked first as a fast path. Container numbers compare null-safe,
	 * so two nulls count as a match.
	 */
	protected int getIndex(String itemId, String containerNo) {
		int rtn = -1;
		int selectInx = getMainTableViewer().getTable().getSelectionIndex();
		ExpBaseAux item = getData(selectInx);
		if (item != null) {
			ExpOpRecordHandon record = (ExpOpRecordHandon) item.getExpOpRecord();
			if (itemId.equals(item.getKey()) && StringUtils.equals(containerNo, record.getContainerNo())) {
				rtn = selectInx;
			}
		}

		// The full scan does not stop at the first hit, so the last matching row wins. For
		// example, matches at rows 1 and 4 return 4.
		if (rtn == -1) {
			List<ExpBaseAux> items = getMainViewerData();
			for (int i = 0; i < items.size(); i++) {
				ExpBaseAux o = items.get(i);
				ExpOpRecordHandon record1 = (ExpOpRecordHandon) o.getExpOpRecord();
				if (itemId.equals(o.getKey()) && StringUtils.equals(containerNo, record1.getContainerNo())) {
					rtn = i;
				}
			}
			return rtn;
		}
		else {
			return rtn;
		}
	}

	/**
	 * Like getData(String, String), but the lookup matches the frequency number.
	 */
	protected ExpBaseAux getDeliveryData(String itemId, String frequencyCode) {
		int index = getDeliveryIndex(itemId, frequencyCode);
		return getData(index);
	}

	protected boolean isDeliveryExist(String key, String frequencyCode) {
		if (StringUtils.isEmpty(key)) {
			return false;
		}
		int index = getDeliveryIndex(key, frequencyCode);
		if (index >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * The same two-step search as getIndex(String, String): selected row first, then a full scan
	 * in which the last match wins. Here the key pairs with the record's frequency number instead
	 * of its container number.
	 */
	protected int getDeliveryIndex(String itemId, String frequencyCode) {
		int rtn = -1;
		int selectInx = getMainTableViewer().getTable().getSelectionIndex();
		ExpBaseAux item = getData(selectInx);
		if (item != null) {
			ExpOpRecordHandon record = (ExpOpRecordHandon) item.getExpOpRecord();
			if (itemId.equals(item.getKey()) && StringUtils.equals(frequencyCode, record.getFrequencyNo())) {
				rtn = selectInx;
			}
		}

		if (rtn == -1) {
			List<ExpBaseAux> items = getMainViewerData();
			for (int i = 0; i < items.size(); i++) {
				ExpBaseAux o = items.get(i);
				ExpOpRecordHandon record1 = (ExpOpRecordHandon) o.getExpOpRecord();
				if (itemId.equals(o.getKey()) && StringUtils.equals(frequencyCode, record1.getFrequencyNo())) {
					rtn = i;
				}
			}
			return rtn;
		}
		else {
			return rtn;
		}
	}

}
