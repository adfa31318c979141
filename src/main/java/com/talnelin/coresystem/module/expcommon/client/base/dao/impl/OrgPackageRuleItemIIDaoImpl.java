/*
 * Counterpart DAO for the II variant of package rule items, where each method opens a MyBatis
 * SqlSession, runs one mapped statement and closes the session in finally. Most statement ids come
 * from the orgPackageRuleItemII namespace. The existence checks use orgGroupBuildDetailItemII and
 * the column-length lookup uses orgPackageRuleItem. Caught failures are logged and turned into one
 * ExpException by logSQLThrowableToFile. callProc chains procExist, createProc and the procedure
 * call in that order, each step in its own session.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IOrgPackageRuleItemIIDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItemII;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

public class OrgPackageRuleItemIIDaoImpl extends BaseIbatisDao implements
		IOrgPackageRuleItemIIDao {

	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			sqlSession.selectOne("orgPackageRuleItemII.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Never returns normally: it prints the stack trace, writes it to the log file through
	 * ExpCommonUtils, then throws ExpException code 950.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null,
				"\u672c\u5730\u5e93\u6267\u884c\u51fa\u9519");
	}

	/**
	 * Alters the II column only when the length lookup yields null or 0. A null lookup with
	 * lengthInput 64 puts length=64 into params and runs orgPackageRuleItemII.alterColmun, while a
	 * lookup of 32 changes nothing.
	 */
	public void alterColmunlength(Map params, int lengthInput) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			
			// The length is read with the orgPackageRuleItem namespace statement, not the II one.
			Integer length = (Integer) sqlSession.selectOne("orgPackageRuleItem.colmunlength", params);
			if (length == null || length == 0) {
				params.put("length", lengthInput);
				sqlSession.close();
				sqlSession = getSqlSession();
				sqlSession.selectOne("orgPackageRuleItemII.alterColmun", params);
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
	 * A null count cannot be unboxed to int, so that case is reported as ExpException instead of
	 * returning 0.
	 */
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer) sqlSession.selectOne(
					"orgGroupBuildDetailItemII.tableExist", params);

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
	 * Uses the procExistII statement, and a result of 0 or less makes callProc create the
	 * procedure.
	 */
	public int procExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer) sqlSession.selectOne(
					"orgGroupBuildDetailItemII.procExistII", params);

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
			sqlSession.selectOne("orgPackageRuleItemII.createProc", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
	
	/**
	 * Ensures the II procedure exists, then calls it with the operating org code from CommonConfig
	 * rather than with param. Only an exact match with the MySQL driver class name selects the
	 * first branch, and a null or any other driver goes to the second.
	 */
	public void callProc(Map param) throws ExpException {
		
		String driver = CommonConfig.getInstance().getDbDriverType();
		if (StringUtils.equals("com.mysql.jdbc.Driver", driver)){
			SqlSession sqlSession = this.getSqlSession();
			try {
				// procExist passes param through addDBSchema, and createProc then receives that
				// same map.
				int k = this.procExist(param);
				if (k <= 0){
					this.createProc(param);
				}
				sqlSession.close();
				sqlSession = this.getSqlSession();
				sqlSession.selectOne("orgPackageRuleItemII.callProc",CommonConfig.getInstance().getOpOrgCode());
			}catch(Exception e){
				// Rolls back this session, then rethrows as ExpException. An ExpException already
				// raised by procExist or createProc is logged again here.
				sqlSession.rollback();
				logSQLThrowableToFile(e);
			}finally{
				sqlSession.close();
			}
		}else {
			String[] sqlIds = new String[] {
					"EXEC sp_configure 'show advanced options', 1",
					"RECONFIGURE",
					"EXEC sp_configure 'xp_cmdshell', 1",
					"RECONFIGURE",
					"xp_cmdshell 'net start SQLSERVERAGENT'"};
		
		// Stays null until the checks succeed, so finally closes only a session that was actually
		// opened.
		SqlSession sqlSession =null;
			try {
				int k = this.procExist(param);
				if (k <= 0){
					this.createProc(param);
				}
				sqlSession = this.getSqlSession();
				sqlSession.selectOne("orgPackageRuleItemII.callProc",CommonConfig.getInstance().getOpOrgCode());
			}catch(Exception e){
				logSQLThrowableToFile(e);
			}finally {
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
	 * destOrgCode goes into the map as given, and zero rows return null instead of an empty list.
	 */
	public List<OrgPackageRuleItemII> selectByDestOrgCode(String destOrgCode) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("destOrgCode", destOrgCode);
			List<OrgPackageRuleItemII> list = sqlSession.selectList("orgPackageRuleItemII.selectByDestOrgCode", data);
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
	
	public List<OrgPackageRuleItemII> selectAll() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			List<OrgPackageRuleItemII> list = sqlSession.selectList("orgPackageRuleItemII.selectAll", data);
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
