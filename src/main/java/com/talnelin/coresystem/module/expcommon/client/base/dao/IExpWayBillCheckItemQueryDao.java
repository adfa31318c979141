/*
 * Declares the read side for waybill check records: it fetches the database's current time, reads
 * one record by uuid and opcode, and serves report groups for taking, signing, in/out,
 * handover-in, handover-out, not-uploaded and whole-waybill searches. Report groups mix up to four
 * kinds of query: detail lists of ExpWayBillCheckItem, summaries as HashMap rows, int totals and
 * export lists. Filters arrive in untyped HashMap or Map arguments, so key names are agreed with
 * the implementation, not checked by the compiler. It also carries database maintenance calls and
 * a container sync queue read with a status update. Guice injects ExpWayBillCheckItemQueryDaoImpl
 * by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemQueryDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签入、发货、装车、发车、卸车等记录的查询操作规则
 * 
 */
@ImplementedBy(ExpWayBillCheckItemQueryDaoImpl.class)
public interface IExpWayBillCheckItemQueryDao {

    /**
     * 获取数据库当前系统时间
     * @return 当前时间
     */
    public Date selectCurrentTime() throws ExpException;

    /**
     * Repeats the uuid-plus-single-opcode lookup that IExpWayBillCheckItemDao also declares, so
     * code holding only this interface can still read one record.
     */
    public ExpWayBillCheckItem selectById(String uuid, int opcode)
            throws ExpException;

    // //////////////////////////////////////////////////////////////////////////////////////
    // 揽件统计查询
    // //////////////////////////////////////////////////////////////////////////////////////

    /**
     * 查询揽件明细信息
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectTakingInfoByCond(
            HashMap hMap) throws ExpException;

    /**
     * 查询揽件统计
     * @param hMap
     */
    public List<HashMap> selectTakingTotalInfo(HashMap hMap)
            throws ExpException;

    /**
     * 根据目的地查询揽件统计
     * @param hMap
     */
    public List<HashMap> selectTakingTotalInfoByDesOrg(
            HashMap hMap) throws ExpException;

    /**
     * 导出揽件明细
     * @param hMap
     */
    List<ExpWayBillCheckItem> selectTakingExport(HashMap hMap)
            throws ExpException;

    /**
     * 查询揽件总计
     * @param hMap
     */
    public int selectTotalInfo(HashMap hMap) throws ExpException;

    // //////////////////////////////////////////////////////////////////////////////////////
    // 签收统计查询
    // //////////////////////////////////////////////////////////////////////////////////////

    /**
     * 查询签收明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectSignInfoByCond(
            HashMap hMap) throws ExpException;

    /**
     * 查询签收统计
     * @param hMap
     */
    public List<HashMap> selectSignTotalInfo(HashMap hMap)
            throws ExpException;

    /**
     * 导出签收明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectSignInfoExport(
            HashMap hMap) throws ExpException;

    // //////////////////////////////////////////////////////////////////////////////////////
    // 进出港统计
    // //////////////////////////////////////////////////////////////////////////////////////

    /**
     * 查询进出港明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectInOutByCond(
            HashMap hMap) throws ExpException;

    /**
     * 查询进出港统计
     * @param hMap
     */
    public int selectInOutTotalInfo(HashMap hMap) throws ExpException;

    /**
     * 导出进出港明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectInOutExport(
            HashMap hMap) throws ExpException;

    // //////////////////////////////////////////////////////////////////////////////////////
    // 交接入港统计
    // //////////////////////////////////////////////////////////////////////////////////////

    /**
     * 查询交接入港统计
     * @param hMap
     */
    public List<HashMap> selectHandonInTotalInfoByPreOrg(
            HashMap hMap) throws ExpException;

    /**
     * 查询交接入港统计
     * @param hMap
     */
    public List<HashMap> selectHandonInTotalInfoByNextOrg(
            HashMap hMap) throws ExpException;

    /**
     * 根据操作码查询
     * @param hMap
     */
    public List<HashMap> selectHandonInTotalInfoByOp(HashMap hMap)
            throws ExpException;

    /**
     * 查询交接入港明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectHandonInByCond(
            HashMap hMap) throws ExpException;

    /**
     * 导出交接入港明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectHandonInByExport(
            HashMap hMap) throws ExpException;

    /**
     * 查询交接入港统计
     * @param hMap
     */
    public int selectHandonInTotalInfo(HashMap hMap) throws ExpException;

