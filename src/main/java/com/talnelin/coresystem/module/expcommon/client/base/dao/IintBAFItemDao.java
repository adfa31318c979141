/*
 * Declares storage operations for IntBAFItem surcharge records: single insert and update, lookup
 * by code, bulk loading of ISynchronize beans, the highest version, table check and creation from
 * a property map, and an uncached price query by origin, destination and Date. Guice's
 * @ImplementedBy injects IntBAFItemDaoImpl when no other binding is given. The price query returns
 * a raw List, so callers must cast its elements.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.IntBAFItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.IntBAFItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 国际全货运运单附加费信息表B/S代理类
 * 
 */
@ImplementedBy(IntBAFItemDaoImpl.class)
public interface IintBAFItemDao {

    /**
     * Writes one IntBAFItem; bulk loading goes through insertFromServer with ISynchronize beans.
     */
    public int insert(IntBAFItem intBAF) throws ExpException;

    public int update(IntBAFItem intBAF) throws ExpException;

    /**
     * 根据代码获取国际全货运运单附加费记录
     * 
     * @param code
     * @return
     * @throws ExpException
     */
    public IntBAFItem selectById(String code) throws ExpException;

    public int insertFromServer(List<ISynchronize> intBAFItemList) throws ExpException;

    /**
     * Returned as a primitive long, so an empty table cannot yield null; the value then depends on
     * the implementation.
     */
    public long selectMaxVersion() throws ExpException;

    /**
     * 创建国际全货运运单附加费表
     * 
     * @param tableProps
     * @exception
     */
    public void createTable(Map tableProps) throws ExpException;

    /**
     * 国际全货运运单附加费表是否已经存在
     * 
     * @param tableProps
     * @return
     */
    public int tableExist(Map tableProps) throws ExpException;

    /**
     * 查询起点区域到终点区域的BAF（单位重量附加运费），不使用缓存
     * 
     * @param origin
     *            起点区域
     * @param destination
     *            终点区域
     * @param effectDate
     *            时间
     * @return
     * @throws ExpException
     */
    public List listIntBAFPriceWithNodesWithoutCache(String origin, String destination, Date effectDate)
            throws ExpException;

}
