package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpTransReqDetailItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * 转单产品详情类数据访问规则
 * 
 */
@ImplementedBy(ExpTransReqDetailItemDaoImpl.class)
public interface IExpTransReqDetailItemDao {

    /**
     * Inserts one detail item; the List overload below inserts many at once.
     */
    public int insert(ExpIeInvoiceDetailItem item) throws ExpException;

    /**
     * Updates one detail item from its fields.
     */
    public int update(ExpIeInvoiceDetailItem item) throws ExpException;

    /**
     * Looks up one detail item by its uuid.
     */
    public ExpIeInvoiceDetailItem selectById(String uuid) throws ExpException;

    /**
     * 从服务器接收数据
     * @param list
     * @throws ExpException
     */
    int insertFromServer(List<ISynchronize> list) throws ExpException;

    /**
     * 插入产品详情
     * @param list
     * @throws ExpException
     */
    int insert(List<ExpIeInvoiceDetailItem> list) throws ExpException;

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
     * 根据引用ID查询产品详情
     * @param id
     * @throws ExpException
     */
    public List<ExpIeInvoiceDetailItem> selectByRefId(String id) throws ExpException;

    /**
     * 修改字段长度
     * @param params
     * @param len
     */
    void alterColmunlength(Map params, int len) throws ExpException;

}
