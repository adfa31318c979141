/*
 * Keeps a local copy of SeriesLineDownloadInfoItem rows. insertFromServer turns each ISynchronize
 * record into an item and hands the batch to insert. insert deletes and then inserts each item in
 * one session and commits once at the end. selectMaxVersion returns the stored max or 0, and
 * selectByContainerNo returns the first row for a waybill number. Each method opens and closes its
 * own session, and any failure goes through logSQLThrowableToFile, which always throws
 * ExpException 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ISeriesLineDownloadInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.SeriesLineDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * DAO for SeriesLineDownloadInfoItem rows; it copies server records with the framework's BeanUtils
 * rather than the commons one.
 */
public class SeriesLineDownloadInfoItemDaoImpl extends BaseIbatisDao implements ISeriesLineDownloadInfoItemDao{
    
	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = this.getSqlSession();
			// Passes the caller's map straight to the create statement, with no addDBSchema and no
			// commit.
			sqlSession.selectOne("seriesLineDownloadInfoItem.createTable", param);
		} catch(Exception e){
			logSQLThrowableToFile(e);
		} finally {
	         if(sqlSession!=null){
	               sqlSession.close();
	         }
	    }
	}

	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = this.getSqlSession();
			// tableExist calls addDBSchema on the caller's map before the count, unlike
			// createTable.
			this.addDBSchema(params);
			// A null count fails the Integer unboxing and turns into ExpException rather than 0.
			return (Integer) sqlSession.selectOne("seriesLineDownloadInfoItem.tableExist", params);
		} catch(Exception e){
			logSQLThrowableToFile(e);
			// Never reached, because logSQLThrowableToFile always throws.
			return 0;
		} finally {
	         if(sqlSession!=null){
	               sqlSession.close();
	         }
	    }
	}

	@Override
	public int insertFromServer(List<ISynchronize> list) throws ExpException {
		// A null list returns 0 and opens no session; an empty list still runs insert and returns
		// 0.
		if(list != null){
            List<SeriesLineDownloadInfoItem> localList = new ArrayList<SeriesLineDownloadInfoItem>();
            for(ISynchronize syn : list){
                // Null entries are skipped rather than copied.
                if(syn == null){ continue; }
                SeriesLineDownloadInfoItem item = new SeriesLineDownloadInfoItem();
                try {
                    // If the copy throws, the trace is printed and only this record is dropped;
                    // the loop goes on.
                    BeanUtils.copyProperties(item, syn);
                    localList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For example, 5 records with one null give at most 4 inserted rows.
            return this.insert(localList);
        }
        return 0;
	}

	@Override
	public int insert(List<SeriesLineDownloadInfoItem> list) throws ExpException {
		SqlSession sqlSession = null;
        int insertCount = 0;
        try {
            sqlSession = getSqlSession();
            if(list != null){
                for(SeriesLineDownloadInfoItem item : list){
                    // Delete first so that reloading a record already stored replaces it instead
                    // of duplicating it.
                    sqlSession.delete("seriesLineDownloadInfoItem.delete", item);
                    insertCount += sqlSession.insert("seriesLineDownloadInfoItem.insert", item);
                }
            }
            // One forced commit for the whole batch; an exception inside the loop skips this line,
            // so the method commits nothing.
            sqlSession.commit(true);
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            // Never reached, because logSQLThrowableToFile throws.
            return insertCount;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
        return insertCount;
	}
	
	@Override
	public long selectMaxVersion() throws ExpException {
        SqlSession sqlSession = null;
        try {
            sqlSession = getSqlSession();
            // A null max from an empty table means version 0.
            Long maxVersion = (Long) sqlSession.selectOne("seriesLineDownloadInfoItem.selectMaxVersion");
            // An empty table gives 0 here, and a stored max of 42 unboxes to 42; any SQL error
            // still ends in ExpException.
            return maxVersion == null ? 0 : maxVersion;
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            // Never reached, because logSQLThrowableToFile always throws.
            return 0;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

	/**
	 * Every catch in this class ends in this call, so the return statements after it never run.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
        ExpCommonUtils.logThrowableToFile(e);
        throw new ExpException("950", null, "本地库执行出错");
	}


	@Override
	public SeriesLineDownloadInfoItem selectByContainerNo(String waybillNo) throws ExpException {
    	SqlSession sqlSession = null;
        try {
        	
        	sqlSession = getSqlSession();
        	 Map data = new HashMap();
        	 data.put("waybillNo", waybillNo);
        	 // Runs selectByWaybillNo on a fresh map that holds only the waybillNo key, with no
        	 // schema added.
        	 List<SeriesLineDownloadInfoItem> list =  (List<SeriesLineDownloadInfoItem>) (List<?>) sqlSession.selectList("seriesLineDownloadInfoItem.selectByWaybillNo", data);
        	 // A null or empty result gives null; with several matches, only the first in the
        	 // statement's order is returned.
        	 if (list == null || list.size() == 0) {
   	          return null;
             } else {
                return list.get(0);
            }
        	 
            
        } catch (Exception e) {
            logSQLThrowableToFile(e);
            // Never reached, because logSQLThrowableToFile always throws.
            return null;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
	}
}
