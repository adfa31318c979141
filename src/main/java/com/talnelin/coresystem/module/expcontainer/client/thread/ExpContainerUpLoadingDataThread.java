/*
 * Specialises the shared upload thread for container views. It gathers a batch of unsent table
 * items that share one container number and caches them locally. Before processing it loads the
 * container's contents, and after processing it runs the in/out diff, waiting on each helper
 * thread. Weights returned by the server are added up and added to the view's container weight
 * when the batch's container is the one shown.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerTakingOutView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpContainerUpLoadingDataThread extends ExpUpLoadingDataThread {

	public ExpContainerUpLoadingDataThread(IExpRecordView view) {
		super(view);
	}

	private String containerID = "";
	private Double comeBackWeight = new Double(0);
	protected final Log logger = LogFactory.getLog(this.getClass());

	private ExpContainerThreadManager getThreadMgr() {
		// Assumes the inherited threadMgr is an ExpContainerThreadManager; any other type fails
		// the cast.
		return (ExpContainerThreadManager) threadMgr;
	}

	private ExpContainerView getView() {
		return (ExpContainerView) view;
	}
	
	@Override
	protected String getDB4OItemKey() {
		// The taking-out view keeps the parent's cache key. Other views key the cache by waybill,
		// container number and io type together, so one waybill scanned into two containers is
		// cached twice.
		if (getView() instanceof ExpContainerTakingOutView) {
			return super.getDB4OItemKey();
		} else {
			return "key,itemContainerNo,itemIoType";
		}
		
	}

	protected void initData() {
		/**
		 * 初始化父类数据
		 */
		super.initData();
		/**
		 * 数据初始化
		 */
		this.setContainerID("");
		// The container ID and returned weight are reset along with the parent's data.
		this.comeBackWeight = new Double(0);
	}

	private ExpBaseAux currentContainerInfo = null;

	/**
	 * 预处理
	 */
	protected void processPrepare() {
		// Walks the table backwards from the first unsent position, taking up to dealOnceCount
		// items. Items at location 1 are skipped and not counted. A container number change or a
		// failed lock ends the batch. For example, items at 5 (C1), 4 (C1, location 1) and 3 (C2)
		// give a batch holding only item 5.
		int index = this.tableViewerMgr.getUnUpLoadingPosition();
		List<ExpBaseAux> items = new ArrayList<ExpBaseAux>();
		int count = 0;
		// 数据收集
		while (index >= 0 && count < this.dealOnceCount) {
			ExpBaseAux item = tableViewerMgr.getUpLoadingData(index);
			String newContainerID = null;
			// Import items are read as their own type, and every other item is cast to
			// ExpContainerBaseItem.
			if(item instanceof ExpInternationalImportItem) {
				newContainerID = ((ExpInternationalImportItem) item).getItemContainerNo();
			} else {
				newContainerID = ((ExpContainerBaseItem) item).getItemContainerNo();
			}
			
			// 判断容器号码是否匹配
			if (StringUtils.isEmpty(this.getContainerID())) {
				this.setContainerID(newContainerID);
			} else if (!StringUtils.equals(this.getContainerID(), newContainerID)) {
				this.logger.debug("容器号码是否切换:" + getContainerID() + "/" + newContainerID);
				break;
			}
			if (item.getLocation() == 1) {
				index--;
				continue;
			}
			if (checkLockAtProcessPrepare) {
				if (!item.lock()) {
					this.logger.debug("上锁失败：" + item.getKey());
					break;
				}
			}
			this.logger.debug("上锁成功：" + item.getKey() + "/" + checkLockAtProcessPrepare);
			items.add(item);
			index--;
			count++;
		}
		// From here on, later batches always lock their items.
		checkLockAtProcessPrepare = true;
		// The batch may be empty if the first item examined ends the walk.
		this.dealItems = items.toArray(new ExpBaseAux[0]);
		for (ExpBaseAux item : this.dealItems) {
			// 缓存数据
			this.updateDB4O(item, this.getDB4OItemKey());
		}
	}
	
	@Override
	protected void beforeProcessing() {
		super.beforeProcessing();
		boolean upLoadingContainerInfo = true;
		if (upLoadingContainerInfo) {
			if (StringUtils.isNotEmpty(this.getContainerID())) {
				// Joining the loader thread makes sure the container's contents are in place
				// before the batch is processed.
				Thread t = this.getThreadMgr().startGetContainerDataThread(this.getContainerID(), this.dealItems[0].getKey());//同时加载容器包笼内的货物信息
				if (t != null) {
					try {
						t.join();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	@Override
	protected void afterProcessing() {
		super.afterProcessing();
		if (StringUtils.isNotEmpty(this.getContainerID())) {
			// The diff thread is joined so processing ends only after it completes.
			Thread transferDataPrepareThread = this.getThreadMgr().startDiffDataInOutThread(this.dealItems);
			if (transferDataPrepareThread != null) {
				try {
					transferDataPrepareThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected void processEnd() {
		super.processEnd();
		// The weight is added only when the batch's container is the one the view shows; no
		// container in the view means nothing is added.
		ExpBaseAux currentC = this.getView().getContainerInfo();
		if (currentC == null) {
			return;
		}
		String viewContainerID = currentC.getKey();
		if (StringUtils.equals(((ExpContainerBaseItem) this.dealItems[0]).getItemContainerNo(), viewContainerID)) {
			// 设置回货信息
			this.getView().addWeight(this.comeBackWeight);
		}
	}

	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse, ExpBaseAux item) {
		super.getResponseData(expOpRecordResponse, item);
		// Only successful responses that carry a weight count, for example 1.5 and 2.0 give a
		// returned weight of 3.5.
		if ("SUCCESS".equals(expOpRecordResponse.getType())) {
			Double remoteWeight = expOpRecordResponse.getWeight();
			if (remoteWeight != null) {
				((ExpContainerBaseItem) item).setItemRemoteWeight(remoteWeight);
				this.comeBackWeight += remoteWeight;
			} else {
				logger.debug(item.getKey() + ":未取得重量");
			}
		}
	}

	public String getContainerID() {
		return containerID;
	}

	public void setContainerID(String containerID) {
		this.containerID = containerID;
	}

}
