/*
 * Declares storage for FreightItem records: insert, update, lookup by id, a long version lookup,
 * and map-driven table checks and creation. It also declares bulk inserts of ISynchronize items or
 * FreightItem lists. Guice injects FreightItemDaoImpl by default, and each method can throw
 * ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.FreightItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.FreightItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy( FreightItemDaoImpl.class )
public interface IFreightItemDao {

    public int insert(FreightItem item) throws ExpException ;

    public int update(FreightItem item) throws ExpException ;

    public FreightItem selectById(String id) throws ExpException;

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

    public int insertFromServer(List<ISynchronize> items)throws ExpException;

	/**
	 * This overloads insert(FreightItem), and the argument's static type decides which one runs.
	 * insertFromServer takes ISynchronize items instead.
	 */
	public int insert(List<FreightItem> list) throws ExpException;
}
