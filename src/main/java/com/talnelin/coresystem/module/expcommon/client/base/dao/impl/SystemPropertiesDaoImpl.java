/*
 * Reads and writes system property rows in the local database through named MyBatis statements in
 * the systemProperties namespace: it checks for and creates the table, inserts a row and reads one
 * row by key. Each method opens its own SqlSession and closes it in finally, so no session is
 * shared between calls. Every failure goes to logSQLThrowableToFile, which logs it and rethrows it
 * as ExpException code 950, so callers get an exception instead of the zero or null fallback.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ISystemPropertiesDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.SystemProperties;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@Singleton
public class SystemPropertiesDaoImpl extends BaseIbatisDao implements ISystemPropertiesDao {

	@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			 sqlSession = getSqlSession();
			 addDBSchema(params);
			 // A null count fails unboxing here and comes back to the caller as the 950 exception.
			 return ((Integer) sqlSession.selectOne("systemProperties.tableExist",params)).intValue();
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return 0;
	}

	@SuppressWarnings("rawtypes")
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// The DDL is run through selectOne, and no commit follows it.
			sqlSession.selectOne("systemProperties.createTable",param);
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
	}

	@SuppressWarnings("rawtypes")
	public int insert(Map param) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert("systemProperties.insert", param);
			// commit(true) forces the commit even when the session is not marked dirty.
			sqlSession.commit(true);
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
		return insertCount;
	}

	@SuppressWarnings("unchecked")
	public SystemProperties selectByKey(String key) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("key",key);
			List list = sqlSession.selectList("systemProperties.selectByKey",data);
			// No matching row gives null; if several rows match, only the first is used.
			if(list == null || list.size() == 0){
				return null;
			}
			return (SystemProperties) list.get(0);
		} catch (Exception ce) {
			logSQLThrowableToFile(ce);
			return null;
		} finally {
			if(sqlSession != null) sqlSession.close();
		}
	}
	
	/**
	 * Never returns normally: it always ends by throwing ExpException code 950 with a fixed
	 * message.
	 */
	private void logSQLThrowableToFile(Throwable tx) throws ExpException{
		tx.printStackTrace();
		ExpCommonUtils.logThrowableToFile(tx);
		throw new ExpException("950", null, "本地库执行出错");
	}
}
