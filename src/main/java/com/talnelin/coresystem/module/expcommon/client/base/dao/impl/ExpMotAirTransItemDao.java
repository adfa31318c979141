/*
 * Runs the expMotAirTransItem mapper statements against the local database, opening one MyBatis
 * SqlSession per call: a table-existence count, table and index creation, an insert, a lookup by
 * waybill and op code, and two updates. Each method opens a session from the base DAO and runs one
 * statement. Write methods then commit. Every method closes the session in finally, so the session
 * is released whether or not the statement failed. Any exception is logged by the shared helper
 * and replaced by ExpException code 950, including one thrown while opening the session, so
 * callers deal with a single error type.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpMotAirTransItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * DAO of the air/motor transit records (T_EXP_WAYBILL_TRANSIT, statements of the
 * expMotAirTransItem mapper). SyncManager creates the table and its indexes by reflection.
 */
public class ExpMotAirTransItemDao extends BaseIbatisDao implements IExpMotAirTransItemDao {

	/**
	 * Returns the count the statement selects. A null result fails the Integer unboxing, and the
	 * catch turns that into ExpException like any other failure. Only this method passes its map
	 * through addDBSchema before running its statement.
	 */
	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer) sqlSession.selectOne("expMotAirTransItem.tableExist", params);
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
	 * The caller's map goes to the DDL statement as it is. Unlike tableExist there is no
	 * addDBSchema call, and unlike the write methods there is no commit.
	 */
	@Override
	public void createTable(Map parameter) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expMotAirTransItem.createTable", parameter);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * This method and the CREATE_TIME variant pass no parameters, so each index statement must be
	 * complete in the mapper. Call them after the table exists, since both target it.
	 */
	@Override
	public void createIndexOn_WAYBILL_NO() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expMotAirTransItem.createIndexOn_WAYBILL_NO");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public void createIndexOn_CREATE_TIME() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expMotAirTransItem.createIndexOn_CREATE_TIME");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public void insertItem(Map mapBean) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.insert("expMotAirTransItem.insert", mapBean);
			// commit(true) forces a commit even when MyBatis recorded no change. If an exception
			// is thrown before this line, nothing is committed and close discards the session.
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Returns the first record of the waybill with the given op code, or null.
	 */
	@Override
	public ExpOpRecordHandon selectById(String waybillNo, int coreOpCode) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("waybillNo", waybillNo);
			// The op code is boxed so the map holds an Integer for the statement's opCode
			// parameter.
			params.put("opCode", Integer.valueOf(coreOpCode));
			List list = sqlSession.selectList("expMotAirTransItem.selectById", params);
			// A null list and an empty list both give null. When several rows match, only the
			// first element of the returned list is used.
			if (list == null || list.size() == 0) {
				return null;
			}
			return (ExpOpRecordHandon) list.get(0);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return null;
	}

	@Override
	public void updateMemoByUUID(String memo, String uuid) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("memo", memo);
			params.put("uuid", uuid);
			sqlSession.update("expMotAirTransItem.updateMemoByUUID", params);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public void updateUpLoadingFlagByUUID(String upLoadingFlag, String uploadTime,
			String layNumber) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map<String, Object> params = new HashMap<String, Object>();
			// All three values reach the mapper as strings, uploadTime included, so the caller
			// supplies its text format.
			params.put("upLoadingFlag", upLoadingFlag);
			params.put("uploadTime", uploadTime);
			params.put("layNumber", layNumber);
			sqlSession.update("expMotAirTransItem.updateUpLoadingFlagByUUID", params);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Always throws: it logs the throwable, then raises ExpException with code 950 and a fixed
	 * local-database error message. The callers' finally blocks still run, so the session is
	 * closed before the exception leaves the DAO.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}
}
