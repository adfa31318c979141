/*
 * Declares storage operations for ProductItem records: table check and creation from a property
 * map, single and list inserts, update, lookup by code, the highest version and bulk loading of
 * ISynchronize beans. Guice's @ImplementedBy injects ProductItemDaoImpl when no other binding is
 * given.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ProductItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ProductItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 运输产品B/S操作类
 * 
 */
@ImplementedBy(ProductItemDaoImpl.class)
public interface IProductItemDao {

    /**
     * Overloaded with insert(List<ProductItem>); Java picks the overload at compile time from the
     * argument's static type.
     */
    public int insert(ProductItem productItem) throws ExpException;

    public int update(ProductItem productItem) throws ExpException;

    /**
     * 根据代码获取运输产品记录
     * 
     * @param code
     * @return
     * @throws ExpException
     */
    public ProductItem selectById(String code) throws ExpException;

    /**
     * Yields a primitive long, so an empty table cannot produce null; its value then rests on the
     * implementation.
     */
    public long selectMaxVersion() throws ExpException;

    /**
     * 创建运输产品表
     * 
     * @param tableProps
     * @exception
     */
    public void createTable(Map tableProps) throws ExpException;

    /**
     * 运输产品表是否已经存在
     * 
     * @param tableProps
     * @return
     */
    public int tableExist(Map tableProps) throws ExpException;

    /**
     * 运输产品表注册同步数据
     * 
     * @param productItemList
     * @throws ExpException
     */
    public int insertFromServer(List<ISynchronize> productItemList) throws ExpException;

	/**
	 * The list overload takes domain objects directly, while insertFromServer takes ISynchronize
	 * beans, so callers holding ProductItem lists use this one.
	 */
	public int insert(List<ProductItem> entitys) throws ExpException;
}
