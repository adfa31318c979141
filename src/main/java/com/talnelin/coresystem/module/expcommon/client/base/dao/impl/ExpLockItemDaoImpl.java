/*
 * MyBatis data access for the lock table, built like the other DAO here: one SqlSession per call,
 * closed in finally, writes committed with commit(true), and every failure logged and rethrown as
 * ExpException through logSQLThrowableToFile.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpLockItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLockItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.Map;

import org.apache.ibatis.session.SqlSession;

/**
 * DAO of the lock table (T_EXP_LOCK, statements of the expLockItem mapper). lock and unlock are
 * conditional updates: the returned row count tells whether the lock was taken or released.
 */
public class ExpLockItemDaoImpl extends BaseIbatisDao implements IExpLockItemDao {

	@Override
	public int lock(ExpLockItem item, int version) throws ExpException {
		int count = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// ExpLockServiceImpl passes the lock's lifetime in minutes here; an expired lock may be taken
			item.setLockMin(version);
			count = sqlSession.update("expLockItem.lock", item);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		// A count of 0 means no row met the statement's condition; a database error never shows up
		// as 0, since it is rethrown.
		return count;
	}

	@Override
	public int unlock(ExpLockItem item) throws ExpException {
		int count = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			count = sqlSession.update("expLockItem.unlock", item);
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
	public int insert(ExpLockItem item) throws ExpException {
		int count = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			count = sqlSession.insert("expLockItem.insert", item);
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
	public int tableExist(Map<String, String> params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			// Unboxes the mapper's result; a null count becomes a NullPointerException and then an
			// ExpException.
			return (Integer) sqlSession.selectOne("expLockItem.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}

	@Override
	public void createLockTable(Map<String, String> parameter) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// Table creation runs through selectOne and is not committed here.
			sqlSession.selectOne("expLockItem.createLockTable", parameter);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	@Override
	public ExpLockItem getLockItemByType(String type) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// selectOne gives null when no row has this type and throws TooManyResultsException
			// when several do, which the catch turns into ExpException.
			return (ExpLockItem) sqlSession.selectOne("expLockItem.getLockItemByType", type);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		// Needed only by the compiler; failures leave through the exception thrown in the catch.
		return null;
	}

	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}
}
