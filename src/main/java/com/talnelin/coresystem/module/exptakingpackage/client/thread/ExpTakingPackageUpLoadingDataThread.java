/*
 * Uploads taking-package records as hooks of the base upload thread. processPrepare collects a
 * batch of pending table rows, walking backwards from the un-uploaded position. beforeProcessing
 * starts the container-data thread for the batch's container and waits for it to finish.
 * getResponseData adds up the weights from successful replies. processEnd adds that sum to the
 * view's bound container when the batch belongs to it. containerID carries the container from
 * preparation to beforeProcessing, and comeBackWeight carries the summed weight to processEnd.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpTakingPackageUpLoadingDataThread extends
	ExpUpLoadingDataThread {

	public ExpTakingPackageUpLoadingDataThread(IExpRecordView view) {
		super(view);
	}

	/**
	 * Starts empty, so the first examined row sets it.
	 */
	private String containerID = "";

	private String currentWayBillNo;
	
	private ExpTakingPackageThreadManager getThreadMgr() {
		return (ExpTakingPackageThreadManager) this.threadMgr;
	}

	private ExpTakingPackageView getView() {
		return (ExpTakingPackageView) this.view;
	}
	

	private Double comeBackWeight = new Double(0);

	protected void processPrepare() {
		isTaking = "310";

		// Rows are read from this position downwards; the loop stops once the index drops below 0
		// or no data is returned.
		int index = this.tableViewerMgr.getUnUpLoadingPosition();
		this.dealSkip = 0;
		List<ExpBaseAux> items = new ArrayList<ExpBaseAux>();
		ExpBaseAux item = null;
		int count = 0;

		// Example: position 4, with rows 4 and 3 local, row 2 remote, row 1 local and row 0
		// already locked, gives items [4, 3, 1], dealSkip 1 and count 3.
		for (;;) {
			item = null;
			if (index >= 0) {
				item = this.tableViewerMgr.getUpLoadingData(index);
			}

			if (item == null) {
				break;
			}

			String newContainerID = null;
			// 判断当前明细是否是收入包
			if (item instanceof ExpTakingPackageItem) {
				// 收入包
				newContainerID = ((ExpTakingPackageItem) item).getItemContainerNo();
			}

			// Both branches leave containerID equal to the row's container (null for other item
			// types). After the loop it therefore holds the container of the last row examined,
			// including skipped remote rows and a row whose lock failed.
			if (StringUtils.isEmpty(getContainerID())) {
				setContainerID(newContainerID);
			} else if (!StringUtils.equals(getContainerID(), newContainerID)) {
				logger.debug("容器号码是否切换:" + getContainerID() + "/" + newContainerID);
				setContainerID(newContainerID);
				logger.debug("收入建包  容器号码切换后继续上传:" + getContainerID() + "/"
						+ newContainerID);
			}

			// 当明细为远程数据时，不需要处理
			if (item.getLocation() == 1) {
				logger.debug("远程数据了，不需要处理");
				index--;
				this.dealSkip += 1;
				continue;
			}

			// A lock failure ends collection; rows gathered so far are still processed.
			if ((this.checkLockAtProcessPrepare) && (!item.lock())) {
				logger.debug("上锁失败，表示条记录已经被锁 :" + item.getKey());
				break;
			}

			items.add(item);
			index--;
			count++;
		}

		// Lock checking is switched back on after every pass, so turning it off affects only one
		// preparation.
		this.checkLockAtProcessPrepare = true;
		this.dealItems = items.toArray(new ExpBaseAux[0]);
		// When only remote rows were found, the position moves to minus the skip count; for
		// example, 3 remote rows set it to -3.
		if ((count <= 0) && (this.dealSkip > 0)) {
			this.tableViewerMgr.setUnUpLoadingPosition(0 - this.dealSkip);
		}

		for (ExpBaseAux item2 : this.dealItems) {
			updateDB4O(item2, getDB4OItemKey());
		}

	}
	
	@Override
	protected void beforeProcessing() {
		super.beforeProcessing();
		boolean upLoadingContainerInfo = true;
		// The first collected row's key is passed as the waybill, so this step needs at least one
		// item in dealItems.
		if (upLoadingContainerInfo
				&& StringUtils.isNotEmpty(getContainerID())) {
			// 启动容器绑定线程(收入建包)

			Thread t = getThreadMgr().startGetTakingPackageDataThread(getContainerID(),
					this.dealItems[0].getKey());
			if (t != null) {
				try {
					// Waiting here makes the container data finish loading before the upload
					// continues. A null thread means the data thread was already running, and no
					// wait happens.
					t.join();
				} catch (InterruptedException e) {
					// An interrupt is only printed, and processing continues.
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * 累计远程回复的重量到当前绑定的容器
	 */
	@Override
	protected void processEnd() {

		super.processEnd();

		ExpBaseAux currentC = getView().getContainerInfo();
		if (currentC != null) {
			// The weight is added only when the first item's container matches the view's bound
			// container; dealItems[0] must be an ExpTakingPackageItem.
			String viewContainerID = currentC.getKey();
			// 不同容器的收入件 不改变当前绑定的容器
			if (StringUtils.equals(((ExpTakingPackageItem) this.dealItems[0]).getItemContainerNo(),
					viewContainerID)) {
				// 累计
				getView().addWeight(comeBackWeight);
			}

		}
		// The sum is reset even when it was not added, so weight for another container is dropped.
		comeBackWeight = new Double(0);

	}

	

	/**
	 * 获取远程的重量
	 * 
	 */
	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse,
			ExpBaseAux item) {
		super.getResponseData(expOpRecordResponse, item);

		// Only replies typed SUCCESS contribute weight. For example, replies of 1.5, no weight and
		// 2.0 give comeBackWeight 3.5.
		if ("SUCCESS".equals(expOpRecordResponse.getType())) {
			// 判断重量是否存在
			Double remoteWeight = expOpRecordResponse.getWeight();
			if (remoteWeight != null) {
				((ExpTakingPackageItem) item).setItemRemoteWeight(remoteWeight);
				// comeBackWeight is reset in processEnd after use, so each run of this reused
				// runnable sums only its own replies.
				comeBackWeight += remoteWeight; // for(收入件),收入件不存在称重过程，
												// 所以重量为上传成功后远程回复的重量及正确的重量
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


	public String getCurrentWayBillNo() {
		return currentWayBillNo;
	}

	public void setCurrentWayBillNo(String currentWayBillNo) {
		this.currentWayBillNo = currentWayBillNo;
	}

	
}
