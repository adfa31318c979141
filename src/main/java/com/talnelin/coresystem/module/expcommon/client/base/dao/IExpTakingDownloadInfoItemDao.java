/*
 * Declares storage for download-info records: single and list inserts, updates, lookups by id, by
 * taking and by example record, bulk insert of server data typed as ISynchronize, a max-version
 * query, download time by waybill, and upkeep of the table and its indexes. Guice supplies
 * ExpTakingDownloadInfoItemDaoImpl when no other binding exists.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpTakingDownloadInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 运单下载详情数据访问规则
 * 
 */
@ImplementedBy(ExpTakingDownloadInfoItemDaoImpl.class)
public interface IExpTakingDownloadInfoItemDao {

    /**
     * insert is overloaded for one record here and for a List at the end; Java picks by argument
     * type, so passing a List always reaches the list form.
     */
    public int insert(ExpTakingDownloadInfo item) throws ExpException;

    public int update(ExpTakingDownloadInfo item) throws ExpException;

    /**
     * Updates by uuid with only a memo string, so no full record is needed as it is for update.
     */
    public int updateById(String uuid, String memo) throws ExpException;

    /**
     * Takes a String id, the same key type as updateById.
     */
    public ExpTakingDownloadInfo selectById(String id) throws ExpException;

    /**
     * 从服务器接收数据
     * @param list
     * @throws ExpException
     */
    int insertFromServer(List<ISynchronize> list) throws ExpException;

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
     * 根据taking查询同步详情
     * @param id
     * @throws ExpException
     */
    public List selectByTaking(String id) throws ExpException;

    /**
     * 查询同步详情
     * @param taking
     * @throws ExpException
     */
    public ExpTakingDownloadInfo select(ExpTakingDownloadInfo taking)
            throws ExpException;

    /**
     * 判断索引是否存在
     * @param map
     * @throws ExpException
     */
    public int indexExist(Map map) throws ExpException;

    /**
     * 创建索引
     * @param map
     * @throws ExpException
     */
    public void addIndex(Map map) throws ExpException;

    /**
     * Keyed by a waybill number rather than by the record id that selectById uses.
     */
    public Date selectDownTime(String waybillNo) throws ExpException;

	/**
	 * Unlike insertFromServer, which accepts ISynchronize items, this takes typed
	 * ExpTakingDownloadInfo records.
	 */
	public int insert(List<ExpTakingDownloadInfo> list) throws ExpException;
}
