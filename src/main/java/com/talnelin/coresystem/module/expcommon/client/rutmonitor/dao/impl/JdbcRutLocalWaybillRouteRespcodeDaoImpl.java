/*
 * Runs MyBatis statements for the route response-code table and the route table it shares
 * statements with, opening a session from getSqlSession for each call and closing it in finally.
 * The row methods (clean, delete, insert, update, deleteByWaybillNum, insertlist) commit before
 * returning and let any exception reach the caller unwrapped. The setup methods (tableExist,
 * createTable, the two index builders, alterColmunlength) catch every exception and pass it to
 * logSQLThrowableToFile, which turns it into ExpException "950". The class keeps no fields, so
 * calls share no state beyond the database.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteRespcodeDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteRespcodeItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * DAO for the route response-code table. Several methods still run statements in the
 * localWaybillRoute namespace.
 */
@Singleton
public class JdbcRutLocalWaybillRouteRespcodeDaoImpl extends BatchOperateDao implements IRutLocalWaybillRouteRespcodeDao {

	/**
	 * Deletes every row through localWaybillRoute.deleteAll and commits at once. No exception is
	 * caught; it goes straight to the caller.
	 */
	public void clean() {
		SqlSession sqlSession = getSqlSession();
		
		try {				
			sqlSession.delete("localWaybillRoute.deleteAll");
			sqlSession.commit();
			} 
		finally{
			sqlSession.close();			
		}		
	}
	
	/**
	 * The Date is the only parameter given to localWaybillRoute.deleteByTime; if the delete
	 * throws, the commit is skipped and the session is just closed.
	 */
	public void delete(Date time) {
		SqlSession sqlSession = getSqlSession();
		
		try {				
			sqlSession.delete("localWaybillRoute.deleteByTime", time);
			sqlSession.commit();
			} 
		finally{
			sqlSession.close();			
		}		
	}

	/**
	 * Each call commits its own insert, so inserting many items this way costs one commit per
	 * item.
	 */
	public void insert(LocalWaybillRouteItem route) {
		SqlSession sqlSession = getSqlSession();
		
		try {				
			sqlSession.insert("localWaybillRoute.insert", route);
			sqlSession.commit();
			} 
		finally{
			sqlSession.close();			
		}		
		
	}

	@Override
	public void update(LocalWaybillRouteItem route) {
// A failing update propagates as a plain runtime exception, not as ExpException, and leaves
// nothing committed.
SqlSession sqlSession = getSqlSession();
		
		try {				
			sqlSession.update("localWaybillRoute.update", route);
			sqlSession.commit();
			} 
		finally{
			sqlSession.close();			
		}		
		
	}

	@Override
	public void deleteByWaybillNum(String waybillNum) {
		SqlSession sqlSession = getSqlSession();
		
		try {				
			// The waybill number goes in as the statement's single parameter; the delete is
			// committed at once.
			sqlSession.delete("localWaybillRoute.deleteByWaybillNum", waybillNum);
			sqlSession.commit();
			} 
		finally{
			sqlSession.close();			
		}		
		
	}

	@Override
	public void alterColmunlength(Map params, int lengthInput) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
		    addDBSchema(params);
			Integer length  = (Integer) sqlSession.selectOne("localWaybillRoute.colmunlength",params);
			// Only a null or 0 from colmunlength triggers the alter. For example, a current length
			// of 50 skips it even when lengthInput is 200, because lengthInput is never compared
			// with the current size.
			if(length==null || length == 0 ){
				// This put writes into the caller's map, so after an alter that map also carries
				// the length key.
				params.put("length", lengthInput);
				// As in the route DAO, the first session is closed before it is replaced here.
				sqlSession.close();
				sqlSession = getSqlSession();
			    sqlSession.selectOne("localWaybillRoute.alterColmun",params);
			}

		  }
		  catch(Exception e){
			  logSQLThrowableToFile(e);
		  }
		  finally{
			  if(sqlSession !=null)
				  sqlSession.close();
		  }
	}

	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			addDBSchema(params);
			// A null count fails this unboxing cast and surfaces as "950"; the return 0 below is
			// never reached.
			return (Integer) sqlSession.selectOne("localWaybillRouteRespcode.tableExist",params);
		}
		catch(Exception e){
			logSQLThrowableToFile(e);
		}
		finally{
			if(sqlSession !=null)
				sqlSession.close();
		}

		return 0;
	}

	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			// createTable does not call addDBSchema, so only what the caller put in param reaches
			// the statement.
			sqlSession.selectOne("localWaybillRouteRespcode.createTable", param);
		}
		catch(Exception e){
			logSQLThrowableToFile(e);
		}
		finally{
			if(sqlSession !=null)
				sqlSession.close();
		}
	}

	@Override
	public void createDeadTimeIndex() throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			// A fresh map on each call, so it holds only what addDBSchema adds.
			Map params = new HashMap();
			addDBSchema(params);
			String driver = CommonConfig.getInstance().getDbDriverType();
			// The match is on the exact class name. For example, a driver type of
			// com.mysql.cj.jdbc.Driver takes the else branch and runs the statement with no
			// parameters.
			if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
				sqlSession.selectOne("localWaybillRouteRespcode.createDeadTimeIndex",
						params);
			}else{
				sqlSession.selectOne("localWaybillRouteRespcode.createDeadTimeIndex");
			}
		}
		catch(Exception e){
			logSQLThrowableToFile(e);
		}
		finally{
			if(sqlSession !=null)
				sqlSession.close();
		}

	}
	@Override
	public void createWaybillNoIndex() throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			Map params = new HashMap();
			addDBSchema(params);
			String driver = CommonConfig.getInstance().getDbDriverType();
			// Same driver test as createDeadTimeIndex, so both indexes are built with the same
			// parameter choice.
			if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
				sqlSession.selectOne("localWaybillRouteRespcode.createWaybillNoIndex",
						params);
			}else{
				sqlSession.selectOne("localWaybillRouteRespcode.createWaybillNoIndex");
			}
		}
		catch(Exception e){
			logSQLThrowableToFile(e);
		}
		finally{
			if(sqlSession !=null)
				sqlSession.close();
		}

	}

	/**
	 * Always throws after logging, so callers' catch blocks end here.
	 */
	@Override
	public void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

	public interface BatchSetting {
		public String getSql();

		public int getSize();

		public void prepare(PreparedStatement ps, int i) throws SQLException;
	}

	/**
	 * Runs one insert statement per item and commits once at the end. If any insert throws, the
	 * batch is not committed and the session is closed. An empty list commits nothing.
	 */
	@Override
	public void insertlist(List<LocalWaybillRouteRespcodeItem> ids) {
		SqlSession sqlSession = getSqlSession();
		try {
			// A null ids throws NullPointerException before any insert; finally still closes the
			// session.
			for(LocalWaybillRouteRespcodeItem entity:ids){
				sqlSession.selectOne("localWaybillRouteRespcode.insert", entity);
			}
			sqlSession.commit();
			} 
		finally{
			sqlSession.close();			
		}		
		
	}
}
