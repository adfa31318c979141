/*
 * Flags a repeat upload of a B-line three-section-code PDA item instead of rejecting it. run casts
 * the incoming item, then isReInsert asks the inherited isExistBLineThreeSectionInSQlServer
 * whether a record with the same waybill number and op code already exists. If one does, the
 * item's op record gets the aux op code "UPDATE". Timing calls bracket the check.
 */
package com.talnelin.coresystem.module.exptransfer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBlineThreeSectionItem;

import com.google.inject.Inject;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IBalanceAccountsBiz;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptransfer.client.domain.ExpPDABLineThreeSectionItem;

/**
 * B线三段码校验
 */
public class ExpPDABLineThreeeSctionValidator extends BaseExpValidator {

    /**
     * Filled lazily from BeanHolder by the getter below and cached here; run and isReInsert do not
     * read it.
     */
    private IBalanceAccountsBiz balanceAccountsBiz;

    @Inject
    public IBalanceAccountsBiz getBalanceAccountsBiz() {

        if (null == balanceAccountsBiz) {
            balanceAccountsBiz = BeanHolder.getBean(IBalanceAccountsBiz.class);
        }
        return balanceAccountsBiz;
    }

    @Override
    public void run(ExpBaseAux item) throws ExpException {
        if (item == null) {
            return;
        }
        // Null items return early above. Any item that is not an ExpPDABLineThreeSectionItem fails
        // here with ClassCastException.
        ExpPDABLineThreeSectionItem blineItem = (ExpPDABLineThreeSectionItem) item;

        //重复插入校验
        ExpCommonUtils.getSystemTime("重复插入检查");
        // isReInsert reads getExpOpRecord() twice, so the item must carry a non-null op record.
        isReInsert(blineItem);
        ExpCommonUtils.getSystemTime("重复插入检查结束");

    }

    /**
     * 重复插入校验，已存在时将辅助操作码置为UPDATE
     * @param blineItem
     */
    private void isReInsert(ExpPDABLineThreeSectionItem blineItem) throws ExpException {
        if (isExistBLineThreeSectionInSQlServer(blineItem.getWaybillNo(),
                blineItem.getExpOpRecord().getOpCode())) {

            // A duplicate is not treated as an error: no exception is thrown, and the item
            // continues with its record changed in place.
            blineItem.getExpOpRecord().setAuxOpCode("UPDATE");
        }
    }
}
