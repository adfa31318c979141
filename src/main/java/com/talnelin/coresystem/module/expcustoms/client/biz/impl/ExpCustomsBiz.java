/*
 * Abstract base for the customs scan business objects, built on BaseExpContainerBiz. Every
 * container lookup first calls the base class, then overwrites the container's package count and
 * weight with values read from the local SQL Server table, but only for op codes 110, 120 and 130.
 * Updates go the other way: updateContainerCntAndWeight writes new totals into the DB4O copy and
 * pushes them to the remote server. Deleting a taking-out or truck-loading row backs out its share
 * of the container totals and reactivates the waybill's op code 185 record. initBiz must run
 * before use, because it sets the data class, check-box manager and thread manager that these
 * paths rely on.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;
import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpContainerBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsBaseItem;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTakingOutItem;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.thread.ExpCustomsThreadManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsCheckBoxManager;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpCustomsBiz extends BaseExpContainerBiz {

	/**
	 * Both managers are set by initBiz. ExpCustomsTakingOutBizImpl passes both to its validator.
	 */
	protected ExpCustomsCheckBoxManager checkBoxMgr;
	protected ExpCustomsThreadManager threadMgr;
	/**
	 * getClass() names the log category after the concrete subclass, not this base class.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	public void initBiz(Class<? extends ExpBaseAux> dataClszz,
			ExpCustomsCheckBoxManager checkBoxMgr, ExpCustomsThreadManager threadMgr) {
		// dataClszz is inherited. updateContainerCntAndWeight later uses it to find containers in
		// DB4O.
		this.dataClszz = dataClszz;
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}

	protected String getDB4OItemKey() {
		// Comma-separated item key fields. ExpCustomsTakingOutBizImpl narrows this to just "key".
		return "key,itemContainerNo,itemIoType";
	}

	@Override
	public List<ExpBaseAux> getContainers(ExpBaseAux containerItem,
			boolean isRemote) throws ExpException {
		List<ExpBaseAux> containers = super.getContainers(containerItem,
				isRemote);
		// Only the first container in the list is enriched. A null or empty list is returned
		// untouched.
		if (null != containers && containers.size() > 0) {
			getContainerCntAndWeightFromSqlServer(containers.get(0));
		}

		return containers;
	}

	@Override
	public List<ExpBaseAux> getContainers(String containerID, boolean isRemote)
			throws ExpException {
		List<ExpBaseAux> containers = super.getContainers(containerID, isRemote);
		if (null != containers && containers.size() > 0) {
			getContainerCntAndWeightFromSqlServer(containers.get(0));
		}

		return containers;
	}

	@Override
	public ExpBaseAux getContainer(ExpBaseAux containerItem, boolean isRemote)
			throws ExpException {
		ExpBaseAux container = super.getContainer(containerItem, isRemote);
		// A null result from the base lookup passes through, because the helper returns early on
		// null.
		getContainerCntAndWeightFromSqlServer(container);

		return container;
	}

	@Override
	public ExpBaseAux getContainer(String containerID, boolean isRemote)
			throws ExpException {
		ExpBaseAux container = super.getContainer(containerID, isRemote);
		getContainerCntAndWeightFromSqlServer(container);

		return container;
	}

	/**
	 * 从本地数据库中获取容器的多个运单的件数和重量
	 * 
	 * @param container
	 * @throws ExpException
	 */
	private void getContainerCntAndWeightFromSqlServer(ExpBaseAux container)
			throws ExpException {
		if (null == container) {
			return;
		}
		String wayBillNo = container.getKey();
		// Assumes every container carries an op record.
		int opCode = container.getExpOpRecord().getOpCode();
		// Any other op code, for example 111, keeps the values it got from the base lookup.
		if (opCode != 110
				&& opCode != 120
				&& opCode != 130) {
			return;
		}

		ExpWayBillCheckItem sqlServerItem = selectSQLServer(wayBillNo, opCode);
		if (null != sqlServerItem) {
			logger.debug("从本地数据库取得容器的件数和重量:"
					+ sqlServerItem.getPkgQty() + "/"
					+ sqlServerItem.getWeight());

			((ExpOpRecordContainer) container.getExpOpRecord())
					.setPkgQty(sqlServerItem.getPkgQty());
			((ExpOpRecordContainer) container.getExpOpRecord())
					.setWeighWeight(sqlServerItem.getWeight());
		} else {
			// A missing local row is only logged. The container keeps its earlier count and
			// weight, and nothing is thrown.
			logger.error("从本地数据库未取得容器数据");
		}
	}

	/**
	 * 更新容器的件数和重量并提交到远程
	 * 
	 * @param containerID
	 * @param count
	 * @param weight
	 * @throws ExpException
	 */
	public void updateContainerCntAndWeight(String containerID, int count,
			Double weight) throws ExpException {
		logger.debug("updateContainerCntAndWeight:" + containerID + " / "
				+ count + " / " + weight);

		// A blank container ID is silently ignored, so nothing is updated locally or remotely.
		if (StringUtils.isBlank(containerID)) {
			return;
		}

		// DB4O中更新容器的件数和重量
		if (weight == null) {
			// A null weight is stored as 0, so callers may pass null when no weight is known.
			weight = new Double(0);
		}

		ExpBaseAux container = getOneByKeyDB4O(dataClszz,
				getDB4OContainerKey(), containerID);
		// If the container is not in DB4O, nothing is sent. This path never touches the local SQL
		// Server table.
		if (container != null) {
			((ExpCustomsBaseItem) container).getRecord().setPkgQty(count);
			((ExpCustomsBaseItem) container).getRecord().setWeighWeight(weight);
			connectRemote(container, CONTAINER_UPDATE_DATA_ACTION);
		}
	}

	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse,
			ExpBaseAux info) {
		super.getResponseData(expOpRecordResponse, info);

		// Remote weight is read only from responses whose type is SUCCESS. info must be an
		// ExpCustomsBaseItem.
		if ("SUCCESS".equals(expOpRecordResponse.getType())) {
			Double remoteWeight = expOpRecordResponse.getWeight();
			ExpCustomsBaseItem item = (ExpCustomsBaseItem) info;
			if (null != remoteWeight) {
				item.setItemRemoteWeight(remoteWeight);
			} else {
				logger.debug(item.getKey() + ":未取得重量");
			}
		}
	}

	@Override
	public void insertSQLServer(ExpBaseAux data) throws ExpException {
		super.insertSQLServer(data);
		ExpCustomsBaseItem item = (ExpCustomsBaseItem) data;
	}

	public void updateSQLServer(ExpBaseAux data) throws ExpException {
		// The row is built through convertDataForSQLServer, so subclass overrides such as the
		// container number also apply here.
		ExpWayBillCheckItem updateItem = convertDataForSQLServer(data);

		if (updateItem != null) {
			logger.debug("updateSQLServer :" + data.getKey() + "/"
					+ data.getExpOpRecord().getOpCode());
			getWayBillCheckItemDao().updateForContainer(updateItem);
		} else {
			// A failed conversion is logged, not thrown, so the caller cannot tell whether the
			// update happened.
			logger.error("updateSQLServer error!");
		}

		logger.debug("updateSQLServer End!");
	}

	public void deleteSQLServer(ExpBaseAux data) throws ExpException {
		ExpCustomsBaseItem item = (ExpCustomsBaseItem) data;
		logger.debug("deleteSQLServer :" + data.getKey() + "/"
				+ data.getExpOpRecord().getOpCode());
		// Rows are matched on waybill, op code and container number together.
		getWayBillCheckItemDao().deleteByContainer(
				data.getKey(),
				data.getExpOpRecord().getOpCode(),
				item.getItemContainerNo());
		logger.debug("deleteSQLServer End!");

		// The rollback runs only after the delete, and only for taking-out and truck-loading
		// items. Other item types just lose their row.
		if (data instanceof ExpCustomsTakingOutItem || data instanceof ExpCustomsTruckLoadingItem) {
			if (StringUtils.isNotEmpty(item.getItemContainerNo())) {
				// A delta of -1 takes one piece and the item's maximum weight off the container
				// totals. Items with no container number skip this step.
				updateCntAndWeightForSQLServer(item, -1);
			}
			// 将该运单状态为0的185记录恢复为1
			ExpWayBillCheckItem tempItem = new ExpWayBillCheckItem();
			tempItem.setWaybillno(data.getKey());
			tempItem.setOpCode(185);
			tempItem.setStatus("0");
			// The status-0 op code 185 record for this waybill is used as a query template. If no
			// match is found, nothing is updated.
			final ExpWayBillCheckItem takingoutItem = selectSQLServer(tempItem);
			if (null != takingoutItem) {
				takingoutItem.setStatus("1");
				getWayBillCheckItemDao().updateStatus(takingoutItem);
			}
		}
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null) {
			return item;
		}

		// The base conversion runs first. A null result from it is returned before any
		// customs-specific step.
		if (data instanceof ExpCustomsBaseItem) {
			ExpCustomsBaseItem containerBaseItem = (ExpCustomsBaseItem) data;
			// 来源于PDA时，存入差异值
			if (isComeFormPDA(containerBaseItem)) {
				AbstractExpOpRecord record = data.getExpOpRecord();
				if (record instanceof ExpOpRecordContainer) {
					ExpOpRecordContainer c = (ExpOpRecordContainer) record;
					// For PDA-sourced data, the in/out difference is copied onto the source item,
					// not onto the returned row.
					containerBaseItem.setItemInOutDiff(c.getItemInOutDiff());
				}
			}
		}

		return item;
	}

	/**
	 * type acts as a signed multiplier. For example, a max weight of 12.5 with type -1 passes
	 * count -1 and weight -12.5 to updateCntAndWeight.
	 */
	private void updateCntAndWeightForSQLServer(ExpCustomsBaseItem item, int type)
			throws ExpException {
		String wayBillNo = item.getKey();
		// The item's op code is mapped to its container op code, so the totals update lands on the
		// container's row.
		int opCode = OpCode.getContainerOpCode(item.getExpOpRecord().getOpCode());

		Double maxWeight = item.getItemMaxWeight();				
		// If the item has no max weight, it is fetched per waybill from the DAO. If that also
		// yields null, weight 0 is used without applying the sign.
		if (ExpCommonUtils.isDoubleNull(maxWeight)) {
			maxWeight = getWayBillCheckItemDao()
					.getMaxWeight(wayBillNo);
		}
		if (maxWeight == null) {
			maxWeight = new Double(0);
		} else {
			maxWeight = maxWeight * type;
		}

		int cnt = type;

		logger.debug("更新本地数据库容器的件数和重量:" + item.getItemContainerNo() + "/" + opCode + "/"
				+ cnt + "/" + maxWeight);
		getWayBillCheckItemDao().updateCntAndWeight(item.getItemContainerNo(),
				opCode, cnt, maxWeight);
	}
}
