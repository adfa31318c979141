package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpSpareparts_RealNameDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 三段码、实名制下载详情
 * 
 */
@ImplementedBy(ExpSpareparts_RealNameDaoImpl.class)
public interface IExpSpareparts_RealNameDao {

    /**
     * 从服务器接收数据
     * @param list
     * @throws ExpException
     */
    int insertFromServer(List<ExpRealNamedBillRecord> list)
            throws ExpException;

    /**
     * 插入同步详情
     * @param list
     * @throws ExpException
     */
    int insert(List<ExpRealNamedBillRecord> list)
            throws ExpException;

    /**
     * 查询最大版本号
     * @throws ExpException
     */
    public long selectMaxVersion() throws ExpException;

    /**
     * 创建表
     * @param map
     * @throws ExpException
     */
    public void createTable(Map map) throws ExpException;

    /**
     * 判断表是否存在
     * @param map
     * @throws ExpException
     */
    public int tableExist(Map map) throws ExpException;

    /**
     * 根据单号查询实名制记录
     * @param billNo
     * @throws ExpException
     */
    public List<ExpRealNamedBillRecord> selectByBillNo(String billNo)
            throws ExpException;

    /**
     * 判断存储过程是否存在
     * @param map
     * @throws ExpException
     */
    public int procedureExist(Map map) throws ExpException;

    /**
     * 创建清理实名制下载信息的存储过程
     * @throws ExpException
     */
    public void createClearUpRealNameDownloadInfo() throws ExpException;

    /**
     * 通过存储过程清理实名制下载信息
     * @throws ExpException
     */
    public void callClearUpRealNameDownloadInfo() throws ExpException;

	public void createIndex(String indexName) throws ExpException;

	public int insert(ExpRealNamedBillRecord item) throws ExpException;
}
