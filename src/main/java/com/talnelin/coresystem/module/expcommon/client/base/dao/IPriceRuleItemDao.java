/*
 * Declares storage operations for PriceRuleItem records: table check and creation from a property
 * map, single and list inserts, update, lookup by code, the highest version and bulk loading of
 * ISynchronize beans. Guice's @ImplementedBy injects PriceRuleItemDaoImpl when no other binding is
 * given.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.PriceRuleItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.PriceRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 按法规运输公式B/S代理类
 * 
 */
@ImplementedBy(PriceRuleItemDaoImpl.class)
public interface IPriceRuleItemDao {

    /**
     * Overloaded with insert(List<PriceRuleItem>); Java picks the overload at compile time from
     * the argument's static type.
     */
    public int insert(PriceRuleItem priceRuleItem) throws ExpException;

    public int update(PriceRuleItem priceRuleItem) throws ExpException;

    /**
     * 根据代码获取运输公式记录
     * 
     * @param code
     * @return
     * @throws ExpException
     */
    public PriceRuleItem selectById(String code) throws ExpException;

    /**
     * Yields a primitive long, so an empty table cannot produce null; its value then rests on the
     * implementation.
     */
    public long selectMaxVersion() throws ExpException;

    /**
     * 创建运输公式表
     * 
     * @param tableProps
     * @exception
     */
    public void createTable(Map tableProps) throws ExpException;

    /**
     * 运输公式表是否已经存在
     * 
     * @param tableProps
     * @return
     */
    public int tableExist(Map tableProps) throws ExpException;

    /**
     * 运输公式表注册同步数据
     * 
     * @param priceRuleItemList
     * @throws ExpException
     */
    public int insertFromServer(List<ISynchronize> priceRuleItemList) throws ExpException;

	/**
	 * The list overload takes domain objects directly, while insertFromServer takes ISynchronize
	 * beans, so callers holding PriceRuleItem lists use this one.
	 */
	public int insert(List<PriceRuleItem> entitys) throws ExpException;
}
