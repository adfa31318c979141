/*
 * Declares the save pipeline for operation records of any AbstractExpOpRecord subtype: checks
 * before saving, the save itself, handling after saving, and batch variants. Every method takes
 * the same ExpOpRecordResponse list next to the rows, so callers hand one list through all the
 * steps.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpRecordType;

import java.util.List;

/**
 * 揽派操作记录保存服务
 *
 */
public interface IExpOpRecordPersistJdbcService<T extends AbstractExpOpRecord> {

    public boolean beforeSaveExpOpRecord(T row, List<ExpOpRecordResponse> list);

    public boolean beforeSavePdaExpOpRecord(T row, List<ExpOpRecordResponse> list);

    /**
     * RuntimeException is unchecked, so this throws clause does not force any caller to catch it.
     */
    public void saveExpOpRecord(List<T> rows, ExpRecordType recordType, List<ExpOpRecordResponse> list) throws RuntimeException;

    /**
     * 处理斑马码 开班，签收，拒收 特殊处理
     * 
     * @param rows
     * @param list
     */
    public void afterSaveExpOpRecord(List<T> rows, List<ExpOpRecordResponse> list);

    /**
     * Single-row overload of the list form above; the static type of the first argument decides
     * which one runs.
     */
    public void afterSaveExpOpRecord(T row, List<ExpOpRecordResponse> list);

    public void saveReceiveBatch(List<T> rows, long taskId, List<ExpOpRecordResponse> list);

    public void beforeBatchSaveExpOpRecordToFront(List<T> rows, List<ExpOpRecordResponse> list);

    /**
     * 保存揽件处理数据
     * 
     * @param rows
     * @param rt
     * @param list
     * @param taskId
     */
    public void saveBatch(List<T> rows, ExpRecordType rt, List<ExpOpRecordResponse> list, long taskId);

}
