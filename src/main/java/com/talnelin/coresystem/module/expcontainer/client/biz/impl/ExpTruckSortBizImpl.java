/*
 * Handles truck-sort items. It validates each item with ExpTruckSortValidator and maps an
 * ExpTruckSortItem's op record to and from ExpAuxContainerCheckItem rows. Those rows are written
 * to and removed from the SQL Server store through the DAO supplied by ExpContainerBiz. Inserts
 * happen only for op code 128 and carry status "1". Deletes match on the item key plus its op
 * code. Container validation, weight updates and the ExpWayBillCheckItem conversion are left
 * empty, so those steps have no effect for this item type.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpAuxContainerCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpTruckSortBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpTruckSortValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckSortItem;

/**
 * 车送分拣
 */
public class ExpTruckSortBizImpl extends ExpContainerBiz implements IExpTruckSortBiz  {

	/**
	 * No container-level checks are made, so every container passes.
	 */
	protected void containerValidate(ExpBaseAux container) throws ExpException {
	}

	/**
	 * The cast throws ClassCastException before validation if the item is not an ExpTruckSortItem.
	 * A new validator is built on each call, so no validator state carries over between items.
	 */
	protected void itemValidate(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		ExpTruckSortItem truckSortItem = (ExpTruckSortItem) item;
		ExpTruckSortValidator validator = new ExpTruckSortValidator();
		validator.run(truckSortItem);
	}

