package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpUploadTaskItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpUploadTaskItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 上传任务数据访问规则
 * 
 */
@ImplementedBy(ExpUploadTaskItemDaoImpl.class)
public interface IExpUploadTaskItemDao {

    /**
     * Inserts one upload task and returns the int result of the insert.
     */
    public int inert(ExpUploadTaskItem item) throws ExpException;

    /**
     * Creates the upload task table from the map; pair with tableExist so it is not created twice.
     */
    public void createTable(Map map) throws ExpException;

    /**
     * Returns an int count; callers compare it with zero before calling createTable.
     */
    public int tableExist(Map map) throws ExpException;

    /**
     * 创建上传日志时间索引
     * @throws ExpException
     */
    public void createExpUploadTimeIndex() throws ExpException;

    /**
     * 上传失败重试任务
     * @param failCnt
     * @param uuid
     */
    public void failRetryableTask(int failCnt, String uuid) throws ExpException;

    /**
     * 任务失败后不再重试
     * @param failCnt
     * @param uuid
     */
    public void failAbortableTask(int failCnt, String uuid) throws ExpException;

    /**
     * 设置任务完成
     * @param uuid
     * @throws ExpException
     */
    public void finishTask(String uuid) throws ExpException;

    /**
     * 任务终止
     * @param uuid
     * @throws ExpException
     */
    public void terminalTask(String uuid) throws ExpException;

    /**
     * 更新上传任务状态
     * @param taskId
     * @param startTime
     * @param status
     * @param header
     * @param processSize
     * @throws ExpException
     */
    public int updateUploadTask(String taskId, Date startTime, int status,
            String header, int processSize) throws ExpException;

    /**
     * 查询删除任务
     * @param taskId
     * @param batchSize
     * @throws ExpException
     */
    public List<ExpUploadTaskItem> selectDeleted(String taskId,
            int batchSize) throws ExpException;

    /**
     * 锁定遗留任务
     * @param mainTask
     * @param startTime
     * @param type
     * @param status
     * @param fetchsize
     * @param recordPerTime
     */
    public void lockLeaveTask(String mainTask, Date startTime, int type,
            int status, int fetchsize, int recordPerTime)
            throws ExpException;

    /**
     * 加载遗留任务
     * @param taskId
     * @param type
     * @param date
     * @throws ExpException
     */
    public List<ExpWayBillCheckItem> loadLeaveTask(
            String taskId, int type, Date date) throws ExpException;

    /**
     * 释放遗留任务
     * @param processId
     * @param date
     * @param status
     * @throws ExpException
     */
    public void releaseLockTask(int processId, Date date, int status)
            throws ExpException;

    /**
     * 删除可以终止任务
     * @param type
     */
    public void deleteAbortableTask(int type) throws ExpException;

    /**
     * 删除可以重试任务
     * @param date
     */
    public void deleteRetryableTask(Date date) throws ExpException;

    /**
     * Marks the task with this taskId as no longer valid.
     */
    public void updateTaskInValid(String taskId) throws ExpException;
}
