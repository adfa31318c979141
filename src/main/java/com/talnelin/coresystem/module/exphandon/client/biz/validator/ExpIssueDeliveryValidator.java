/*
 * Validates a waybill entry together with its deal type. For input not from a PDA, the number must
 * be present and match CODE0001 or CODE0027, and a deal type must be chosen. PDA input is checked
 * only by the base validator. isReInsert is a separate repeat check that throws 101 when a stored
 * record exists for the key under the record's op code.
 */
package com.talnelin.coresystem.module.exphandon.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpIssueDeliveryItem;

import org.apache.commons.lang.StringUtils;

/**
 * 运单号码与处理类型录入Validator
 * 
 */
public class ExpIssueDeliveryValidator extends BaseExpValidator {

    @Override
    public void run(ExpBaseAux item) throws ExpException {
        super.run(item);
        if (item == null) {
            return;
        }
        ExpIssueDeliveryItem issueDeliveryItem = (ExpIssueDeliveryItem) item;
        if(!isComeFormPDA(issueDeliveryItem)){
            checkItemInput(issueDeliveryItem);
        }
    }
    
    protected void isReInsert(ExpIssueDeliveryItem item) throws ExpException {
        if( isExistInSQlServer(item.getKey(),  item.getExpOpRecord().getOpCode())){
            throw new ExpException("101", null, "运单号码重复");
        }
    }
    
    
    private void checkItemInput(ExpIssueDeliveryItem item) throws ExpException {
        if (StringUtils.isBlank(item.getItemNumber())) {
            throw new ExpException("901", "运单号码", "请输入运单号码！");
        }
        // 902 is thrown only when the number matches neither type.
        if (!checkNumberType(item.getItemNumber(), "CODE0001")&&!checkNumberType(item.getItemNumber(), "CODE0027")) {
            throw new ExpException("902", "运单号码", "运单号码不合法");
        }
        // The deal type is checked after the number, so a bad number is reported first.
        if (StringUtils.isBlank(item.getItemDealTypeId())) {
            throw new ExpException("901", "处理类型", "请选择处理类型！");
        }
    }
}
