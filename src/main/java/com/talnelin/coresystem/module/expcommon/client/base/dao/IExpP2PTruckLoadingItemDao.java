/*
 * Declares data access for truck-loading items: inserting one item, looking one up by id or by
 * organisation, checking for and creating its table, changing a column's length, and listing
 * container records. Guice's @ImplementedBy makes ExpP2PTruckLoadingItemDaoImpl the injected
 * implementation wherever no explicit binding replaces it.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpP2PTruckLoadingItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTruckLoadingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 车辆装车详情信息数据访问RUL
 * 
 */
@ImplementedBy(ExpP2PTruckLoadingItemDaoImpl.class)
public interface IExpP2PTruckLoadingItemDao {

    /**
     * Returns an int result, and failures surface as the checked ExpException, as with most
     * methods here.
     */
    public int insertP2PTruckLoading(ExpP2PTruckLoadingItem item)
            throws ExpException;

    public ExpP2PTruckLoadingItem selectById(String uuid) throws ExpException;

    /**
     * Looks up by two keys at once: an operating-organisation code and an int migration flag.
     */
    public ExpP2PTruckLoadingItem selectP2PItem(String operateOrgCode,
            int isMigrationOrg) throws ExpException;

    /**
     * Takes the same raw Map type as tableExist, so one parameter map can be passed to both.
     */
    public void createTable(Map params) throws ExpException;

    public int tableExist(Map params) throws ExpException;

    /**
     * 修改字段长度
     * @param params
     * @param len
     */
    void alterColmunlength(Map params, int len) throws ExpException;

	/**
	 * Unlike the other methods, this declares no ExpException, so any failure must arrive as an
	 * unchecked exception.
	 */
	public List<ExpOpRecordContainer> getP2PContainerList(ExpOpRecordContainer record);
}
