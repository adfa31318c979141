package com.talnelin.coresystem.module.expwaybill.client.biz;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expwaybill.client.biz.impl.ExpWayBillInputBizImpl;

import java.util.List;

/**
 * ExpWayBillInput数据
 */
@ImplementedBy(ExpWayBillInputBizImpl.class)
public interface IExpWayBillInputBiz extends IExpBaseRecordBiz {
    /**
     * 是否存在已有运单录入数据
     * @param obj
     */
    public List<ExpWaybillInput> queryNoWaybillInput(Object obj) throws ExpException;
    
    
    /**
     * 查询哪些运单的信息网点信息不存在
     * @param unOrgList
     */
    public List<String> queryNoOrgInfoInput(List<String> unOrgList);
}
