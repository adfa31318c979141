/*
 * Declares storage for transfer request items, which may be inserted alone, with one detail item,
 * or as separate lists of items and details; it also covers lookup by id, table creation, table
 * existence check and column length changes. Guice injects ExpTransReqItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpTransReqItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 转单类信息数据访问规则
 * 
 */
@ImplementedBy(ExpTransReqItemDaoImpl.class)
public interface IExpTransReqItemDao {

    public int insert(ExpTransReqItem item) throws ExpException;

    public int insert(ExpTransReqItem item, ExpTransReqDetailItem detailItem)
            throws ExpException;

    /**
     * Takes item and detail lists as separate arguments, so any pairing between them is not
     * expressed in the signature.
     */
    public int insert(List<ExpTransReqItem> list, List<ExpTransReqDetailItem> list1)
            throws ExpException;

    /**
     * Keys by a Long, unlike the String ids the other DAOs here take.
     */
    public ExpTransReqItem selectById(Long uuid) throws ExpException;

    public void createTable(Map params) throws ExpException;

    public int tableExist(Map params) throws ExpException;

    /**
     * 修改字段长度
     * @param params
     * @param len
     */
    void alterColmunlength(Map params, int len) throws ExpException;

}
