package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.IntPriceItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.IntPriceItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 * Guice binds this interface to IntPriceItemDaoImpl by default.
 */
@ImplementedBy( IntPriceItemDaoImpl.class )
public interface IIntPriceItemDao {

    public int insert(IntPriceItem item) throws ExpException ;

    public int update(IntPriceItem item) throws ExpException ;

    public IntPriceItem selectById(String id) throws ExpException;

    /**
     * Highest local version, used to fetch only newer price rows.
     */
    public long selectMaxVersion() throws ExpException;

    /**
     * 创建表结构
     * @param parMap
     * @throws ExpException
     */
    public void createTable(Map parMap) throws ExpException;

    /**
     * 表是否存在
     * @param parMap
     * @return
     * @throws ExpException
     */
    public int tableExist(Map parMap) throws ExpException;

    /**
     * Bulk insert of ISynchronize server records; returns an int result.
     */
    public int insertFromServer(List<ISynchronize> items)throws ExpException;

    /**
     *
     * @描述:(计算国际国外 3 个时效)
     * @param p_cpno
     * @param p_zjwd
     * @param p_szbm
     * @param p_hwmc
     * @param p_gjzjy
     * @param p_jclx
     * @param p_bzfl
     * @param p_xjnzzl
     * @param p_xjndzl
     * @param p_yjczl
     * @param p_yjcdj
     * @param p_tjdm
     * @param p_weight
     * @param p_bj
     * @param p_jhrq
     * @return
     * @throws ExpException
     */
    public List<IntPriceItem> selectByProcedure(String p_cpno, String p_zjwd, String p_szbm, String p_hwmc,
            String p_gjzjy, String p_jclx, String p_bzfl, String p_xjnzzl, String p_xjndzl, Double p_yjczl,
            Double p_yjcdj, String p_tjdm, String p_weight, String p_bj, String p_jhrq)
            throws ExpException;
}
