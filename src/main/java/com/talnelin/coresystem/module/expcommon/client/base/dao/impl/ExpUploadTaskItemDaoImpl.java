/*
 * Manages upload task rows in a local database and keeps the matching waybill check records in
 * step, through MyBatis statements in the expUploadTaskItem and expWayBillCheckItem namespaces.
 * Each method opens its own SqlSession, builds a raw parameter map, runs its statements and calls
 * commit once with force. Where a method touches both namespaces, that commit is only reached
 * after both statements succeed. Tasks are inserted, locked for an uploader, loaded back,
 * released, and marked finished, failed or invalid. They are also deleted in batches, found either
 * by retry count or by creation time. Every failure is printed, logged and rethrown as
 * ExpException with code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpUploadTaskItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpUploadTaskItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpUploadTaskItemDaoImpl extends BaseIbatisDao implements IExpUploadTaskItemDao {

	@Override
	public void finishTask(String successItemIds) throws ExpException {
        SqlSession sqlSession = null;
        try {
            // One map serves both statements. The delete reads "ids"; "id" and "memo" are then
            // added for the waybill update, which still carries "ids" as well.
            Map param = new HashMap();    	
            param.put("ids", successItemIds);    	
            sqlSession = getSqlSession();
            sqlSession.delete("expUploadTaskItem.finishTask", param);
            
			param.put("id", successItemIds);
			param.put("memo", "成功");
			sqlSession.update("expWayBillCheckItem.updateUpLoadingFlagByUUIDs", param);
			// The single commit comes after both the delete and the waybill update, so a failure
			// in either one stops it from running.
			sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }    	
	}
	
	@Override
	public void terminalTask(String successItemIds) throws ExpException {
        SqlSession sqlSession = null;
        try {
            Map param = new HashMap();    	
            param.put("ids", successItemIds);    	
            sqlSession = getSqlSession();
            // Runs the same delete statement as finishTask but leaves the waybill records
            // unchanged.
            sqlSession.delete("expUploadTaskItem.finishTask", param);
            
			sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }    	
	}
	
	@Override
	public void failAbortableTask(int statusInsert, String abortableItemIds) throws ExpException {
        SqlSession sqlSession = null;
        try {
            Map param = new HashMap();
            param.put("statusInsert", statusInsert);
            param.put("ids", abortableItemIds);
            sqlSession = getSqlSession();
            sqlSession.update("expUploadTaskItem.failAbortableTask", param);
            
            param.put("id", abortableItemIds);
			param.put("memo", "PDA上传失败，有限重试");
            sqlSession.update("expWayBillCheckItem.updateMemoByUUIDs", param);
            
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
	}

	@Override
	public void failRetryableTask(int statusInsert, String retryableItemIds) throws ExpException {
        SqlSession sqlSession = null;
        try {
            Map param = new HashMap();    	
            param.put("statusInsert", statusInsert);
            param.put("ids", retryableItemIds);       	
            sqlSession = getSqlSession();
            // Same shape as failAbortableTask, with the failRetryableTask statement and its own
            // memo.
            sqlSession.update("expUploadTaskItem.failRetryableTask", param);
            
            param.put("id", retryableItemIds);
			param.put("memo", "PDA上传失败，无限重试");
            sqlSession.update("expWayBillCheckItem.updateMemoByUUIDs", param);
            
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
		
	}

	@Override
	public int updateUploadTask(String uploader, Date lockTime, int statusUpload, String itemIds, int statusInsert)throws ExpException {
        SqlSession sqlSession = null;
        int count = 0;
        try {
            Map param = new HashMap();
            param.put("uploader", uploader);
            param.put("lockTime", lockTime);
            param.put("statusUpload", statusUpload);
            param.put("ids", itemIds);
            param.put("statusInsert", statusInsert);
            sqlSession = getSqlSession();
            // The returned count is the number of rows MyBatis reports as updated for these ids
            // and values.
            count = sqlSession.update("expUploadTaskItem.updateUploadTask", param);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }	
        return count;
	}

	@Override
	public List<ExpUploadTaskItem> selectDeleted(String itemIds, int statusDelete) throws ExpException {
        SqlSession sqlSession = null;
        try {
            Map param = new HashMap();
            param.put("ids", itemIds);
            param.put("statusDelete", statusDelete);
            sqlSession = getSqlSession();
            // The list is returned before finally closes the session. On failure the catch throws,
            // so callers get either the list or ExpException.
            return sqlSession.selectList("expUploadTaskItem.selectDeleted", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return null;
	}

	@Override
	public void lockLeaveTask(String uploader, Date lockTime, int statusUpload, int uploadPageSize, int statusInsert, int retryCount) throws ExpException {
        SqlSession sqlSession = null;
        try {
            Map param = new HashMap();
            param.put("uploader", uploader);
            param.put("lockTime", lockTime);
            param.put("statusUpload", statusUpload);
            param.put("uploadPageSize", uploadPageSize);
            param.put("statusInsert", statusInsert);
            param.put("retryCount", retryCount);
            sqlSession = getSqlSession();
            sqlSession.update("expUploadTaskItem.lockLeaveTask", param);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }		
	}

	@Override
	public List<ExpWayBillCheckItem> loadLeaveTask(String uploader, int statusUpload, Date lockTime) throws ExpException {
        SqlSession sqlSession = null;
        try {
            Map param = new HashMap();
            param.put("uploader", uploader);
            param.put("statusUpload", statusUpload);
            param.put("lockTime", lockTime);
            sqlSession = getSqlSession();
            return sqlSession.selectList("expUploadTaskItem.loadLeaveTask", param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }	
        return null;
	}

	@Override
	public void releaseLockTask(int statusInsert, Date lockTime, int statusUpload) throws ExpException {
        SqlSession sqlSession = null;
        try {
            Map param = new HashMap();    	
            param.put("statusInsert", statusInsert);
            param.put("lockTime", lockTime);
            param.put("statusUpload", statusUpload);    
            sqlSession = getSqlSession();
            sqlSession.update("expUploadTaskItem.releaseLockTask", param);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }		
	}
	
    @Override
    public void deleteAbortableTask(int retryCount) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            
            Map data = new HashMap();
            data.put("retryCount",retryCount);
            // Finds the tasks to drop using retryCount. It then deletes them and flags their
            // waybill records in the same session, under one commit.
            List<ExpUploadTaskItem> list = sqlSession.selectList("expUploadTaskItem.loadAbortableTask",data);  
            StringBuffer ids = new StringBuffer();
            if(list != null && list.size() >0){
                for(int i =0;i<list.size();i++){
                    ExpUploadTaskItem item = list.get(i);
                    if(item != null){
                        // Each non-null item adds its id in single quotes followed by a comma.
                        // Example: ids A and B build 'A','B', with a trailing comma.
                        ids.append(new StringBuilder("'").append(item.getId()).append("',").toString());//加','
                    }
                }
            }
            
            // The last comma is stripped, so 'A','B', becomes 'A','B'. With no items the buffer is
            // empty, the result is an empty string, both statements are skipped, and the commit
            // still runs.
            String idStr = StringUtils.substringBeforeLast(ids.toString(),",");  
            if(StringUtils.isNotEmpty(idStr)){
                Map map = new HashMap();
                map.put("id",idStr);
                // The same map, holding id and status 0, is passed to both the delete and the
                // waybill update.
                map.put("status",new Integer(0));
                //有限重试次数用完的运单任务不再上传
                int deleteCount = sqlSession.delete("expUploadTaskItem.deletedTasks", map);
                // The waybill records are touched only when the delete removed at least one task
                // row.
                if(deleteCount > 0){
                	//下次不需要再上传
                	sqlSession.update("expWayBillCheckItem.updateUpLoadingFlagStatusByUUIDs", map);
                }
            }
            sqlSession.commit(true);
        }   catch(Throwable e){
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
    }
    
    @Override
    public void deleteRetryableTask(Date createTime) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            
            Map data = new HashMap();
            data.put("createTime",createTime);
            List<ExpUploadTaskItem> list = sqlSession.selectList("expUploadTaskItem.loadRetryableTask",data);
            
            StringBuffer ids = new StringBuffer();
            if(list != null && list.size() >0){
                for(int i =0;i<list.size();i++){
                    ExpUploadTaskItem item = list.get(i);
                    if(item != null){
                        ids.append(new StringBuilder("'").append(item.getId()).append("',").toString());//加','
                    }
                }
            }
            
            String idStr = StringUtils.substringBeforeLast(ids.toString(),",");  
            if(StringUtils.isNotEmpty(idStr)){
                Map map = new HashMap();
                map.put("id",idStr);
                map.put("status",new Integer(0));
                int deleteCount = sqlSession.delete("expUploadTaskItem.deletedTasks", map);
                if(deleteCount > 0){
                	//下次不需要再上传
                	sqlSession.update("expWayBillCheckItem.updateUpLoadingFlagStatusByUUIDs", map);
                }
            }
            sqlSession.commit(true);
        }   catch(Throwable e){
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
    }
    
    @Override
    public void createTable(Map param) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // selectOne runs the create statement with the caller's map, and its result is
            // ignored.
            sqlSession.selectOne("expUploadTaskItem.createTable",param);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        
    }
    

    @Override
    public int tableExist(Map params) throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            addDBSchema(params);
            // A null count fails when it is unboxed, and the catch turns that into ExpException.
            return (Integer)sqlSession.selectOne("expUploadTaskItem.tableExist",params);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return 0;
    }

    /**
     * Always throws, so no caller's catch ever reaches the null or 0 return after it.
     */
    private void logSQLThrowableToFile(Throwable e) throws ExpException {
        e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
    }

    @Override
    public void createExpUploadTimeIndex() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // No parameter object is passed to this statement.
            sqlSession.selectOne("expUploadTaskItem.createExpUploadTimeIndex");
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        } 
    }

  

    @Override
    public int inert(ExpUploadTaskItem item) throws ExpException {
        SqlSession sqlSession = null;
        int insertCount =0; 
        try {
            sqlSession = getSqlSession();
            // Returns the inserted row count. The insert is committed on its own, with no waybill
            // change.
            insertCount =sqlSession.insert("expUploadTaskItem.insert", item);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return insertCount;
    }
    
	@Override
	public void updateTaskInValid(String uid) throws ExpException {
        SqlSession sqlSession = null;
        try {
            Map param = new HashMap();    	
            // Unlike the batch methods, which pass "ids", a single id goes under the key "id".
            param.put("id", uid);    	
            sqlSession = getSqlSession();
            sqlSession.update("expUploadTaskItem.updateTaskInValid", param);
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }    	
	    
	}

}
