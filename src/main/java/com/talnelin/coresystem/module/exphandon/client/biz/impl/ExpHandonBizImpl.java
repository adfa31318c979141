/*
 * Container-based handon logic: ExpHandonValidator checks containers and items, initBiz sets the
 * remote paths for container update and load, and inserting or deleting an item with a container
 * number adjusts that container's count through the DAO. When a delete leaves the container's row
 * with pkgQty 0, the container itself is deleted remotely and then locally. Conversion to the
 * waybill check item adds container number, handon type and the terminal string in extend10.
 */
package com.talnelin.coresystem.module.exphandon.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpContainerBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpHandonBiz;
import com.talnelin.coresystem.module.exphandon.client.biz.validator.ExpHandonValidator;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpHandonCheckBoxManager;

import org.apache.commons.lang.StringUtils;

/**
 * Field Handon Business Implementation.
 */
public class ExpHandonBizImpl extends BaseExpContainerBiz implements
		IExpHandonBiz {

	/** checkBoxMgr. */
	protected ExpHandonCheckBoxManager checkBoxMgr;

	/**
	 * 验证容器 contianer validate.
	 * 
	 * @param container
	 *            container
	 * @throws ExpException
	 *             ExpException
	 */
	@Override
	protected void containerValidate(ExpBaseAux container) throws ExpException {
		// Containers and items go through the same validator; both casts require ExpHandonItem.
		ExpHandonItem handOnContainer = (ExpHandonItem) container;
		ExpHandonValidator validator = new ExpHandonValidator();
		validator.run(handOnContainer);
	}

	/**
	 * 验证子项目 item validate.
	 * 
	 * @param container
	 *            container
	 * @param item
	 *            item
	 * @throws ExpException
	 *             ExpException
	 */
	@Override
	protected void itemValidate(ExpBaseAux container, ExpBaseAux item)
			throws ExpException {
		ExpHandonItem handOnItem = (ExpHandonItem) item;
		ExpHandonValidator validator = new ExpHandonValidator();
		validator.run(handOnItem);
	}

	/**
	 * initialize biz.
	 * 
	 * @param dataClszz
	 *            dataClszz
	 * @param checkBoxMgr
	 *            checkBoxMgr
	 */
	@Override
	public void initBiz(Class<? extends ExpBaseAux> dataClszz,
			ExpHandonCheckBoxManager checkBoxMgr) {
		// updateContainerCntAndWeight reads dataClszz and CONTAINER_UPDATE_DATA_ACTION, both
		// assigned in this method.
		this.dataClszz = dataClszz;
		this.checkBoxMgr = checkBoxMgr;
		// 容器更新和加载使用的远程地址
		CONTAINER_UPDATE_DATA_ACTION = "exphandon/updateHandonSummary";
		CONTAINER_LOAD_ALL_DATA_ACTION = "exphandon/listFltHandons";
	}

	/**
	 * 保存或更新本地内容到远程。Save to SQLServer remote database.
	 * 
	 * @param data
	 *            data
	 */
	@Override
	public void insertSQLServer(ExpBaseAux data) throws ExpException {
		// The base insert runs first; the container count update with +1 follows only for items
		// carrying a container number.
		super.insertSQLServer(data);
		// 更新容器的件数和重量。
		if (StringUtils.isNotEmpty(((ExpHandonItem) data).getItemContainerNo())) // 单项没有容器号
			this.updateCntAndWeightForSQLServer((ExpHandonItem) data, 1);
	}

	@Override
	public void updateSQLServer(ExpBaseAux data) throws ExpException {
		// Only delegates: unlike insert and delete, an update leaves the container count as it is.
		super.updateSQLServer(data);
	}

	/**
	 * 从SQLServer删除数据。Delete from SQLServer database.
	 * 
	 * @param data
	 *            data
	 */
	@Override
	public void deleteSQLServer(ExpBaseAux data) throws ExpException {
		// Base delete first; the container count update with -1 then runs before the emptiness
		// check reads the row.
		super.deleteSQLServer(data);
		// 更新容器的件数和重量。
		if (StringUtils.isNotEmpty(((ExpHandonItem) data).getItemContainerNo())) {
			this.updateCntAndWeightForSQLServer((ExpHandonItem) data, -1);

			// 如果删除的是容器里的最后一个，则同时删除容器。
			String itemContanerNo = ((ExpHandonItem) data).getItemContainerNo();
			// Container op code chosen directly: item 236 looks up 235, 231 looks up 230, and any
			// other code looks up -1.
			int opCode = -1;
			if (data.getExpOpRecord().getOpCode().intValue() == 236) {
				opCode = 235;
			} else if (data.getExpOpRecord().getOpCode().intValue() == 231) {
				opCode = 230;
			}
			ExpWayBillCheckItem expWayBillCheckItem = this
					.getWayBillCheckItemDao()
					.selectById(itemContanerNo, opCode);
			// A container row with pkgQty 0 triggers removal of the container.
			if (expWayBillCheckItem != null
					&& expWayBillCheckItem.getPkgQty().intValue() == 0) {
				// Rebuilds the container from its row, with waybill number and key set to the
				// container number so deleteContainer targets it.
				ExpBaseAux container = new ExpHandonItem();
				this.convertDataFromSQLServer(expWayBillCheckItem, container);
				container.getExpOpRecord().setWaybillNo(itemContanerNo);
				container.setKey(itemContanerNo);
				logger.debug("删除容器里面的最后一个单件后,删除远程容器数据！");
				// Remote delete runs first; if it throws, the local DB4O delete is not reached.
				this.deleteContainer(container, true);
				logger.debug("删除容器里面的最后一个单件后,删除本地DB4O容器数据！");
				this.deleteContainer(container, false);
			}
		}
	}

	/**
	 * 更新指定容器号的容器件数和重量
	 * 
	 * @param containerID
	 *            容器号
	 * @param count
	 *            件数
	 * @param weight
	 *            重量
	 */
	public void updateContainerCntAndWeight(String containerID, int count,
			Double weight) throws ExpException {
		// Sets the local container's pkgQty to count and its weigh weight to weight, then sends it
		// with CONTAINER_UPDATE_DATA_ACTION; count replaces the stored value, e.g. (C1, 5, null)
		// stores 5 pieces and weight 0. Blank ids and containers missing locally are ignored.
		logger.debug("updateContainerCntAndWeight:" + containerID + " / "
				+ count + " / " + weight);
		if (StringUtils.isBlank(containerID)) {
			return;
		}
		if (weight == null) {
			weight = new Double(0);
		}
		ExpBaseAux container = getOneByKeyDB4O(dataClszz,
				this.getDB4OContainerKey(), containerID);
		if (container != null) {
			((ExpHandonItem) container).getRecord().setPkgQty(count);
			((ExpHandonItem) container).getRecord().setWeighWeight(weight);
			connectRemote(container, CONTAINER_UPDATE_DATA_ACTION);
		}
	}

	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse,
			ExpBaseAux info) {

		super.getResponseData(expOpRecordResponse, info);
	}

	/**
	 * 远程数据转成本地数据。 convert local data.
	 * 
	 * @param fromItem
	 *            fromItem
	 * @param toItem
	 *            toItem
	 */
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,
			ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);

		if (toItem == null || fromItem == null) {
			return;
		}
		ExpHandonItem handonItem = (ExpHandonItem) toItem;
		// Only the container number is added to the base conversion, copied onto the op record.
		handonItem.getExpOpRecord()
				.setContainerNo(fromItem.getContainerNo());
	}

	/**
	 * 本地提交的内容转成SQLServer数据格式。 convert SQLServer data.
	 * 
	 * @param data
	 *            data
	 * @return data
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null) {
			return item;
		}
		ExpHandonItem handonItem = (ExpHandonItem) data;
		// The item's container number fills containerNo and handon type goes to extend1; extend10
		// has the form ip/terminal code/device type/version.
		item.setContainerNo(handonItem.getItemContainerNo());
		item.setExtend1(handonItem.getHandonType());
		item.setExtend10(TerminalTool.getIp() + "/"
				+ CommonConfig.getInstance().getTerminalCode() + "/"
				+ data.getExpOpRecord().getDeviceType() + "/"
				+ this.getVersionNumber());
		return item;
	}

	/**
	 * 更新本地数据库容器的件数和重量
	 * 
	 * @param item
	 *            item
	 * @param type
	 *            type
	 * @throws ExpException
	 */
	private void updateCntAndWeightForSQLServer(ExpHandonItem item, int type)
			throws ExpException {
		// type is passed as the count, +1 from insert and -1 from delete, with weight always 0;
		// the container op code comes from OpCode.getContainerOpCode rather than the fixed mapping
		// in deleteSQLServer.
		int opCode = OpCode.getContainerOpCode(item
				.getExpOpRecord().getOpCode());
		Double maxWeight = new Double(0);
		int cnt = type;
		logger.debug("更新本地数据库容器的件数和重量:" + item.getItemContainerNo() + "/"
				+ opCode + "/" + cnt + "/" + maxWeight);
		this.getWayBillCheckItemDao().updateCntAndWeight(
				item.getItemContainerNo(), opCode, cnt, maxWeight);
	}

	/**
	 * Empty override: weight and content type are not changed here.
	 */
	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
	}

}
