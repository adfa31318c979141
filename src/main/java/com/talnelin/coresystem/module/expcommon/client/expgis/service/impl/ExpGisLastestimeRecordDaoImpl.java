/*
 * Stores the GIS download resume records through iBatis mapped statements in the
 * expGisLastestimeRecord namespace. Each method opens its own SqlSession and closes it in a
 * finally block, so no session is shared between calls, and the writes commit before closing. The
 * table helpers turn any failure into an ExpException through logSQLThrowableToFile.
 */
package com.talnelin.coresystem.module.expcommon.client.expgis.service.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.expgis.domain.ExpGisLastestimeRecord;
import com.talnelin.coresystem.module.expcommon.client.expgis.service.IExpGisLastestimeRecordDao;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class ExpGisLastestimeRecordDaoImpl extends BaseIbatisDao implements IExpGisLastestimeRecordDao {

	public ExpGisLastestimeRecord getByThreaIndex(int threadIndex) {
		SqlSession sqlSession = this.getSqlSession();
		try{
		return (ExpGisLastestimeRecord) sqlSession.selectOne("expGisLastestimeRecord.getByThreadIndex", threadIndex);
		}finally{
			sqlSession.close();
		}
	}
	public boolean update(ExpGisLastestimeRecord record){
		SqlSession sqlSession = this.getSqlSession();
		int ret=0;
		try{
		// If the update throws, the commit is skipped and the exception propagates once the
		// session is closed.
		ret=sqlSession.update("expGisLastestimeRecord.updateById",record);
		sqlSession.commit();
		}finally{
			sqlSession.close();
		}
		// Success means exactly one row changed; an id that matches nothing, or matches several
		// rows, gives false.
		if(ret==1){
			return true;
			}else{
				return false;
			}
	}

	public boolean save(ExpGisLastestimeRecord r){
		SqlSession sqlSession = this.getSqlSession();
		int i=0;
		try{
				
		 i= sqlSession.insert(
								"expGisLastestimeRecord.insert", r);
				sqlSession.commit();
		}finally{
			sqlSession.close();
		}
		if(i==1){
			return true;
		}else{
			return false;
		}
		
	}
    /**
     * Always ends by throwing an ExpException with code "950", after printing the stack trace and
     * writing it to the log file.
     */
    public void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null, "本地库执行出错");
	}    
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// The DDL runs through selectOne and its result is ignored.
			sqlSession.selectOne("expGisLastestimeRecord.createTable", param);
		} catch (Exception e) {			
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	public int tableExist(Map params) throws  ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// The schema is added to the caller's map before the query, so the map is changed as a
			// side effect.
			this.addDBSchema(params);
			// A null count fails when unboxed and is reported as an ExpException like any other
			// error.
			return (Integer) sqlSession.selectOne("expGisLastestimeRecord.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}
}
