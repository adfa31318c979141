/*
 * Delivery record logic on the handon base: ExpDeliveryValidator checks items, delivery fields map
 * to and from a waybill check item's extend columns, and deletion runs either through the remote
 * service and DAO or through local DB4O and DAO.
 */
package com.talnelin.coresystem.module.exphandon.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpDeliveryBiz;
import com.talnelin.coresystem.module.exphandon.client.biz.validator.ExpDeliveryValidator;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpDeliveryItem;

public class ExpDeliveryBizImpl extends ExpHandonBaseBiz implements
		IExpDeliveryBiz {

	/**
	 * Accepts only ExpDeliveryItem, as the cast fails otherwise; validator errors reach the
	 * caller.
	 */
	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		ExpDeliveryItem deliveryItem = (ExpDeliveryItem) item;
		ExpDeliveryValidator validator = new ExpDeliveryValidator();
		validator.run(deliveryItem);
	}

	/**
	 * Field names for deleteDB4O, so a local entry is matched on both key and itemFrequencyCode.
	 */
	@Override
	protected String getDB4OItemKey() {
		return "key,itemFrequencyCode";
	}

	/**
	 * 保存或更新本地内容到远程。Save to SQLServer remote database.
	 * 
	 * @param data
	 *            data
	 */
	@Override
	public void updateSQLServer(ExpBaseAux data) throws ExpException {
		// A null conversion is only logged; the method then returns normally without a DAO call.
		ExpWayBillCheckItem updateItem = this.convertDataForSQLServer(data);
		if (updateItem != null) {
			logger.debug("updateSQLServer :" + data.getKey() + "/"
					+ data.getExpOpRecord().getOpCode());
			this.getWayBillCheckItemDao().updateForDelivery(updateItem);
		} else {
			logger.error("updateSQLServer error!");
		}
		logger.debug("updateSQLServer End!");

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
		ExpDeliveryItem expDeliveryItem = (ExpDeliveryItem) data;
		// extend1 to extend4 carry frequency code, employee code, phone and orgCityName;
		// convertDataFromSQLServer reads them back in that order, so both must change together.
		item.setExtend1(expDeliveryItem.getItemFrequencyCode());
		item.setExtend2(expDeliveryItem.getItemEmpCode());
		item.setExtend3(expDeliveryItem.getEmpPhone());
		item.setExtend4(expDeliveryItem.getOrgCityName());
		// Format is ip/terminal code/device type/version, for example
		// <ip>/<terminal>/PDA/<version>.
		item.setExtend10(TerminalTool.getIp() + "/"
				+ CommonConfig.getInstance().getTerminalCode() + "/"
				+ data.getExpOpRecord().getDeviceType() + "/"
				+ this.getVersionNumber());
		item.setWeight(expDeliveryItem.getWeight());
		// Relies on the device type set by the base conversion: PDA stores the op record's
		// container number in extend9, other types store the three code.
		if ("PDA".equals(item.getDeviceType()))
			item.setExtend9(expDeliveryItem
					.getExpOpRecord().getContainerNo());
		else
			item.setExtend9(expDeliveryItem.getThreeCode());
		return item;
	}

	/**
	 * 删除单项数据；isRemote为true时先删除远程数据，否则删除本地DB4O数据。
	 */
	@Override
	public void deleteItem(ExpBaseAux item, boolean isRemote)
			throws ExpException {
		// Marked DELETE before either branch, so connectRemote sends the item already marked.
		if (item.getExpOpRecord() != null)
			item.getExpOpRecord().setAuxOpCode("DELETE");
		if (isRemote) {
			// After connectRemote, any status other than 1 throws before the DAO is touched: code
			// 100 with the memo for PDA-origin items, a text message with the memo otherwise.
			this.connectRemote(item, DELETE_DATA_ACTION);
			// 远程删除失败时抛出异常。
			if (1 != item.getStatus()) {
				if (this.isComeFormPDA(item))
					throw new ExpException("100", null, item.getMemo());
				else
					throw new ExpException("远程删除失败： " + item.getMemo());
			}
			logger.debug("deleteSQLServer :" + item.getKey() + "/"
					+ item.getExpOpRecord().getOpCode());
			if ("1".equals(item.getStatus())) {
				this.getWayBillCheckItemDao().delete(item.getKey(),
						item.getExpOpRecord().getOpCode(),
						((ExpDeliveryItem) item).getItemFrequencyCode());
			} else {
				// The count returned for the local uid decides whether the key-based delete below
				// runs.
				int deleteCount = this.getWayBillCheckItemDao()
						.deleteByLocalId(item.getUid());
				if (deleteCount <= 0)
					// 未成功删除 业务中状态非1的项目需根据运单进行删除，如果UISerialNumber不一致会导致无法删除
					this.getWayBillCheckItemDao().delete(
							item.getKey(),
							item.getExpOpRecord().getOpCode(),
							((ExpDeliveryItem) item).getItemFrequencyCode());
			}
			logger.debug("deleteSQLServer End!");
		} else {
			// Local path: the DB4O entry goes by key and frequency code, then the DAO row by key,
			// op code and frequency code when status is 1, else by local uid; no remote call is
			// made.
			deleteDB4O(item, this.getDB4OItemKey());
			logger.debug("deleteSQLServer :" + item.getKey() + "/"
					+ item.getExpOpRecord().getOpCode());
			if (1 == item.getStatus()) {
				this.getWayBillCheckItemDao().delete(item.getKey(),
						item.getExpOpRecord().getOpCode(),
						((ExpDeliveryItem) item).getItemFrequencyCode());
			} else {
				this.getWayBillCheckItemDao().deleteByLocalId(item.getUid());
			}
			logger.debug("deleteSQLServer End!");
		}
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
		ExpDeliveryItem expDeliveryItem = (ExpDeliveryItem) toItem;
		// Reverses the extend1 to extend4 mapping; extend2 also sets the op record's employee code
		// and, via getEmployeeName, its name.
		expDeliveryItem.setItemFrequencyCode(fromItem.getExtend1());
		expDeliveryItem.setItemEmpCode(fromItem.getExtend2());
		expDeliveryItem.setEmpPhone(fromItem.getExtend3());
		expDeliveryItem.setOrgCityName(fromItem.getExtend4());
		expDeliveryItem.getExpOpRecord()
				.setEmpCode(fromItem.getExtend2());
		expDeliveryItem.getExpOpRecord()
				.setEmpName(super.getEmployeeName(fromItem.getExtend2()));
		expDeliveryItem.setKey(fromItem.getWaybillno());
	}

	/**
	 * Empty override: weight and content type stay unchanged for delivery items.
	 */
	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
	}

}
