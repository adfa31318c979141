/*
 * Declares storage for ExpWaybillWantedItem records: single and list inserts, and an insert of
 * ExpWaybillWantedNew objects from another module. It also declares an update, lookups by guid or
 * waybill number, a long version lookup, a list of all ids, and table and waybill-index creation.
 * Guice injects ExpWaybillWantedItemDaoImpl by default, and every method can throw ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.logic.expwdsoa.domain.ExpWaybillWantedNew;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillWantedItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillWantedItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy( ExpWaybillWantedItemDaoImpl.class )
public interface IExpWaybillWantedItemDao {

    public int insert(ExpWaybillWantedItem expWaybillWantedItem)
            throws ExpException ;

    public int update(ExpWaybillWantedItem expWaybillWantedItem)
            throws ExpException ;

    public ExpWaybillWantedItem selectById(String guid)
            throws ExpException ;

    public ExpWaybillWantedItem selectByWaybill(String waybillNo)
            throws ExpException ;

    /**
     * This method takes ExpWaybillWantedNew rather than ExpWaybillWantedItem, so it accepts the
     * other module's type directly.
     */
    public int insertFromServer(List<ExpWaybillWantedNew> items)throws ExpException;

	public int insert(List<ExpWaybillWantedItem> items) throws ExpException;

    public long selectMaxVersion() throws ExpException;

    /**
     * 创建表结构
     * @param parMap
     * @throws ExpException
     */
    public void createTable(Map parMap) throws ExpException;

    /**
     * 表是否存在
     * @param parMap
     * @return
     * @throws ExpException
     */
    public int tableExist(Map parMap) throws ExpException;

	public List<String> selectAllIdForDataComp() throws ExpException;

	/**
	 * Unlike createTable, it takes no map, so the index definition rests entirely with the
	 * implementation.
	 */
	public void createWaybillIndex() throws ExpException;
}
