package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpAlipayOrder;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpPersonalityDownloadInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpAlipayOrderItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 个性条码包裹信息下载详情
 * 
 */
@ImplementedBy(ExpPersonalityDownloadInfoItemDaoImpl.class)
public interface IExpPersonalityDownloadInfoItemDao {

    /**
     * 从服务器接收数据
     * @param list
     * @throws ExpException
     */
    int insertFromServer(List<ExpAlipayOrder> list) throws ExpException;

    /**
     * 插入同步详情
     * @param list
     * @throws ExpException
     */
    int insert(List<ExpAlipayOrder> list) throws ExpException;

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
     * 根据ID查询同步详情
     * @param id
     * @throws ExpException
     */
    public ExpAlipayOrderItem select(String id) throws ExpException;

    /**
     * 根据运单号查询同步详情
     * @param id
     * @throws ExpException
     */
    public List selectByWaybillNo(String id) throws ExpException;

}
