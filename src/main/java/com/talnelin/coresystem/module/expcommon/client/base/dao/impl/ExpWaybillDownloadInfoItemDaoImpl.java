/*
 * Stores, reads and maintains the local database's waybill download records through MyBatis mapped
 * statements in the expWaybillDownloadInfoItem namespace. It also checks and changes that table's
 * schema (table, column, index, procedure) and sets up the cleanup and download jobs. Each public
 * method opens its own session from the base DAO, runs one or a few statements, commits where it
 * writes, and closes the session in finally. Every caught failure goes to logSQLThrowableToFile,
 * which always throws ExpException 950, so a default return value such as 0 or null is never seen
 * on an error path. Server data enters through insertFromServer, which feeds the batch insert.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillDownloadInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * 本地库运单下载信息数据访问
 */
@Singleton
public class ExpWaybillDownloadInfoItemDaoImpl extends BaseIbatisDao implements
		IExpWaybillDownloadInfoItemDao {

	/**
	 * Inserts one record and commits with force set to true. The returned count comes from the
	 * mapped insert; on failure the exception is rethrown as ExpException, so the 0 default is not
	 * returned.
	 */
	@Override
	public int insert(ExpWaybillDownloadInfoItem wi) throws ExpException {
		SqlSession session = null;
		int t = 0;
		try {
			session = this.getSqlSession();
			t = session.insert(
					"expWaybillDownloadInfoItem.insert",
					wi);
			session.commit(true);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
		return t;
	}

	/**
	 * Updates the row matched by the updateById statement and returns the affected count. This
	 * method catches Throwable rather than Exception, so Errors are also turned into ExpException
	 * 950.
	 */
	@Override
	public int update(ExpWaybillDownloadInfoItem wi) throws ExpException {
		SqlSession session = null;
		int t = 0;
		try {
			session = this.getSqlSession();
			t = session
					.update("expWaybillDownloadInfoItem.updateById",
							wi);
			session.commit(true);
		} catch (Throwable e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
		return t;
	}

	/**
	 * The id is passed under the key waybillNo. With several matching rows only the first is
	 * returned; with none the result is null, not an exception.
	 */
	@Override
	public ExpWaybillDownloadInfoItem selectById(String id)
			throws ExpException {
		ExpWaybillDownloadInfoItem wi = null;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			HashMap params = new HashMap();
			params.put("waybillNo", id);
			List list = sqlSession
					.selectList(
							"expWaybillDownloadInfoItem.selectById",
							params);
			if (list == null || list.size() == 0) {
				
			} else {
				wi = (ExpWaybillDownloadInfoItem) list.get(0);
			}
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return wi;
	}

	/**
	 * Prints the stack trace, writes it to the log file, then always throws, so no code after a
	 * call to this method runs. The original exception is not attached to the thrown ExpException.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null,
				"本地库执行出错");
	}

	/**
	 * A null list returns 0 without opening a session. Null entries are skipped. An entry whose
	 * property copy fails only has its stack trace printed and is dropped, while the others go on.
	 * For example, three entries with one null and one failed copy pass one record to
	 * insert(List).
	 */
	@Override
	public int insertFromServer(List<ISynchronize> list) throws ExpException {
		int r = 0;
		if (list != null) {
			List<ExpWaybillDownloadInfoItem> dataList = new ArrayList<ExpWaybillDownloadInfoItem>();
			for (ISynchronize synchronize : list) {
				if (synchronize == null) {
					continue;
				}
				ExpWaybillDownloadInfoItem domain = new ExpWaybillDownloadInfoItem();
				try {
					BeanUtils.copyProperties(domain, synchronize);
					dataList.add(domain);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// An empty dataList still opens a session and commits, returning 0.
			r = this.insert(dataList);
		}
		return r;
	}
	
	/**
	 * Works as an upsert per record: each item's existing row is deleted through the same delete
	 * statement used by deleteExpWaybillDownloadInfoItem, then inserted again. The return value
	 * counts only inserted rows.
	 */
	@Override
	public int insert(List<ExpWaybillDownloadInfoItem> waybillParams) throws ExpException {
		SqlSession session = null;
		int t = 0;
		try {
			session = this.getSqlSession();
			if(waybillParams!=null){
				for(ExpWaybillDownloadInfoItem item:waybillParams){
					// 先删除旧记录再插入
					session.delete("expWaybillDownloadInfoItem.delete", item);
					t+=session.insert("expWaybillDownloadInfoItem.insert",item);
					// The Berkeley DB copy is keyed by waybill number and is written inside the
					// loop, before the single commit below.
					if(CommonConfig.getInstance().shouldCheckOrdBerkeleyDB()){
						Toolkit.getBdbManager().put(item.getWaybillNo(),item);
					}
				}
			}
			// There is one commit for the whole batch, reached only if every delete and insert
			// succeeded.
			session.commit(true);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
		return t;
	}

	/**
	 * The Long result is unboxed into a primitive. A null result from the max query raises an
	 * exception that is caught like any other and surfaces as ExpException 950.
	 */
	@Override
	public long selectMaxVersion() throws ExpException {
		long version = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			version =  (Long)sqlSession
					.selectOne("expWaybillDownloadInfoItem.selectMaxVersion");
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return version;
	}
	/**
	 * The DDL runs through selectOne, and params go to the statement unchanged, without
	 * addDBSchema.
	 */
	@Override
	public void createTable(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			sqlSession
					.selectOne(
							"expWaybillDownloadInfoItem.createTable",
							params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * params are first passed through addDBSchema, so the caller's map is changed. The Integer
	 * count is unboxed, so a null result ends in ExpException.
	 */
	@Override
	public int tableExist(Map params) throws ExpException {
		int t = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			this.addDBSchema(params);
			t = (Integer) sqlSession
					.selectOne(
							"expWaybillDownloadInfoItem.tableExist",
							params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return t;
	}

	/**
	 * An empty result is turned into null, so callers must check for null instead of for an empty
	 * list.
	 */
	@Override
	public List selectByWaybillNo(String id) throws ExpException {
		List list = null;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			HashMap params = new HashMap();
			params.put("waybillNo", id);
			list = sqlSession
					.selectList(
							"expWaybillDownloadInfoItem.selectByWaybillNo",
							params);
			if (list == null || list.size() == 0) {
				list = null;
			}
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return list;
	}

   /**
    * The length query decides whether to alter. For example, a result of 255 runs alterColmun in a
    * fresh session, while 1000 or null leaves the column alone.
    */
   @Override
	public void alterColmunlength(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			this.addDBSchema(params);
			 Integer l =(Integer) sqlSession
						.selectOne(
								"expWaybillDownloadInfoItem.colmunlength",
								params);
				if(null!=l&&l!=1000){
					sqlSession.close();
					// The first session is closed and a new one is assigned to the same variable,
					// so the finally block closes the second session.
					sqlSession = this.getSqlSession();
				sqlSession
						.selectOne(
								"expWaybillDownloadInfoItem.alterColmun",
								params);}

		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}
   
   /**
    * Picks a branch by comparing the configured driver class name exactly with the MySQL driver
    * name. Any other value, including null, takes the first branch.
    */
   @Override
	public void checkDownLoadJob() throws ExpException {
		String driver = CommonConfig.getInstance().getDbDriverType();
		if(!StringUtils.equals("com.mysql.jdbc.Driver", driver)){
			// 非MySQL库：启用xp_cmdshell并启动SQL Server代理
			String [] sqlId = new String[]{
					  "EXEC sp_configure 'show advanced options', 1"
					, "RECONFIGURE"
					, "EXEC sp_configure 'xp_cmdshell', 1"
					, "RECONFIGURE"
					, "xp_cmdshell 'net start SQLSERVERAGENT'"
			};
			// Each statement runs in its own session and is committed at once, in array order.
			// Each sp_configure change is followed by RECONFIGURE. A failing statement throws
			// through logSQLThrowableToFile, so the later ones are skipped.
			for(String sql: sqlId){
				new AutoCommitCommand(sql).exec();
			}
			// The session is obtained outside the try, so a failure here propagates without
			// rollback or logging.
			SqlSession session = this.getSqlSession();
			try{
				Integer result = (Integer)session.selectOne("expWaybillDownloadInfoItem.checkProc", 
					  "dbo.p_delete_createjob");
				// A null count would fail to unbox here; that failure falls into the catch, which
				// rolls back and throws. createJobCreator runs only when the count is below 1.
				if(result < 1){
					session.selectOne("expWaybillDownloadInfoItem.createJobCreator");
				}
				session.selectOne("expWaybillDownloadInfoItem.checkJobs");
				
				session.commit();
			}catch(Exception e){
				session.rollback();
				this.logSQLThrowableToFile(e);
			} finally {
				session.close();
			}
			
		}else{
			// On MySQL only the job check runs, with the same commit or rollback handling.
			SqlSession session = this.getSqlSession();
			try{
				session.selectOne("expWaybillDownloadInfoItem.checkJobs");
				session.commit();
			}catch(Exception e){
				session.rollback();
				this.logSQLThrowableToFile(e);
			} finally {
				session.close();
			}
		}
	}
   
   /**
    * 在独立会话中直接执行一条语句并提交
    */
   private class AutoCommitCommand{
	   private String comm;
	   public AutoCommitCommand(String comm){
		   this.comm = comm;
	   }
	   public void exec() throws ExpException{
		  
		   SqlSession sqlSession =  ExpWaybillDownloadInfoItemDaoImpl.this.getSqlSession();
		   Connection cnn = sqlSession.getConnection();
		   try{
				cnn.createStatement().execute(comm);
				sqlSession.commit();
			}catch(Exception e){
				sqlSession.rollback();
				ExpWaybillDownloadInfoItemDaoImpl.this.logSQLThrowableToFile(e);
			} finally {
				if (sqlSession != null) {
					sqlSession.close();
				}
			}
	   }
   }
	/**
	 * The same as selectById, with dataSource added as a second filter key.
	 */
	@Override
	public ExpWaybillDownloadInfoItem selectBySourceType(String id,String datasource)
			throws ExpException {
		ExpWaybillDownloadInfoItem wi = null;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			HashMap params = new HashMap();
			params.put("waybillNo", id);
			params.put("dataSource", datasource);
			List list = sqlSession
					.selectList(
							"expWaybillDownloadInfoItem.selectByDatasource",
							params);
			if (list == null || list.size() == 0) {
				
			} else {
				wi = (ExpWaybillDownloadInfoItem) list.get(0);
			}
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return wi;
	}

	public void addColmun(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			this.addDBSchema(params);
			sqlSession
					.selectOne(
							"expWaybillDownloadInfoItem.addColmun",
							params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Uses the colmunExist mapped statement, which is separate from the columnExist statement used
	 * further down.
	 */
	@Override
	public int colmunExist(Map params) throws ExpException {
		int t = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			this.addDBSchema(params);
			t = (Integer) sqlSession
					.selectOne(
							"expWaybillDownloadInfoItem.colmunExist",
							params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return t;
	}

	@Override
	public int indexExist(Map params) throws ExpException {
		int t = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			this.addDBSchema(params);
			t = (Integer) sqlSession
					.selectOne(
							"expWaybillDownloadInfoItem.indexExist",
							params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return t;
	}

	/**
	 * Unlike indexExist, this method does not call addDBSchema, so params reach the addIndex
	 * statement as given.
	 */
	@Override
	public void addIndex(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			sqlSession
					.selectOne(
							"expWaybillDownloadInfoItem.addIndex",
							params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		
	}

	@Override
	public List selectByWaybillNoAndDataSource(String id, String datasource) throws ExpException {
		List list = null;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			HashMap params = new HashMap();
			params.put("waybillNo", id);
			params.put("dataSource", datasource);
			list = sqlSession
					.selectList(
							"expWaybillDownloadInfoItem.selectByWaybillNoAndDataSource",
							params);
			if (list == null || list.size() == 0) {
				list = null;
			}
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return list;
	}

	@Override
	public int procedureExist(Map params) throws ExpException {
		int t = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			this.addDBSchema(params);
			t = (Integer) sqlSession
					.selectOne(
							"expWaybillDownloadInfoItem.procedureExist",
							params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return t;
	}

	@Override
	public void createClearUpWaybillDownloadInfo() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			sqlSession
					.selectOne(
							"expWaybillDownloadInfoItem.createClearUpWaybillDownloadInfo");
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}		
	}

	/**
	 * On failure the session is rolled back before the exception is logged and rethrown.
	 */
	@Override
	public void callClearUpWaybillDownloadInfo() throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			sqlSession
					.selectOne(
							"expWaybillDownloadInfoItem.callClearUpWaybillDownloadInfo");
			sqlSession.commit();
		} catch (Exception e) {
			if (sqlSession != null) {
				sqlSession.rollback();
			}
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		
	}

	/**
	 * The business string is passed as the whole parameter object of the same statement the
	 * no-argument version uses.
	 */
	@Override
	public void callClearUpWaybillDownloadInfo(String business) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			sqlSession
					.selectOne(
							"expWaybillDownloadInfoItem.callClearUpWaybillDownloadInfo",business);
			sqlSession.commit();
		} catch (Exception e) {
			if (sqlSession != null) {
				sqlSession.rollback();
			}
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

	}

	/**
	 * Returns the number of rows deleted. Zero means no row matched; it does not mean an error.
	 */
	@Override
	public int deleteExpWaybillDownloadInfoItem(
			ExpWaybillDownloadInfoItem expWaybillDownloadInfoItem)
			throws ExpException {
		int result = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			result = sqlSession.delete("expWaybillDownloadInfoItem.delete", expWaybillDownloadInfoItem);
			sqlSession.commit();
		} catch (Exception e) {
			if (sqlSession != null) {
				sqlSession.rollback();
			}
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		
		return result;
	}
	
	/**
	 * Counts matches through columnExist after addDBSchema has changed params. The result is
	 * unboxed from Integer in the same way as colmunExist.
	 */
	public int columnExist(Map params) throws ExpException {
		int t = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			this.addDBSchema(params);
			t = (Integer) sqlSession
					.selectOne("expWaybillDownloadInfoItem.columnExist",params);
		} catch (Exception e) {
			this.logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return t;
	}
}
