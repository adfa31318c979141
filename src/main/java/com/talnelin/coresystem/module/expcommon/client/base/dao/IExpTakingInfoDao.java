/*
 * Declares storage for taking info records: table existence check and creation, map-driven list
 * queries, update by record or by parameter map, delete, single insert and waybill lookups. Guice
 * injects ExpTakingInfoDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpTakingInfoDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTakingInfo;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包裹信息下载详情
 * 
 */
@ImplementedBy(ExpTakingInfoDaoImpl.class)
public interface IExpTakingInfoDao {

    public int tableExist(Map params) throws ExpException;

    public void createTable(Map params) throws ExpException;

    public List<ExpTakingInfo> selectList(HashMap params)
            throws ExpException;

    /**
     * updateExpTakingInfo is overloaded; a HashMap argument selects the map form, an ExpTakingInfo
     * the record form.
     */
    public int updateExpTakingInfo(ExpTakingInfo p) throws ExpException;

    public int updateExpTakingInfo(HashMap params) throws ExpException;

    public int deleteExpTakingInfo(HashMap params) throws ExpException;

    public int isertExpTakingInfo(ExpTakingInfo p) throws ExpException;

    public List<ExpTakingInfo> selectListByWaybill(
            HashMap params) throws ExpException;

    /**
     * Returns just strings, where selectListByWaybill returns whole records.
     */
    public List<String> selectListByWaybillNO(
            HashMap params) throws ExpException;

}