	/**
	 * The weight argument is ignored and the item is left unchanged.
	 */
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
		//truck sort 未记录重量
	}

	/**
	 * The inherited waybill conversion leaves toItem untouched.
	 */
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
	}

	/**
	 * Returns null for null or non-truck-sort input, and insertSQLServer relies on that null to
	 * log an error instead of inserting. Status is not copied here, so callers must set it
	 * themselves. The item's op record must be non-null or each getter chain throws
	 * NullPointerException.
	 */
	public ExpAuxContainerCheckItem convertDataToSQLServer(ExpBaseAux data) {
		ExpAuxContainerCheckItem item = null;
		if(data != null && data instanceof ExpTruckSortItem) {
			item = new ExpAuxContainerCheckItem();
			ExpTruckSortItem expTruckSortItem = (ExpTruckSortItem) data;
			item.setId(expTruckSortItem.getExpOpRecord().getId());
			item.setWaybillNo(expTruckSortItem.getExpOpRecord().getWaybillNo());
			item.setExpType(expTruckSortItem.getExpOpRecord().getExpType());
			item.setOpCode(expTruckSortItem.getExpOpRecord().getOpCode());
			item.setNextOrgCode(expTruckSortItem.getExpOpRecord().getNextOrgCode());
			item.setCreateTime(expTruckSortItem.getExpOpRecord().getCreateTime());
			item.setModifyTime(expTruckSortItem.getExpOpRecord().getModifyTime());
			item.setAuxOpCode(expTruckSortItem.getExpOpRecord().getAuxOpCode());
			item.setCreateOrgCode(expTruckSortItem.getExpOpRecord().getCreateOrgCode());
			item.setCreateOrgName(expTruckSortItem.getExpOpRecord().getCreateOrgCode());
			item.setCreateTerminal(expTruckSortItem.getExpOpRecord().getCreateTerminal());
			item.setCreateUserCode(expTruckSortItem.getExpOpRecord().getCreateUserCode());
			item.setCreateUserName(expTruckSortItem.getExpOpRecord().getCreateUserName());
			item.setDeviceType(expTruckSortItem.getExpOpRecord().getDeviceType());
			item.setFrequencyNo(expTruckSortItem.getExpOpRecord().getFrequencyNo());
			item.setModifyOrgCode(expTruckSortItem.getExpOpRecord().getModifyOrgCode());
			item.setModifyOrgName(expTruckSortItem.getExpOpRecord().getModifyOrgCode());
			item.setModifyTerminal(expTruckSortItem.getExpOpRecord().getModifyTerminal());
			item.setModifyUserCode(expTruckSortItem.getExpOpRecord().getModifyUserCode());
			item.setModifyUserName(expTruckSortItem.getExpOpRecord().getModifyUserName());
			item.setOrgCode(expTruckSortItem.getExpOpRecord().getOrgCode());
			item.setRefId(expTruckSortItem.getExpOpRecord().getRefId());
			item.setRemark(expTruckSortItem.getExpOpRecord().getRemark());
			// Memo is read from the truck-sort item itself rather than from its op record.
			item.setMemo(expTruckSortItem.getMemo());
		}
		return item;
	}

	/**
	 * toItem must be an ExpTruckSortItem with a non-null op record, because its fields are written
	 * in place and the same object is returned. A null fromItem returns toItem unchanged. Unlike
	 * the outbound mapping, this copies status but no org names.
	 */
	public ExpTruckSortItem converfDataFromSQLServer(ExpAuxContainerCheckItem fromItem, ExpBaseAux toItem) {
		ExpTruckSortItem truckSortItem = (ExpTruckSortItem) toItem;
		if(fromItem != null) {
			truckSortItem.getExpOpRecord().setId(fromItem.getId());
			truckSortItem.getExpOpRecord().setWaybillNo(fromItem.getWaybillNo());
			truckSortItem.getExpOpRecord().setExpType(fromItem.getExpType());
			truckSortItem.getExpOpRecord().setOpCode(fromItem.getOpCode());
			truckSortItem.getExpOpRecord().setNextOrgCode(fromItem.getNextOrgCode());
			truckSortItem.getExpOpRecord().setStatus(fromItem.getStatus());
			truckSortItem.getExpOpRecord().setCreateTime(fromItem.getCreateTime());
			truckSortItem.getExpOpRecord().setModifyTime(fromItem.getModifyTime());
			truckSortItem.getExpOpRecord().setAuxOpCode(fromItem.getAuxOpCode());
			truckSortItem.getExpOpRecord().setCreateOrgCode(fromItem.getCreateOrgCode());
			truckSortItem.getExpOpRecord().setCreateTerminal(fromItem.getCreateTerminal());
			truckSortItem.getExpOpRecord().setCreateUserCode(fromItem.getCreateUserCode());
			truckSortItem.getExpOpRecord().setCreateUserName(fromItem.getCreateUserName());
			truckSortItem.getExpOpRecord().setDeviceType(fromItem.getDeviceType());
			truckSortItem.getExpOpRecord().setFrequencyNo(fromItem.getFrequencyNo());
			truckSortItem.getExpOpRecord().setModifyOrgCode(fromItem.getModifyOrgCode());
			truckSortItem.getExpOpRecord().setModifyTerminal(fromItem.getModifyTerminal());
			truckSortItem.getExpOpRecord().setModifyUserCode(fromItem.getModifyUserCode());
			truckSortItem.getExpOpRecord().setModifyUserName(fromItem.getModifyUserName());
			truckSortItem.getExpOpRecord().setOrgCode(fromItem.getOrgCode());
			truckSortItem.getExpOpRecord().setRefId(fromItem.getRefId());
			truckSortItem.getExpOpRecord().setRemark(fromItem.getRemark());
			truckSortItem.setMemo(fromItem.getMemo());
		}
		return truckSortItem;
	}

	@Override
	public void insertSQLServer(ExpBaseAux data) throws ExpException {
		// Only op code 128 is written; any other code skips straight to the closing debug log.
		// data and its op record must be non-null.
		if(data.getExpOpRecord().getOpCode() == 128) {
			ExpAuxContainerCheckItem insertItem = convertDataToSQLServer(data);
			if(insertItem != null) {
				logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
				// Status is set after conversion because convertDataToSQLServer never fills it.
				insertItem.setStatus("1");
				getAuxContainerCheckItemDao().insert(insertItem);
			} else {
				logger.error("insertSQLServer error!");
			}
		}
		logger.debug("insertSQLServer End!");
	}

	@Override
	public void deleteSQLServer(ExpBaseAux data) throws ExpException {
		// Items of other types are skipped without any log.
		if(data instanceof ExpTruckSortItem) {
			ExpTruckSortItem item = (ExpTruckSortItem)data;
			logger.debug("deleteSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
			// The delete matches the item's current op code, whatever it is, not only 128. A
			// truck-sort item with code 130, for example, still issues a delete for key plus 130.
			getAuxContainerCheckItemDao().deleteById(data.getKey(), data.getExpOpRecord().getOpCode());
			logger.debug("deleteSQLServer End!");
		}
	}
}
