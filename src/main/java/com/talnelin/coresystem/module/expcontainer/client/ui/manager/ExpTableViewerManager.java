/*
 * Manages the main and difference table viewers of a container view. For the seven container item
 * types listed in isTrueContainer, rows are found by item key, operation code, IO type and
 * container number; every other item falls back to the base manager. A lookup tries the selected
 * row first and only then scans all rows. Moving the upload position starts the upload thread, and
 * difference loading is passed to the thread manager. That manager is taken from the view when the
 * class is built, and fetched again on first use if it was not yet available.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpCageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckDownItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnCageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

public class ExpTableViewerManager extends ExpTableViewerBaseManager {
	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * It may be null at construction time, so access goes through getThreadManager, which fetches
	 * it from the view again and keeps it once set.
	 */
	private ExpContainerThreadManager threadMgr;

	public ExpTableViewerManager(ExpContainerView containerView,
			TableViewer viewer) {
		// The view must be set before tabFolder and threadMgr, because getUI reads recordView to
		// reach them.
		this.recordView = containerView;
		this.tabFolder = getUI().getBottomTabFolder();
		this.threadMgr = getUI().getThreadMgr();
		this.setMainTableViewer(viewer);
	}

	/**
	 * 构造方法，带差异比较TableViewer参数
	 * 
	 * @param containerView
	 * @param viewer
	 * @param diffViewer
	 */
	public ExpTableViewerManager(ExpContainerView containerView,
			TableViewer viewer, TableViewer diffViewer) {
		this.recordView = containerView;
		this.tabFolder = getUI().getBottomTabFolder();
		this.threadMgr = getUI().getThreadMgr();
		this.setMainTableViewer(viewer);
		this.diffViewer = diffViewer;
	}

	private ExpContainerThreadManager getThreadManager() {
		if (this.threadMgr == null)
			this.threadMgr = getUI().getThreadMgr();
		return this.threadMgr;
	}

	@Override
	public ExpContainerView getUI() {
		return (ExpContainerView) this.recordView;
	}

	@Override
	public void setUnUpLoadingPosition(int pos) {
		// The upload thread is started before the base class records the new position.
		getThreadManager().startUpLoadingThread();
		super.setUnUpLoadingPosition(pos);
	}

	/**
	 * International import items read the container number from their own type; any other item
	 * must be an ExpContainerBaseItem or the cast fails.
	 */
	protected void setMainContainerId(ExpBaseAux item) {
		if (item instanceof ExpInternationalImportItem) {
			this.mainContainerId = ((ExpInternationalImportItem) item)
					.getItemContainerNo();
		} else {
			this.mainContainerId = ((ExpContainerBaseItem) item)
					.getItemContainerNo();
		}
	}

	/**
	 * 差异数据比较，交由线程管理器执行
	 */
	public synchronized void diffDataLoading(final String containerid) {
		// With difference control off nothing is recorded and no thread starts; being
		// synchronized, the id and counter updates from different callers do not interleave.
		if (!this.diffControl)
			return;
		this.diffContainerId = containerid;
		loading++;

		getThreadManager().startDiffThread(containerid);
	}

	protected boolean isSameContainerID(final String containerid,
			final ExpBaseAux item) {
		// The comparison is null-safe, so a null id matches an item with no container number.
		if (StringUtils.equals(containerid,
				((ExpContainerBaseItem) item).getItemContainerNo())) {
			logger.debug("与差异比较相同容器号码：" + containerid + "/" + item.getKey());
			return true;
		} else {
			logger.debug("与差异比较不同容器号码：" + containerid + "/" + item.getKey());
			return false;
		}
	}

	/**
	 * Exactly seven item types are treated as containers here; ExpInternationalImportItem is not
	 * among them and uses the base lookups.
	 */
	private boolean isTrueContainer(final ExpBaseAux item) {
		if (item instanceof ExpPackageItem) {
			return true;
		} else if (item instanceof ExpCageItem) {
			return true;
		} else if (item instanceof ExpTruckLoadingItem) {
			return true;
		} else if (item instanceof ExpUnPackageItem) {
			return true;
		} else if (item instanceof ExpUnCageItem) {
			return true;
		} else if (item instanceof ExpTruckUnLoadingItem) {
			return true;
		} else if (item instanceof ExpTruckDownItem) {
			return true;
		}
		return false;

	}

	/**
	 * 取得指定运单是否存在
	 * 
	 * @param item
	 * @return
	 */
	@Override
	public boolean isExist(final ExpBaseAux item) {
		if (!isTrueContainer(item))
			return super.isExist(item);
		// The operation record of a container item is expected to be an ExpOpRecordContainer,
		// which supplies the IO type and container number for the match.
		final ExpOpRecordContainer record = (ExpOpRecordContainer) item
				.getExpOpRecord();
		return this.isExist(item.getKey(), item.getExpOpRecord().getOpCode()
				.intValue(), record.getIoType(), record.getContainerNo());
	}

	/**
	 * 取得指定运单索引位置
	 * 
	 * @param item
	 * @return
	 */
	@Override
	public int getIndex(final ExpBaseAux item) {
		if (!isTrueContainer(item))
			return super.getIndex(item);
		final ExpOpRecordContainer record = (ExpOpRecordContainer) item
				.getExpOpRecord();
		return this.getIndex(item.getKey(), record.getOpCode().intValue(),
				record.getIoType(), record.getContainerNo());
	}

	/**
	 * 由包括原始操作明细在内的基础模型数据物品
	 */
	@Override
	public ExpBaseAux getData(final ExpBaseAux item) {
		if (!isTrueContainer(item)){
			return super.getData(item);
		}
		final ExpOpRecordContainer record = (ExpOpRecordContainer) item.getExpOpRecord();
		return this.getData(item.getKey(), item.getExpOpRecord().getOpCode().intValue(),
				record.getIoType(), record.getContainerNo());
	}

	protected ExpBaseAux getData(final String itemId, final int opCode, final String ioType, final String containerNo) {
		int index = this.getIndex(itemId, opCode, ioType, containerNo);
		return this.getData(index);
	}

	protected boolean isExist(final String key, final int opCode, final String ioType, final String containerNo) {
		// An empty key returns false at once, without any table lookup.
		if(StringUtils.isEmpty(key)) return false;
		int index = this.getIndex(key, opCode, ioType, containerNo);
		if (index >= 0)
			return true;
		else
			return false;
	}

	/**
	 * 取得指定运单索引位置
	 * 
	 * @param itemId
	 * @param opCode
	 * @param ioType
	 * @param containerNo
	 * @return
	 */
	protected int getIndex(final String itemId, final int opCode, final String ioType, final String containerNo) {
		int rtn = -1;
		// 优先检测当前选择的record
		int selectInx = getMainTableViewer().getTable()
				.getSelectionIndex();
		ExpBaseAux item = this.getData(selectInx);
		if (item != null) {
			final ExpOpRecordContainer record = (ExpOpRecordContainer) item
					.getExpOpRecord();
			// itemId must be non-null, since equals is called on it; all four fields have to match
			// before the selected row is accepted.
			if (itemId.equals(item.getKey()) && opCode == record.getOpCode().intValue()
					&& StringUtils.equals(ioType, record.getIoType())
					&& StringUtils.equals(containerNo, record.getContainerNo())
			) {
				rtn = selectInx;
			}
		}

		// The full scan runs only when the selection did not match.
		if (rtn == -1) {
			List<ExpBaseAux> li = this.getMainViewerData();
			// The loop never breaks, so with several matching rows the last one wins: matches at
			// rows 2 and 5 give 5, and no match leaves -1.
			for (int i = 0; i < li.size(); i++) {
				ExpBaseAux t = li.get(i);
				final ExpOpRecordContainer record = (ExpOpRecordContainer) t
						.getExpOpRecord();
				// Every row's record is cast to ExpOpRecordContainer, so the main table must hold
				// only container records when this path is used.
				if (itemId.equals(t.getKey())
						&& opCode == record.getOpCode().intValue()
						&& StringUtils.equals(ioType, record.getIoType())
						&& StringUtils.equals(containerNo, record
								.getContainerNo())) {
					rtn = i;
				}
			}
			return rtn;
		} else
			return rtn;

	}
}
