package com.talnelin.coresystem.module.expcustoms.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsBaseItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTakingOutView;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Upload worker of the customs views, as the container views' upload worker: each batch holds
 * the items of one container, whose header (530/570) ExpCustomsDataThread uploads first, and the
 * weights the server answers are added to the view.
 */
public class ExpCustomsUpLoadingDataThread extends ExpUpLoadingDataThread {

	/**
	 * An empty container ID means no container is chosen yet, and processPrepare takes the first
	 * item's. comeBackWeight sums the weights the server returns for the current batch.
	 */
	private String containerID = "";
	private Double comeBackWeight = new Double(0);

	public ExpCustomsUpLoadingDataThread(ExpCustomsView view) {
		super(view);
	}

	private ExpCustomsView getView() {
		return (ExpCustomsView) view;
	}

	@Override
	protected String getDB4OItemKey() {
		// Same local item key as the customs controllers: the taking-out view keeps the base key,
		// the others key items by container number and IO type too.
		if (getView() instanceof ExpCustomsTakingOutView) {
			return super.getDB4OItemKey();
		}
		return "key,itemContainerNo,itemIoType";
	}

	@Override
	protected void initData() {
		super.initData();
		this.setContainerID("");
		// Both are reset per run, so one batch's container and weight never carry into the next.
		this.comeBackWeight = new Double(0);
	}

	/** Collects the not yet uploaded items of one container, from the bottom of the table up. */
	@Override
	protected void processPrepare() {
		// Walks from the first not-yet-uploaded position down towards index 0.
		int index = this.tableViewerMgr.getUnUpLoadingPosition();
		List<ExpBaseAux> items = new ArrayList<ExpBaseAux>();
		int count = 0;
		while (index >= 0 && count < this.dealOnceCount) {
			ExpBaseAux item = tableViewerMgr.getUpLoadingData(index);
			String newContainerID = ((ExpCustomsBaseItem) item).getItemContainerNo();
			// The first item fixes the container, and an item of another container ends the batch,
			// so a batch never mixes containers.
			if (StringUtils.isEmpty(this.getContainerID())) {
				this.setContainerID(newContainerID);
			} else if (!StringUtils.equals(this.getContainerID(), newContainerID)) {
				break;
			}
			// Location-1 items are skipped without counting towards dealOnceCount.
			if (item.getLocation() == 1) {
				index--;
				continue;
			}
			// A failed lock ends the batch at that item; items already collected are kept. Once
			// this has run, every later prepare checks locks.
			if (checkLockAtProcessPrepare && !item.lock()) {
				break;
			}
			items.add(item);
			index--;
			count++;
		}
		checkLockAtProcessPrepare = true;
		this.dealItems = items.toArray(new ExpBaseAux[0]);
		// Every batch item is written to the local store under the view's item key before it is
		// uploaded.
		for (ExpBaseAux item : this.dealItems) {
			this.updateDB4O(item, this.getDB4OItemKey());
		}
	}

	/** The container's header goes to the server (ExpCustomsDataThread) before its items. */
	@Override
	protected void beforeProcessing() {
		super.beforeProcessing();
		if (StringUtils.isNotEmpty(this.getContainerID()) && this.dealItems.length > 0) {
			// join() makes the header upload finish before the items are sent. When the data
			// worker is busy, t is null and the items go without waiting.
			Thread t = getView().getThreadMgr().startGetContainerDataThread(this.getContainerID(),
					this.dealItems[0].getKey());
			if (t != null) {
				try {
					t.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void processEnd() {
		super.processEnd();
		ExpBaseAux currentC = this.getView().getContainerInfo();
		if (currentC == null || this.dealItems.length == 0) {
			return;
		}
		// The returned weight is added only when the batch belongs to the container the view shows
		// now; otherwise it is dropped.
		if (StringUtils.equals(((ExpCustomsBaseItem) this.dealItems[0]).getItemContainerNo(), currentC.getKey())) {
			this.getView().addWeight(this.comeBackWeight);
		}
	}

	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse, ExpBaseAux item) {
		super.getResponseData(expOpRecordResponse, item);
		if ("SUCCESS".equals(expOpRecordResponse.getType()) && expOpRecordResponse.getWeight() != null) {
			((ExpCustomsBaseItem) item).setItemRemoteWeight(expOpRecordResponse.getWeight());
			// The null check above guards the unboxing here. Example: answers of 1.5 and 2.0 give
			// comeBackWeight 3.5.
			this.comeBackWeight += expOpRecordResponse.getWeight();
		}
	}

	public String getContainerID() {
		return containerID;
	}

	public void setContainerID(String containerID) {
		this.containerID = containerID;
	}
}
