/*
 * Declares data access for package info records: a table existence check and table creation, list
 * queries, single and bulk updates, bulk insert and bulk delete. Every operation but the existence
 * check and table creation takes a HashMap of parameters. Guice injects ExpPackageDaoImpl unless
 * another binding is given.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpPackageDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpPackageInfo;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包裹信息下载详情
 * 
 */
@ImplementedBy(ExpPackageDaoImpl.class)
public interface IExpPackageDao {

    public int tableExist(Map params) throws ExpException;

    public void createTable(Map params) throws ExpException;

    /**
     * The query and update methods take a concrete HashMap, not Map, so callers must build a
     * HashMap to call them.
     */
    public List<ExpPackageInfo> selecList(HashMap params) throws ExpException;

    public int updateExpPackageInfo(HashMap params) throws ExpException;

    public int updateExpPackageInfos(HashMap params) throws ExpException;

    public int insertExpPackageInfos(HashMap params) throws ExpException;

    public int deleteExpPackageInfos(HashMap params) throws ExpException;

    public List<ExpPackageInfo> selecListByWaybill(
            HashMap params) throws ExpException;

    /**
     * Returns plain strings rather than the ExpPackageInfo records that selecListByWaybill
     * returns.
     */
    public List<String> selecListByWaybillNo(HashMap params) throws ExpException;
}
