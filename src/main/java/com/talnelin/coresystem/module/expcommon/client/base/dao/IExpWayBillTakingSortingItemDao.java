/*
 * Declares inserts of ExpWayBillTakingSortingItem records along with table existence checks and
 * table creation, both driven by a String-keyed map. Guice injects
 * ExpWayBillTakingSortingItemDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillTakingSortingItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillTakingSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

@ImplementedBy(ExpWayBillTakingSortingItemDaoImpl.class)
public interface IExpWayBillTakingSortingItemDao {

    public int insert(ExpWayBillTakingSortingItem gisItem) throws ExpException;

    public int tableExist(Map<String, Object> map) throws ExpException ;

    public void createTable(Map<String, Object> map) throws ExpException ;

    /**
     * It declares no ExpException, unlike the other members, so an implementation cannot throw
     * that checked exception here.
     */
    public boolean isPrintDBExist();

}
