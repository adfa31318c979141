/*
 * Declares persistence for ExpWaybillPackagingReturnSorting records. queryUnUpload takes an
 * Integer row count and returns pending records, and updateBatch, deleteBatch, deleteBatchById and
 * updateList act on lists. A single-record update, a query by example record, and map-driven table
 * checks and creation complete it. Guice injects ExpWaybillPackagingReturnSortingItemDaoImpl by
 * default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillPackagingReturnSortingItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillPackagingReturnSorting;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

@ImplementedBy(ExpWaybillPackagingReturnSortingItemDaoImpl.class)
public interface IExpWaybillPackagingReturnSortingDao {
    public int update(ExpWaybillPackagingReturnSorting expWayBillPackagingReturnSorting) throws ExpException ;
    /**
     * @描述: 创建表结构
     * @param map
     * @throws ExpException
     */
    public void createTable(Map map)throws ExpException;

    public int tableExist(Map map)throws ExpException;
    /**
     * @描述: 查询
     * @param sorting
     * @return
     * @throws ExpException
     */
    public List<ExpWaybillPackagingReturnSorting> query(ExpWaybillPackagingReturnSorting sorting) throws ExpException;
    /**
     * @描述: 查询所有未上传数据
     * @return
     * @throws ExpException
     */
    public List<ExpWaybillPackagingReturnSorting> queryUnUpload(Integer rowCount) throws ExpException;
    /**
     * @描述:上传成功后更新
     * @param items
     * @return int
     * @throws ExpException
     */
    public int updateBatch(List<ExpWaybillPackagingReturnSorting> items) throws ExpException;

    /**
     * deleteBatch takes whole records, while deleteBatchById takes only key strings. That method
     * has no modifier, but it is still implicitly public, as every interface method is.
     */
    public int deleteBatch(List<ExpWaybillPackagingReturnSorting> items) throws ExpException;
    /**
    * 批量删除主键
    * @param ids
    * @return
    * @throws ExpException
    */
    int deleteBatchById(List<String> ids) throws ExpException;

	/**
	 * It shares updateBatch's List parameter type and int result, yet it is a separate method that
	 * implementations must supply as well.
	 */
	public int updateList(List<ExpWaybillPackagingReturnSorting> list) throws ExpException;
}
