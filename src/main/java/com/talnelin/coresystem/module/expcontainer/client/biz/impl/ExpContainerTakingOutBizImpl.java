/*
 * Business logic for taking a waybill out of its container, built on ExpContainerBiz. It validates
 * each item with ExpContainerTakingOutValidator and copies the container number between the item
 * and its local check row. After the base insert it finds the waybill's earlier in-container row,
 * reduces that container's count and weight, and marks the row status "0".
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpContainerTakingOutBiz;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.ExpContainerTakingOutValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerTakingOutItem;

public class ExpContainerTakingOutBizImpl extends ExpContainerBiz implements IExpContainerTakingOutBiz {

    /**
     * Items are keyed by "key" alone here, not by the parent's three names.
     */
    protected String getDB4OItemKey() {
        return "key";
    }

    /**
     * Left empty, so no container-level check is made for take-outs.
     */
    protected void containerValidate(ExpBaseAux container) throws ExpException {
    }

    /**
     * The validator gets the managers stored by initBiz, so initBiz must run before items are
     * checked.
     */
    protected void itemValidate(ExpBaseAux container, ExpBaseAux item) throws ExpException {
        ExpContainerTakingOutItem containerTakingOutItem = (ExpContainerTakingOutItem) item;
        ExpContainerTakingOutValidator validator = new ExpContainerTakingOutValidator(checkBoxMgr,
                threadMgr);
        validator.run(containerTakingOutItem);
    }

    /**
     * The base conversion runs even when either argument is null, and the container number is
     * copied only when both are present.
     */
    public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
        super.convertDataFromSQLServer(fromItem, toItem);
        if (toItem == null || fromItem == null) {
            return;
        }
        ExpContainerTakingOutItem takingOutItem = (ExpContainerTakingOutItem) toItem;
        takingOutItem.setItemContainerNo(fromItem.getContainerNo());
    }

    /**
     * Adds the item's container number to the row built by the parent.
     */
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        if (item == null) {
            return item;
        }
        ExpContainerTakingOutItem takingOutItem = (ExpContainerTakingOutItem) data;
        item.setContainerNo(takingOutItem.getItemContainerNo());
        return item;
    }

    public void insertSQLServer(ExpBaseAux data) throws ExpException {
        super.insertSQLServer(data);
        //挂出时从所在容器扣减件数和重量，并将入容器记录状态置为0
        if (data instanceof ExpContainerTakingOutItem) {
            ExpContainerTakingOutItem takingOutItem = (ExpContainerTakingOutItem) data;
            // The in-container row is found by waybill key among op codes 111, 121 and 131. If
            // none matches, the take-out changes no counts.
            ExpWayBillCheckItem inItem = getWayBillCheckItemDao().selectById(takingOutItem.getKey(),
                    new int[]{111, 121, 131});
            if (inItem != null) {
                // The container op code is one less than the stored one, so 121 becomes 120. The
                // count drops by one and the weight by the stored weight, so 3.2 becomes -3.2.
                getWayBillCheckItemDao().updateCntAndWeight(takingOutItem.getItemContainerNo(), inItem.getOpCode() - 1, -1, 0 - inItem.getWeight());
                inItem.setStatus("0");
                getWayBillCheckItemDao().updateStatus(inItem);
            }
        }
    }

    /**
     * Left empty, so a take-out item's weight and content type are not changed here.
     */
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
    }

    /**
     * Uses ExpContainerBiz's delete unchanged.
     */
    public void deleteSQLServer(ExpBaseAux data) throws ExpException {
        super.deleteSQLServer(data);
    }

}
