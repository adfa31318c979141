/*
 * Validation for stay scans, run after the shared base checks. Items from a PDA skip the local
 * input checks. Other items must have a barcode that one of five number types accepts and a chosen
 * stay reason, and any origin or destination org code they give must exist according to the org
 * info service. Each failure throws an ExpException with a code and a message, so checking stops
 * at the first failure.
 */
package com.talnelin.coresystem.module.expstay.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expstay.client.domain.ExpStayItem;

import org.apache.commons.lang.StringUtils;

public class ExpStayValidator extends BaseExpValidator
{
    
    public ExpStayValidator()
    {
        
    }
    
    @Override
    public void run(ExpBaseAux item) throws ExpException
    {
        super.run(item);
        // The null check comes after super.run, so the base checks see a null item first.
        if (item == null)
        {
            return;
        }
        
        ExpStayItem expstayItem = (ExpStayItem) item;
        if (!isComeFormPDA(item))
        {
            checkItemInput(expstayItem);
        }
    }
    
    // 不能重复留仓
    protected void isReInsert(ExpStayItem item) throws ExpException
    {
        // Throws code 101 when isExistInSQlServer reports a record with this key and the op
        // record's op code.
        if (isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode()))
        {
            throw new ExpException("101", null, "实物条码重复");
        }
    }
    
    private void checkItemInput(ExpStayItem item) throws ExpException
    {
        if (StringUtils.isBlank(item.getItemNumber()))
        {
            throw new ExpException("901", "实物条码", "请输入实物条码");
        }
        // The barcode passes if any one of the five number types accepts it; it fails with 902
        // only when all five reject it.
        if (!checkNumberType(item.getItemNumber(), "CODE0001")
                && !checkNumberType(item.getItemNumber(), "CODE0004")
                && !checkNumberType(item.getItemNumber(), "CODE0003")
                && !checkNumberType(item.getItemNumber(), "CODE0002")
                && !checkNumberType(item.getItemNumber(), "CODE0027"))
        {
            throw new ExpException("902", "实物条码", "实物条码不合法");
        }

        if (StringUtils.isBlank(item.getStayReason()))
        {
            throw new ExpException("901", "留仓原因", "请选择留仓原因");
        }
        // Org codes are optional: a blank code skips the lookup, and only a non-blank unknown code
        // fails with 931.
        if (!StringUtils.isBlank(item.getItemPreOrgId()) && !(BeanHolder.getBean(IOrgInfoService.class)).isOrgExists(item.getItemPreOrgId()))
        {
            throw new ExpException("931", "始发网点", "始发网点不存在");
        }
        if (!StringUtils.isBlank(item.getItemToOrgId()) && !(BeanHolder.getBean(IOrgInfoService.class)).isOrgExists(item.getItemToOrgId()))
        {
            throw new ExpException("931", "目的网点", "目的网点不存在");
        }
    }
}
