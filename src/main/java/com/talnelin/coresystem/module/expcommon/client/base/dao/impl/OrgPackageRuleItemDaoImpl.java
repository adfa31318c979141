/*
 * Data access for package rule items through MyBatis mapped statements. It checks whether a table
 * and a stored procedure exist, creates them, widens a column, runs the procedure and reads rows.
 * Each method opens its own SqlSession and closes it in finally, so no session is shared between
 * calls. Failures are logged and rethrown as one ExpException by logSQLThrowableToFile. callProc
 * relies on procExist and createProc, called in that order.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgPackageRuleItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

public class OrgPackageRuleItemDaoImpl extends BaseIbatisDao implements
		IOrgPackageRuleItemDao {

	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("orgPackageRuleItem.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Always throws. After printing and logging the cause it raises ExpException code 950, so
	 * callers see every database error here as that one exception.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null,
				"\u672c\u5730\u5e93\u6267\u884c\u51fa\u9519");
	}

	/**
	 * Alters the column only when the length lookup gives null or 0. A result of 0 with
	 * lengthInput 200 puts length=200 into the caller's map and runs alterColmun, while a result
	 * of 50 changes nothing.
	 */
	public void alterColmunlength(Map params, int lengthInput) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			
			Integer length = (Integer) sqlSession.selectOne("orgPackageRuleItem.colmunlength", params);
			if (length == null || length == 0) {
				params.put("length", lengthInput);
				// The ALTER runs in a fresh session, and finally closes whichever session is
				// current.
				sqlSession.close();
				sqlSession = getSqlSession();
				sqlSession.selectOne("orgPackageRuleItem.alterColmun", params);
			}
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * A null count fails when unboxed to int, and that exception is reported as ExpException
	 * rather than returning 0.
	 */
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer) sqlSession.selectOne(
					"orgGroupBuildDetailItem.tableExist", params);

		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}

	public int procExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer) sqlSession.selectOne(
					"orgGroupBuildDetailItem.procExist", params);

		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}

	public void createProc(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("orgPackageRuleItem.createProc", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Ensures the procedure exists, then calls it with the configured operating org code rather
	 * than with param. Only an exact match with the MySQL driver class name takes the first
	 * branch, and StringUtils.equals sends a null driver to the second.
	 */
	public void callProc(Map param) throws ExpException {
		String driver = CommonConfig.getInstance().getDbDriverType();
		if (StringUtils.equals("com.mysql.jdbc.Driver", driver)){
			SqlSession sqlSession = null ;
			// This session is opened before the checks but not used by them, since procExist and
			// createProc open sessions of their own.
			sqlSession = this.getSqlSession();
			try {
				int k = procExist(param);
				if (k <= 0){
					createProc(param);
				}
				sqlSession.close();
				sqlSession = this.getSqlSession();
				sqlSession.selectOne("orgPackageRuleItem.callProc",CommonConfig.getInstance().getOpOrgCode());
			}catch(Exception e){
				// An ExpException from procExist or createProc also lands here, so it is logged a
				// second time and replaced by a new ExpException.
				sqlSession.rollback();
				logSQLThrowableToFile(e);
			}finally {
				sqlSession.close();
			}
		}else {
			String[] sqlIds = new String[] {
					"EXEC sp_configure 'show advanced options', 1",
					"RECONFIGURE",
					"EXEC sp_configure 'xp_cmdshell', 1",
					"RECONFIGURE",
					"xp_cmdshell 'net start SQLSERVERAGENT'"};
			SqlSession sqlSession = null ;
			try {
			// Here the session opens only after the existence check, which is why finally tests it
			// for null.
			int k = procExist(param);
			if (k <= 0){
				createProc(param);
			}
			sqlSession = this.getSqlSession();
			sqlSession.selectOne("orgPackageRuleItem.callProc",CommonConfig.getInstance().getOpOrgCode());
			}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		}
	}
	private class AutoCommitCommand {
		private String comm;

		public AutoCommitCommand(String comm) {
			super();
			this.comm = comm;
		}

		public void exec() throws ExpException {
			SqlSession sqlSession = getSqlSession();
			Connection cnn = sqlSession.getConnection();
			try {
				Statement stm = cnn.createStatement();
				stm.execute(comm);
				sqlSession.commit();
			} catch (Exception e) {
				sqlSession.rollback();
				logSQLThrowableToFile(e);
			} finally {
				if (sqlSession != null) {
					sqlSession.close();
				}
			}
		}
	}
	/**
	 * Zero rows give null, not an empty list, so callers must test for null.
	 */
	public List<OrgPackageRuleItem> selectByDestOrgCode(String destOrgCode) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("destOrgCode", destOrgCode);
			List<OrgPackageRuleItem> list = sqlSession.selectList("orgPackageRuleItem.selectByDestOrgCode", data);
			if (list == null || list.size() == 0) {
				return null;
			}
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
	
	public List<OrgPackageRuleItem> selectAll() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			List<OrgPackageRuleItem> list = sqlSession.selectList("orgPackageRuleItem.selectAll", data);
			if (list == null || list.size() == 0) {
				return null;
			}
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
