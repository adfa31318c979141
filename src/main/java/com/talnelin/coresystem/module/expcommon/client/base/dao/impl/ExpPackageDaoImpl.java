/*
 * Reads and writes package records in the local database through MyBatis mapped statements in the
 * expPackageInfo namespace. Every method opens its own SqlSession from the inherited
 * getSqlSession, runs one statement and closes the session in finally, so the Guice singleton
 * keeps no state between calls. All methods except createTable pass their parameter map through
 * the inherited addDBSchema before running the statement. The update and insert methods force a
 * commit before returning the row count the statement reports. Any exception goes to
 * logSQLThrowableToFile, which turns it into an ExpException with code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpPackageDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpPackageInfo;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

@SuppressWarnings("all")
@Singleton
public class ExpPackageDaoImpl extends BaseIbatisDao implements IExpPackageDao {

	@Override
	public List<ExpPackageInfo> selecList(HashMap params)throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			addDBSchema(params);
			// Returns the rows exactly as the mapped select gives them. A failure reaches the
			// caller as ExpException 950, not as a null result.
			return sqlSession.selectList("expPackageInfo.selectList",params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if(sqlSession != null)
				sqlSession.close();
		}
		
		return null;
	}

	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			// The mapped statement is run through selectOne only for its effect, and its result is
			// discarded. No commit is made, and param goes to MyBatis without the addDBSchema step
			// the other methods use.
			sqlSession.selectOne("expPackageInfo.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
		
	}

	/**
	 * Prints the stack trace, writes the throwable to the log file, then always throws
	 * ExpException 950. Because of this, every catch block that calls it leaves the method by that
	 * exception.
	 */
	public void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null,"本地库执行出错");
	}
	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession ss = null;
		try {
			ss = getSqlSession();
			addDBSchema(params);
			// The Integer is unboxed to the int return value, so a null result from the statement
			// raises NullPointerException inside the try. The catch then reports it as error 950.
			return (Integer) ss.selectOne("expPackageInfo.tableExist",params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (ss != null) {
				ss.close();
			}
		}
		
		return 0;
	}

	@Override
	public int updateExpPackageInfo(HashMap params) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try {
			sqlSession = this.getSqlSession();
			addDBSchema(params);
			updateCount = (Integer)sqlSession.update("expPackageInfo.updateExpPackage",params);
			// commit(true) forces the commit whether or not MyBatis has marked the session dirty.
			// The count is returned only after the commit succeeds.
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
		
		return updateCount;
	}

	@Override
	public int updateExpPackageInfos(HashMap params) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try {
			sqlSession = this.getSqlSession();
			addDBSchema(params);
			// Follows the same flow as updateExpPackageInfo but runs updateExpPackages, and
			// returns the total rows that statement reports.
			updateCount =(Integer)sqlSession.update("expPackageInfo.updateExpPackages",params);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
		
		return updateCount;
	}

	@Override
	public int insertExpPackageInfos(HashMap params) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try {
			sqlSession = this.getSqlSession();
			addDBSchema(params);
			// The returned count is what the mapped insert reports. For example, a statement that
			// adds two rows returns 2.
			updateCount =(Integer)sqlSession.insert("expPackageInfo.insertPackageRecord",params);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
		
		return updateCount;
	}

	@Override
	public int deleteExpPackageInfos(HashMap params) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try {
			sqlSession = this.getSqlSession();
			addDBSchema(params);
			updateCount =(Integer)sqlSession.insert("expPackageInfo.deleteExpPackageInfos",params);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
		
		return updateCount;
	}

	@Override
	public List<ExpPackageInfo> selecListByWaybill(HashMap params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			addDBSchema(params);
			// Same session pattern as selecList. Here the rows map to ExpPackageInfo, while
			// selecListByWaybillNo below returns a list of strings.
			return sqlSession.selectList("expPackageInfo.selecListByWaybill",params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if(sqlSession != null)
				sqlSession.close();
		}
		
		return null;
	}

	@Override
	public List<String> selecListByWaybillNo(HashMap params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			addDBSchema(params);
			return sqlSession.selectList("expPackageInfo.selecListByWaybillNo",params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if(sqlSession != null)
				sqlSession.close();
		}
		
		return null;
	}

}
