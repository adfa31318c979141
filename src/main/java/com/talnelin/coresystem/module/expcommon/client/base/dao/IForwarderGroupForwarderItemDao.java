/*
 * Declares storage for ForwarderGroupForwarderItem records: insert, update, lookup by id, a long
 * version lookup, and map-driven table checks and creation. It also bulk-inserts framework
 * ISynchronize items. Guice injects ForwarderGroupForwarderItemDaoImpl by default, and each method
 * can throw ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ForwarderGroupForwarderItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ForwarderGroupForwarderItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy( ForwarderGroupForwarderItemDaoImpl.class )
public interface IForwarderGroupForwarderItemDao {

    public int insert(ForwarderGroupForwarderItem item) throws ExpException ;

    public int update(ForwarderGroupForwarderItem item) throws ExpException ;

    public ForwarderGroupForwarderItem selectById(String id) throws ExpException;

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

    /**
     * The list is typed ISynchronize, not ForwarderGroupForwarderItem, so callers pass framework
     * objects to it directly.
     */
    public int insertFromServer(List<ISynchronize> items)throws ExpException;
}
