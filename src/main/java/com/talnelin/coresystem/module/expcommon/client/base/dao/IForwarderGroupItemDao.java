/*
 * Declares storage for ForwarderGroupItem records: single insert and update, lookup by id, a long
 * version lookup, and table creation and existence checks through raw maps. It also bulk-inserts
 * ISynchronize items. Guice injects ForwarderGroupItemDaoImpl by default, and every method can
 * throw ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ForwarderGroupItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ForwarderGroupItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy( ForwarderGroupItemDaoImpl.class )
public interface IForwarderGroupItemDao {

    public int insert(ForwarderGroupItem item) throws ExpException ;

    public int update(ForwarderGroupItem item) throws ExpException ;

    public ForwarderGroupItem selectById(String id) throws ExpException;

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
     * This is the only bulk insert here, and it takes framework ISynchronize objects rather than
     * ForwarderGroupItem.
     */
    public int insertFromServer(List<ISynchronize> items)throws ExpException;
}
