package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillTakingReturnSortingItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingReturnSorting;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * Guice default binding is ExpWaybillTakingReturnSortingItemDaoImpl, whose name differs from this
 * interface's.
 */
@ImplementedBy(ExpWaybillTakingReturnSortingItemDaoImpl.class)
public interface IExpWaybillTakingReturnSortingDao {
    /**
     * The parameter is a single entity despite its List-like name.
     */
    public int update(ExpWaybillTakingReturnSorting expWaybillTakingReturnSortingList) throws ExpException ;
    /**
     * @描述: 创建表结构
     * @param map
     * @throws ExpException
     */
    public void createTable(Map map)throws ExpException;

    /**
     * Returns an int result rather than a boolean for the table check.
     */
    public int tableExist(Map map)throws ExpException;
    /**
     * @描述: 查询
     * @param sorting
     * @return
     * @throws ExpException
     */
    public List<ExpWaybillTakingReturnSorting> query(ExpWaybillTakingReturnSorting sorting) throws ExpException;
    /**
     * @描述: 查询所有未上传数据
     * @return
     * @throws ExpException
     */
    public List<ExpWaybillTakingReturnSorting> queryUnUpload(Integer rowCount) throws ExpException;
    /**
     * @描述:上传成功后更新
     * @param items
     * @return int
     * @throws ExpException
     */
    public int updateBatch(List<ExpWaybillTakingReturnSorting> items) throws ExpException;

    /**
     * Deletes by entities; deleteBatchById takes only primary keys.
     */
    public int deleteBatch(List<ExpWaybillTakingReturnSorting> items) throws ExpException;
    /**
    * 批量删除主键
    * @param ids
    * @return
    * @throws ExpException
    */
    int deleteBatchById(List<String> ids) throws ExpException;

}
