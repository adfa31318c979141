/*
 * Data access for the line/frequency check table through MyBatis. Every method opens its own
 * SqlSession, runs one mapper statement and closes the session in finally; insert and
 * updateDepartInfo commit before returning. Any failure is written to the log file and turned into
 * an ExpException by logSQLThrowableToFile, so callers never get a count or null in place of an
 * error.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpLineFrequencyCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLineFrequencyCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * DAO of the waybill line/frequency check table (T_EXP_LINE_FREQUENCY_CHECK, statements of the
 * expLineFrequencyCheckItem mapper). SyncManager creates the table and indexes and runs
 * checkDataClearJob by reflection.
 */
public class ExpLineFrequencyCheckItemDaoImpl extends BaseIbatisDao implements IExpLineFrequencyCheckItemDao {

	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			// The cast unboxes the mapper's count; a null result throws NullPointerException here,
			// which the catch turns into ExpException.
			return (Integer) sqlSession.selectOne("expLineFrequencyCheckItem.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		// Needed only by the compiler: the try either returns or its catch rethrows through
		// logSQLThrowableToFile, so a failure never yields 0.
		return 0;
	}

	@Override
	public void createTable(Map parameter) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// Table creation goes through selectOne with no commit, unlike insert and
			// updateDepartInfo.
			sqlSession.selectOne("expLineFrequencyCheckItem.createTable", parameter);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public void createWaybillNoIndex() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expLineFrequencyCheckItem.createWaybillNoIndex");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public void createLineNoIndex() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expLineFrequencyCheckItem.createLineNoIndex");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public void createFrequencyNoIndex() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expLineFrequencyCheckItem.createFrequencyNoIndex");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public void createCreateTimeIndex() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expLineFrequencyCheckItem.createCreateTimeIndex");
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public int insert(ExpLineFrequencyCheckItem item) throws ExpException {
		int count = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			count = sqlSession.insert("expLineFrequencyCheckItem.insert", item);
			// commit(true) forces the commit whether or not MyBatis counts the session as dirty;
			// closing the session without a commit would roll the insert back.
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return count;
	}

	@Override
	public ExpLineFrequencyCheckItem selectByFrequencyNo(String frequencyNo) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// selectList instead of selectOne, so several rows with the same frequencyNo do not
			// raise an error; the first row in the statement's order is returned.
			List list = sqlSession.selectList("expLineFrequencyCheckItem.selectByFrequencyNo", frequencyNo);
			if (list == null || list.size() == 0) {
				return null;
			}
			return (ExpLineFrequencyCheckItem) list.get(0);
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
	public List<ExpLineFrequencyCheckItem> selectByLineNo(String lineNo) throws ExpException {
		SqlSession sqlSession = null;
		// Created before the query so a lookup with no rows returns an empty list, never null.
		List<ExpLineFrequencyCheckItem> result = new ArrayList<ExpLineFrequencyCheckItem>();
		try {
			sqlSession = getSqlSession();
			List list = sqlSession.selectList("expLineFrequencyCheckItem.selectByLineNo", lineNo);
			if (list != null) {
				for (Object o : list) {
					result.add((ExpLineFrequencyCheckItem) o);
				}
			}
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return result;
	}

	@Override
	public int updateDepartInfo(String frequencyNo, String waybillNo, String cus_name, Date entrustTime) throws ExpException {
		int count = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("frequencyNo", frequencyNo);
			params.put("waybillNo", waybillNo);
			// The mapper sees the customer name under the key "cusName", not the parameter's own
			// spelling.
			params.put("cusName", cus_name);
			params.put("entrustTime", entrustTime);
			count = sqlSession.update("expLineFrequencyCheckItem.updateDepartInfo", params);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return count;
	}

	/**
	 * Makes sure the job that clears old rows of the table exists (called by SyncManager).
	 */
	public void checkDataClearJob() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("expLineFrequencyCheckItem.checkDataClearJob");
			// A plain commit, not commit(true); this is also the only method here that rolls back
			// on failure before the error is logged and rethrown.
			sqlSession.commit();
		} catch (Exception e) {
			if (sqlSession != null) {
				sqlSession.rollback();
			}
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		ExpCommonUtils.logThrowableToFile(e);
		// Always throws; the original exception reaches only the log file, since it is not passed
		// to ExpException, and callers get an ExpException built from "950", null and a fixed
		// message.
		throw new ExpException("950", null, "本地库执行出错");
	}
}
