/*
 * Declares the persistence operations for ExpWayBillReturnItem records: lookup by id and type or
 * by waybill number, lookup by upload status and start time, insert, status and whole-record
 * updates, and table checks and creation. Guice injects ExpWayBillReturnItemDaoImpl wherever this
 * interface is requested, unless a module binds it explicitly.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillReturnItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillReturnItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpWayBillReturnItemDaoImpl.class)
public interface IExpWayBillReturnItemDao {

    public ExpWayBillReturnItem selectById(String id, int type) throws ExpException ;

    public int insert(ExpWayBillReturnItem expWayBillReturnItem) throws ExpException ;

    public int updateStatus(String id, String waybillNo, String status, int errorCount, String failReason) throws ExpException ;

    public int tableExist(Map map) throws ExpException ;

    /**
     * This is the only member that declares no ExpException, so an implementation cannot throw
     * that checked exception from it.
     */
    public boolean isReturnDBExist();

    public void createTable(Map map) throws ExpException ;

    /**
     * uploadStatus is a primitive int, so callers must always pass a value and cannot pass null to
     * leave it out.
     */
    public ExpWayBillReturnItem selectReturnItemByTime(int uploadStatus, String startTime) throws ExpException ;

    public List<ExpWayBillReturnItem> selectByWayBillNo(String waybillNo) throws ExpException;

    public int updateReturnItem(ExpWayBillReturnItem handoverItem) throws ExpException;
}
