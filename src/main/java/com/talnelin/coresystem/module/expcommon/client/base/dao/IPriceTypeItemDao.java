/*
 * Declares storage operations for PriceTypeItem records: table check and creation from a property
 * map, single and list inserts, update, lookup by code, the highest version and bulk loading of
 * ISynchronize beans. Guice's @ImplementedBy injects PriceTypeItemDaoImpl when no other binding is
 * given.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.PriceTypeItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.PriceTypeItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 按法规价格类型B/S代理类
 * 
 */
@ImplementedBy(PriceTypeItemDaoImpl.class)
public interface IPriceTypeItemDao {

    /**
     * Overloaded with insert(List<PriceTypeItem>); Java picks the overload at compile time from
     * the argument's static type.
     */
    public int insert(PriceTypeItem priceTypeItem) throws ExpException;

    public int update(PriceTypeItem priceTypeItem) throws ExpException;

    /**
     * 根据代码获取价格类型记录
     * 
     * @param code
     * @return
     * @throws ExpException
     */
    public PriceTypeItem selectById(String code) throws ExpException;

    /**
     * Yields a primitive long, so an empty table cannot produce null; its value then rests on the
     * implementation.
     */
    public long selectMaxVersion() throws ExpException;

    /**
     * 创建价格类型表
     * 
     * @param tableProps
     * @exception
     */
    public void createTable(Map tableProps) throws ExpException;

    /**
     * 价格类型表是否已经存在
     * 
     * @param tableProps
     * @return
     */
    public int tableExist(Map tableProps) throws ExpException;

    /**
     * 价格类型表注册同步数据
     * 
     * @param priceTypeItemList
     * @throws ExpException
     */
    public int insertFromServer(List<ISynchronize> priceTypeItemList) throws ExpException;

	/**
	 * The list overload takes domain objects directly, while insertFromServer takes ISynchronize
	 * beans, so callers holding PriceTypeItem lists use this one.
	 */
	public int insert(List<PriceTypeItem> entitys) throws ExpException;
}
