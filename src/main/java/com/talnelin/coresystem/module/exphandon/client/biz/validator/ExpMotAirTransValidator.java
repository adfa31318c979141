/*
 * Validates a new transit scan. For entries whose aux op code is NEW, it rejects a repeat found
 * through the transit DAO and then requires that the item was received under op code 171, 181 or
 * 310. Entries with other aux codes are checked only by the base validator. The DAO is fetched
 * lazily from BeanHolder and kept in a field for later calls.
 */
package com.talnelin.coresystem.module.exphandon.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpMotAirTransItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exphandon.client.BeanHolder;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;

/**
 * 汽运中转 Validator
 */
public class ExpMotAirTransValidator extends BaseExpValidator{
	
	
    /**
     * Filled on first use by getExpMotAirTransItemDao and null until then.
     */
    private IExpMotAirTransItemDao expMotAirTransItemDao;
    
	@Override
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
        if (item == null) {
            return;
        }
        ExpHandonItem handItem = (ExpHandonItem)item;
        // The repeat check runs before the receipt check, so a repeated item is reported as a
        // repeat rather than as not received.
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
            isReInsert(handItem);
        }
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
            isReceived(handItem);
        }   
	}
	
    protected void isReInsert(ExpHandonItem item) throws ExpException {
        ExpOpRecordHandon checkItem = getMotAirItemFormSQLServer(item.getKey(), item.getRecord().getOpCode());
        if (checkItem != null) {
            throw new ExpException("101", null, "实物条码[" + item.getKey() + "]操作重复");
        }
    }
    
    /**
     * A DAO ExpException is printed and swallowed, and the method returns null, so isReInsert
     * treats a failed lookup as no repeat.
     */
    private ExpOpRecordHandon getMotAirItemFormSQLServer(String key, Integer opCode) {
       
        try {
            return getExpMotAirTransItemDao().selectById(key, opCode);
        } catch (ExpException e) {
            e.printStackTrace();
        }
        return null;
    }    
    
    
    
    protected void isReceived(ExpHandonItem item) throws ExpException {
        // The non-short-circuit | runs all three lookups even when an earlier one finds a record.
        // For example, a 171 hit still queries 181 and 310.
        String waybillNo = item.getKey();
        // 卸车(171)、拆包(181)或310任一记录存在即视为已收入
        if (!(isTruckUnLaoding(waybillNo) | isUnPackage(waybillNo) | isTaking(waybillNo))) {
            throw new ExpException("101", null, "实物条码[" + item.getKey() + "]未做收入");
        }
    }
    
    /**
     * Each of these helpers asks the base class whether a stored record exists for the waybill
     * under one fixed op code.
     */
    protected boolean isTruckUnLaoding(String wayBillNo) throws ExpException {
        return isExistInSQlServer(wayBillNo, 171);
    }
    
    protected boolean isUnPackage(String wayBillNo) throws ExpException {
        return isExistInSQlServer(wayBillNo, 181);
    }
    
    protected boolean isTaking(String wayBillNo) throws ExpException {
        return isExistInSQlServer(wayBillNo, 310);
    }    
    
    
    
    
    protected IExpMotAirTransItemDao getExpMotAirTransItemDao() {
        if (expMotAirTransItemDao == null) {
            expMotAirTransItemDao = BeanHolder.getBean(IExpMotAirTransItemDao.class);
        }
        return expMotAirTransItemDao;
    }    
}
