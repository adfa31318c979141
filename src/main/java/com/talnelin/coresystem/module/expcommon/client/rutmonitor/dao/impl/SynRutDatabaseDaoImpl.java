/*
 * Makes sure the local database has the housekeeping procedures and scheduled jobs that delete
 * container and waybill-route history. For drivers other than MySQL it first runs fixed
 * server-configuration commands one by one through AutoCommitCommand. It then checks three
 * procedures by name, creates any that are missing and runs the job check, all on one session
 * committed at the end. The MySQL path does the same for two procedures, passing each name in a
 * map that addDBSchema also fills, and checks two named jobs. A failure in checkRutJob's own
 * session rolls back and ends in ExpException code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.ISynRutDatabaseDao;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.Connection;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

@Singleton
public class SynRutDatabaseDaoImpl extends BaseIbatisDao implements
		ISynRutDatabaseDao {

	private static final Log logger = LogFactory
			.getLog(SynRutDatabaseDaoImpl.class);

	/**
	 * 用于执行自动提交模式的SQL语句
	 * 
	 */
	private class AutoCommitCommand {
		private String comm;

		public AutoCommitCommand(String comm) {
			this.comm = comm;
		}

		/**
		 * Runs the raw text through a plain JDBC statement on the session's connection instead of
		 * a mapped statement. Each command gets its own session, and a failure throws, so the loop
		 * in checkRutJob stops at the first failing command.
		 */
		public void exec() throws ExpException {
			SqlSession sqlSession = SynRutDatabaseDaoImpl.this.getSqlSession();
			Connection cnn = sqlSession.getConnection();
			try {

				cnn.createStatement().execute(comm);
				sqlSession.commit();
			} catch (Exception e) {
				sqlSession.rollback();
				logger.debug("fail to run " + comm, e);
				logSQLThrowableToFile(e);
			} finally {
				if (sqlSession != null)
					sqlSession.close();
			}
		}
	}

	@Override
	public void checkRutJob() throws ExpException {
		String driver = CommonConfig.getInstance().getDbDriverType();
		if (!StringUtils.equals("com.mysql.jdbc.Driver", driver)) {
			// Order matters: xp_cmdshell can only be switched on after advanced options are shown,
			// and each RECONFIGURE applies the preceding change before the next step runs.
			String[] sqlIds = {
					"EXEC sp_configure 'show advanced options', 1",
					"RECONFIGURE", "EXEC sp_configure 'xp_cmdshell', 1",
					"RECONFIGURE", "xp_cmdshell 'net start SQLSERVERAGENT'" };
			for (String sql : sqlIds) {
				new AutoCommitCommand(sql).exec();
			}

			SqlSession sqlSession = getSqlSession();
			try {
				Integer count;
				// createJobCreator
				count = (Integer) sqlSession.selectOne(
						"synRutDatabase.checkProc", "dbo.p_createjob");
				// A null count fails the unboxing here and is rolled back as an error instead of
				// being treated as a missing procedure.
				if (count.intValue() < 1)
					sqlSession.selectOne("synRutDatabase.createJobCreator");
				
				// for container history deleting
				count = (Integer) sqlSession.selectOne(
						"synRutDatabase.checkProc",
						"dbo.p_house_keeping_container");
				if (count.intValue() < 1)
					sqlSession.selectOne("synRutDatabase.createProcForContainer");
				
				// for waybills history deleting
				count = (Integer) sqlSession.selectOne(
						"synRutDatabase.checkProc",
						"dbo.p_house_keeping_waybill");
				if (count.intValue() < 1)
					sqlSession.selectOne("synRutDatabase.createProcForWaybill");
				
				sqlSession.selectOne("synRutDatabase.checkJobs");
				sqlSession.commit();
			} catch (Exception e) {
				sqlSession.rollback();
				logSQLThrowableToFile(e);
			} finally {
				sqlSession.close();
			}
		} else {
			SqlSession sqlSession = getSqlSession();
			try {
				HashMap params = new HashMap();
				Integer count;
				addDBSchema(params);
				// for container history deleting
				params.put("proc_name", "p_house_keeping_container");
				count = (Integer) sqlSession.selectOne(
						"synRutDatabase.checkProc", params);
				if (count.intValue() < 1)
					sqlSession.selectOne("synRutDatabase.createProcForContainer");

				// for waybills history deleting
				params.put("proc_name", "p_house_keeping_waybill");
				count = (Integer) sqlSession.selectOne(
						"synRutDatabase.checkProc", params);
				if (count.intValue() < 1)
					sqlSession.selectOne("synRutDatabase.createProcForWaybill");
					
				sqlSession.selectOne("synRutDatabase.checkJob_DELETE_CONTAINER_HISTORY");
				sqlSession.selectOne("synRutDatabase.checkJob_DELETE_WAYBILL_ROUTE_HISTORY");


				// This single commit covers both procedure creations and both job checks made on
				// this session.
				sqlSession.commit();
			} catch (Exception e) {
				sqlSession.rollback();
				logSQLThrowableToFile(e);
			} finally {
				sqlSession.close();
			}
		}

	}

	@Override
	public void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

}