    /**
     * Maintenance calls sit here, between the handover-in and handover-out report groups; they
     * return nothing, so a caller learns of failure only through ExpException. This one takes a
     * database name and a model as two plain Strings.
     */
    void setDatabaseUserModel(String database, String model)
            throws ExpException;

    /**
     * Takes only an index name; the table and columns are not part of the call, so the caller does
     * not choose them.
     */
    void createIndex(String indexName) throws ExpException;

    /**
     * Takes two table names, and the signature does not show which is source and which is target;
     * both are Strings, so the compiler cannot catch swapped arguments.
     */
    void createBackUp(String tableName,String tableName1) throws ExpException;

    /**
     * Takes no arguments, so which indexes it rebuilds is fixed by the implementation, unlike
     * createIndex, which is given a name.
     */
    void reCreateIndex() throws ExpException;

    /**
     * The database to shrink is named by the caller as a String.
     */
    void shrinkDatabase(String dbName) throws ExpException;

    // //////////////////////////////////////////////////////////////////////////////////////
    // 交接出港统计
    // //////////////////////////////////////////////////////////////////////////////////////

    /**
     * 查询交接出港统计
     * @param hMap
     */
    public List<HashMap> selectHandonOutTotalInfoByOrg(
            HashMap hMap) throws ExpException;

    /**
     * 根据操作码查询
     * @param hMap
     */
    public List<HashMap> selectHandonOutTotalInfoByOp(HashMap hMap)
            throws ExpException;

    /**
     * 查询交接出港明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectHandonOutByCond(
            HashMap hMap) throws ExpException;

    /**
     * 导出交接出港明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectHandonOutByExport(
            HashMap hMap) throws ExpException;

    /**
     * 查询交接出港统计
     * @param hMap
     */
    public int selectHandonOutTotalInfo(HashMap hMap) throws ExpException;

    // //////////////////////////////////////////////////////////////////////////////////////
    // 未上传统计
    // //////////////////////////////////////////////////////////////////////////////////////

    /**
     * 查询未上传统计
     * @param hMap
     */
    public List<HashMap> selectUnUploadTotalInfo(
            HashMap hMap) throws ExpException;

    /**
     * 查询未上传总数
     * @param hMap
     */
    public int selectUnUploadTotalCount(HashMap hMap)
            throws ExpException;

    /**
     * 查询未上传明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectUnUploadTotalCountByCon(
            HashMap hMap) throws ExpException;
    
    /**
     * 导出未上传明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectUnUploadExport(
            HashMap hMap) throws ExpException;
    
    /**
     * 查询总运单查询统计
     * @param hMap
     */
    public List<HashMap> selectSearchTotalInfo(
            HashMap hMap) throws ExpException;

    /**
     * 查询总运单总数
     * @param hMap
     */
    public int selectSearchTotalCount(Map hMap) throws ExpException;

    /**
     * 查询总运单明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectSearchTotalCountByCon(
            HashMap hMap) throws ExpException;

    /**
     * 导出总运单查询明细
     * @param hMap
     */
    public List<ExpWayBillCheckItem> selectSearchExport(
            Map hMap) throws ExpException;
    
    /**
     * 查询客户数据同步(揽件)
     * @param dataMap
     */
    public List<ExpWayBillCheckItem> selectSearchCustomerTaking(
            Map<String,Object> dataMap) throws ExpException;
    
    /**
     * 查询客户揽件点件集装箱数据同步
     * @param dataMap
     */
    public List<ExpWayBillCheckItem> selectCustomerTaking(
            Map<String,Object> dataMap) throws ExpException;
    
    /**
     * 根据运单查询客户揽件点件数据同步
     * @param dataMap
     */
    public List<ExpWayBillCheckItem> selectCustomerTakingByWaybillNo(
            Map<String,Object> dataMap) throws ExpException;
    
    /**
     * Takes no filter, so what counts as queued is decided by the implementation; it returns full
     * ExpWayBillCheckItem records.
     */
    public List<ExpWayBillCheckItem> getSynContainerQueue() throws ExpException;

    /**
     * Returns an int; its input is a Map<String,Object>, the typed map style the customer queries
     * above also use, and a misspelled key is not caught at compile time.
     */
    public int updateSynStatus(Map<String,Object> dataMap) throws ExpException;
}
