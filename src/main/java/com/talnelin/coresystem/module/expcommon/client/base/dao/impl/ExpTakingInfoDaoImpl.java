/*
 * Reads and writes ExpTakingInfo rows through the expTakingInfo MyBatis mapped statements: table
 * check and creation, list queries, two updates, a delete and an insert. Each call opens its own
 * SqlSession, runs one statement, forces a commit after writes and closes the session in finally.
 * The map-based methods pass their params through the inherited addDBSchema first, while the
 * object-based update and insert do not. Every exception goes to logSQLThrowableToFile, which
 * always throws ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpTakingInfoDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTakingInfo;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExpTakingInfoDaoImpl extends  BaseIbatisDao implements IExpTakingInfoDao{

	/**
	 * The count is unboxed from Integer, so a null result throws inside the try and ends as
	 * ExpException.
	 */
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			int count = (Integer) sqlSession.selectOne(
					"expTakingInfo.tableExist", params);
			return count;
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}
	
	/**
	 * The statement runs through selectOne with its result discarded and no commit; param does not
	 * go through addDBSchema.
	 */
	public void createTable(Map param)throws ExpException{
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expTakingInfo.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * The list comes back from MyBatis as is, so a query with no rows gives an empty list, not
	 * null.
	 */
	@Override
	public List<ExpTakingInfo> selectList(HashMap params) throws ExpException {
		// The session is opened once in the try block and closed in the finally block, so one
		// session is obtained per call.
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			List<ExpTakingInfo> list = sqlSession.selectList("expTakingInfo.selectList", params);
			return list;
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		
		return null;
	}
	/**
	 * takingInfo is the parameter object and skips addDBSchema; the result is the number of rows
	 * the updateExpTakingInfo statement changed.
	 */
	@Override
	public int updateExpTakingInfo(ExpTakingInfo takingInfo)
			throws ExpException {
		SqlSession sqlSession = null;
		 int updateCount=0;
		try {
			sqlSession = getSqlSession();
			 updateCount = Integer.valueOf(sqlSession.update("expTakingInfo.updateExpTakingInfo", takingInfo));
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return updateCount;
	}

	/**
	 * Though it shares the name of the object overload, this one runs the
	 * updateExpTakingInfoStatus statement with params that have gone through addDBSchema.
	 */
	@Override
	public int updateExpTakingInfo(HashMap params) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount=0;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			updateCount = Integer.valueOf(sqlSession.update("expTakingInfo.updateExpTakingInfoStatus", params));
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return updateCount;
	}

	/**
	 * The delete statement is run through insert(); MyBatis executes any mapped write this way and
	 * returns its affected-row count, so the value is the number of deleted rows.
	 */
	@Override
	public int deleteExpTakingInfo(HashMap params) throws ExpException {
		SqlSession sqlSession = null;
		 int updateCount=0;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			updateCount = Integer.valueOf(sqlSession.insert("expTakingInfo.deleteExpTakingInfo", params));
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return updateCount;
	}

	/**
	 * Unlike the other DAOs this one is public; it prints and logs e, then always throws
	 * ExpException with code 950 without attaching e.
	 */
	public void logSQLThrowableToFile(Throwable e) throws ExpException{
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null,"本地库执行出错");
	}
	/**
	 * Inserts takingInfo as given, commits with force and returns the inserted-row count.
	 */
	@Override
	public int isertExpTakingInfo(ExpTakingInfo takingInfo)
			throws ExpException {
		SqlSession sqlSession = null;
		 int updateCount=0;
		try {
			sqlSession = getSqlSession();
			 updateCount = Integer.valueOf(sqlSession.insert("expTakingInfo.insertExpTakingInfo", takingInfo));
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return updateCount;
	}

	/**
	 * The rows are returned as MyBatis yields them, and an empty result stays an empty list.
	 */
	@Override
	public List<ExpTakingInfo> selectListByWaybill(HashMap params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			List<ExpTakingInfo> list = sqlSession.selectList("expTakingInfo.selectListByWaybill", params);
			return list;
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		
		return null;
	}

	/**
	 * The selectListByWaybillNO statement yields one String per row, returned without conversion.
	 */
	@Override
	public List<String> selectListByWaybillNO(HashMap params)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			List<String> list = sqlSession.selectList("expTakingInfo.selectListByWaybillNO", params);
			return list;
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		
		return null;
	}

}
