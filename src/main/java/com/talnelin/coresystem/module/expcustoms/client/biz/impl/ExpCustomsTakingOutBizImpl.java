/*
 * Taking-out scan business built on ExpCustomsBiz. Items are keyed in DB4O by key alone, and each
 * one is checked by a new ExpCustomsTakingOutValidator that shares the check-box and thread
 * managers. The container number is carried to and from the local SQL Server row. Inserting an
 * item also backs out the matching op code 111, 121 or 131 record from its container totals and
 * sets that record's status to 0. Deleting relies entirely on the base class rollback.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcustoms.client.biz.IExpCustomsTakingOutBiz;
import com.talnelin.coresystem.module.expcustoms.client.biz.validator.ExpCustomsTakingOutValidator;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTakingOutItem;

public class ExpCustomsTakingOutBizImpl extends ExpCustomsBiz implements
		IExpCustomsTakingOutBiz {
	@Override
	protected String getDB4OItemKey() {
		return "key";
	}

	/**
	 * Containers pass with no checks.
	 */
	protected void containerValidate(ExpBaseAux container) throws ExpException {
	}

	protected void itemValidate(ExpBaseAux container, ExpBaseAux item)
			throws ExpException {
		ExpCustomsTakingOutItem containerTakingOutItem = (ExpCustomsTakingOutItem) item;
		// A new validator is built on each call. item must be an ExpCustomsTakingOutItem.
		ExpCustomsTakingOutValidator validator = new ExpCustomsTakingOutValidator(checkBoxMgr, threadMgr);
		validator.run(containerTakingOutItem);
	}

	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,
			ExpBaseAux toItem) {
		// The base conversion runs first. The container number is added only when both items are
		// non-null.
		super.convertDataFromSQLServer(fromItem, toItem);
		if (toItem == null || fromItem == null) {
			return;
		}

		ExpCustomsTakingOutItem takingOutItem = (ExpCustomsTakingOutItem) toItem;
		takingOutItem.setItemContainerNo(fromItem.getContainerNo());
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);

		if (item == null) {
			return item;
		}

		ExpCustomsTakingOutItem takingOutItem = (ExpCustomsTakingOutItem) data;
		item.setContainerNo(takingOutItem.getItemContainerNo());
		return item;
	}

	/**
	 * 回退对应记录的容器件数和重量，并将其状态置为0
	 */
	public void insertSQLServer(ExpBaseAux data) throws ExpException {
		super.insertSQLServer(data);

		if (data instanceof ExpCustomsTakingOutItem) {
			final ExpCustomsTakingOutItem takingOutItem = (ExpCustomsTakingOutItem) data;
			// Takes the waybill's record with op code 111, 121 or 131, as returned by selectById.
			final ExpWayBillCheckItem inItem = getWayBillCheckItemDao()
					.selectById(takingOutItem.getKey(),
							new int[] { 111, 121, 131 });

			if (inItem != null) {
				// Subtracting 1 gives the matching container op code. For example, an in-record
				// with op code 121 and weight 8.0 changes the taking-out item's container at op
				// code 120 by count -1 and weight -8.0.
				getWayBillCheckItemDao()
						.updateCntAndWeight(
								takingOutItem.getItemContainerNo(),
								inItem.getOpCode() - 1,
								-1,
								0.0 - inItem.getWeight());
				// The status changes only after the totals are adjusted. No matching record means
				// no change.
				inItem.setStatus("0");
				getWayBillCheckItemDao().updateStatus(inItem);
			}
		}
	}

	@Override
	public void deleteSQLServer(ExpBaseAux data) throws ExpException {
		// Only delegates. The base delete also rolls back container totals, because data here is
		// an ExpCustomsTakingOutItem.
		super.deleteSQLServer(data);
	}

	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
	}
}
