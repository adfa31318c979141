/*
 * Data access for the local waybill-route tables, their indexes and stored procedures, run through
 * named mapper statements in the localWaybillRoute namespace. Each method takes its own SqlSession
 * from getSqlSession and closes it in finally, so calls share no open session or transaction.
 * Failures in the catching methods go to logSQLThrowableToFile, which always throws ExpException
 * with code 950, so callers get either a result or that exception. Procedure calls check procExist
 * first and create the procedure when the count is zero or below. The cleanup path lists database
 * objects and clears route tables whose day suffix falls outside a retention window.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.SysObjectsItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

@Singleton
public class JdbcRutLocalWaybillRouteDaoImpl extends BatchOperateDao implements IRutLocalWaybillRouteDao {

	private final Log logger = LogFactory.getLog(this.getClass());
	/**
	 * Unlike the other methods there is no catch here, so a mapper error propagates unchanged; the
	 * session is still closed in finally.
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
	public void alterColmunlength(Map params, int lengthInput) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			addDBSchema(params);
			// A null or zero length counts as no usable length, and only then is the alter
			// statement run with the caller's length added to params.
			Integer length  = (Integer) sqlSession.selectOne("localWaybillRoute.colmunlength",params);
			if(length==null || length == 0 ){
				params.put("length", lengthInput);
				// The first session is closed before this second one replaces it; the last one is
				// closed in finally.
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
			// Unboxing a null count throws here, and that exception is caught and turned into
			// ExpException rather than a 0 result.
			return (Integer) sqlSession.selectOne("localWaybillRoute.tableExist",params);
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
			sqlSession.selectOne("localWaybillRoute.createTable", param);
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
			Map params = new HashMap();
			addDBSchema(params);
			String driver = CommonConfig.getInstance().getDbDriverType();
			// The MySQL driver gets the schema-tagged params, while any other driver runs the
			// statement with no parameter object.
			if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
				sqlSession.selectOne("localWaybillRoute.createDeadTimeIndex",
						params);
			}else{
				sqlSession.selectOne("localWaybillRoute.createDeadTimeIndex");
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
			if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
				sqlSession.selectOne("localWaybillRoute.createWaybillNoIndex",
						params);
			}else{
				sqlSession.selectOne("localWaybillRoute.createWaybillNoIndex");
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
	public void logSQLThrowableToFile(Throwable e) throws ExpException {
		// Prints and files the stack trace, then always throws, so no caller's catch block falls
		// through to the code after it.
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

	/**
	 * Describes a JDBC batch as the SQL text, the number of rows, and a callback that binds row i
	 * onto the prepared statement.
	 */
	public interface BatchSetting {
		public String getSql();

		public int getSize();

		public void prepare(PreparedStatement ps, int i) throws SQLException;
	}

	@Override
	public void callProcIndex(Map param) throws ExpException {
		String driver = CommonConfig.getInstance().getDbDriverType();
		if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
			// On MySQL this first session is closed before the reassignment below; only the last
			// one is rolled back and closed.
			SqlSession sqlSession = getSqlSession();
			try {
				// procExist passes param through addDBSchema, so createProcIndex receives the same
				// map with those schema entries.
				int k = procExist(param);
				if(k <=0){
					createProcIndex(param);
				}
				sqlSession.close();
				sqlSession = getSqlSession();
				sqlSession.selectOne("localWaybillRoute.callProcIndex");
			} catch (Exception e) {
				// Rollback and close act on the current session, which after the reassignment is
				// the one that ran the call.
				sqlSession.rollback();
				logSQLThrowableToFile(e);
			}finally {
				sqlSession.close();
			}
		}else{
			SqlSession sqlSession = null;
			try{
				int k =procExist(param);
				if(k<=0){
					createProcIndex(param);
				}
				sqlSession = getSqlSession();
				sqlSession.selectOne("localWaybillRoute.callProcIndex");
			}catch(Exception e){
				logSQLThrowableToFile(e);
			}finally{
				if(sqlSession != null){
					sqlSession.close();
				}
			}
		}
		
		
	}


	/**
	 * Follows the same check, create and call sequence as callProcIndex, but uses the createProc
	 * and callProc statements.
	 */
	public void callProc(Map param) throws ExpException{
		String driver = CommonConfig.getInstance().getDbDriverType();
		if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
			SqlSession sqlSession = getSqlSession();
			try {
				int k = procExist(param);
				if(k <=0){
					createProc(param);
				}
				sqlSession.close();
				sqlSession = getSqlSession();
				sqlSession.selectOne("localWaybillRoute.callProc"
				);
			} catch (Exception e) {
				sqlSession.rollback();
				logSQLThrowableToFile(e);
			}finally {
				sqlSession.close();
			}
		}else{
			SqlSession sqlSession = null;
			try{
				int k =procExist(param);
				if(k<=0){
					createProc(param);
				}
				sqlSession = getSqlSession();
				sqlSession.selectOne("localWaybillRoute.callProc");
			}catch(Exception e){
				logSQLThrowableToFile(e);
			}finally{
				if(sqlSession != null){
					sqlSession.close();
				}
			}
		}
	}

	public void createProc(Map param) throws ExpException{
		SqlSession sqlSession = null;
		try{	
			sqlSession = getSqlSession();
			sqlSession.selectOne("localWaybillRoute.createProc",param);
		}
		catch(Exception e){
			logSQLThrowableToFile(e);
		}
		finally{
			if(sqlSession !=null)
				sqlSession.close();
		}	
	}
	public void createProcIndex(Map param) throws ExpException{
		SqlSession sqlSession = null;
		try{	
			sqlSession = getSqlSession();
			sqlSession.selectOne("localWaybillRoute.createProcIndex",param);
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
	 * Callers create the procedure when this count is zero or less, so a procedure that is found
	 * is never created again.
	 */
	public int procExist(Map params) throws ExpException{
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			addDBSchema(params);
			return (Integer) sqlSession.selectOne("localWaybillRoute.procExist",params);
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
	public void createClearRouteDownloadInfo() throws ExpException {
		SqlSession sqlSession = null;
		try{	
			sqlSession = getSqlSession();
			sqlSession.selectOne("localWaybillRoute.createClearRouteDownloadInfo");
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
	public void callClearRouteDownloadInfo() throws ExpException {
		SqlSession sqlSession = null;

		try{
			sqlSession=getSqlSession();
			// Retention in days defaults to 3 when the SORTING_DELETE_RUT switch is off. When the
			// switch is on, the configured value is used if it lies in 7..31 and is otherwise
			// replaced by 7, so a setting of 5 becomes 7 and a setting of 10 stays 10.
			Integer deleteRutTime  = Integer.parseInt("3");
			try{
				if(SortingConfigProperties.checkIsOpen("SORTING_DELETE_RUT")){
					deleteRutTime=Integer.parseInt((String) SortingConfigProperties.getSortingConfig().get("SORTING_DELETE_RUT_TIME"));					
					if(deleteRutTime<7 || deleteRutTime>31){
						deleteRutTime=7;						
					}
				}			
			}catch(NumberFormatException e){
				logger.debug("路由保存时间格式不合法:"+deleteRutTime);
				deleteRutTime=7;
			}
			
			ArrayList<String> deleteRutCol=getDayList(deleteRutTime);			
			List<SysObjectsItem>list = null;
			list = querySysObjects();
			for(SysObjectsItem sysObjItem:list) {			
				// A table is cleared only if its name ends in digits and is not one of the kept
				// day names. Each clear is committed at once, so tables already cleared stay
				// cleared if a later one fails.
				if(isNumber(sysObjItem.getName()) && !deleteRutCol.contains(sysObjItem.getName())){
					sqlSession.selectOne("localWaybillRoute.callClearRouteDownloadInfo",sysObjItem.getName());
					sqlSession.commit();
				}		
			}

		}catch(Exception e){
				sqlSession.rollback();
				logSQLThrowableToFile(e);
		}finally{
			if(sqlSession !=null)
				sqlSession.close();
		}  
		
	}
	
	/**
	 * Builds the kept table names for today and the deleteRutTime-1 days before it, keyed by
	 * unpadded day of month. On the 15th with 3 days this gives suffixes 15, 14 and 13. At a month
	 * start the names wrap, so the 2nd with 3 days gives 2, 1 and the last day of the previous
	 * month.
	 */
	public ArrayList<String>  getDayList(Integer deleteRutTime){
		
		ArrayList<String> arrayList = new ArrayList<String>();
		for(int i=0;i<deleteRutTime;i++){			
			String tableName="T_RUT_DOWNLOAD_WAYBILL_ROUTE_"+getDay(i);
			arrayList.add(tableName);
		}		
		
		return arrayList;
	}
	
	/**
	 * Applies the cleanup loop's check to a single object, committing on the caller's session and
	 * leaving closing to the caller.
	 */
	public void deleteRut(SqlSession sqlSession,SysObjectsItem sysObjItem,Integer deleteRutTime){		
		ArrayList<String> list=getDayList(deleteRutTime);
		if(!list.contains(sysObjItem.getName())){
			sqlSession.selectOne("localWaybillRoute.callClearRouteDownloadInfo",sysObjItem.getName());
			sqlSession.commit();		
		}		
	}

	@Override
	public int procedureExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try{
		sqlSession = getSqlSession();
		addDBSchema(params);
		// As in tableExist, a null result fails the unboxing and surfaces as ExpException.
		return (Integer) sqlSession.selectOne("localWaybillRoute.procedureExist",params);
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

    /**
     * Reads the object list for the cleanup loop from the SysObjectsItem namespace on a separate
     * session.
     */
    private List<SysObjectsItem> querySysObjects() throws ExpException{
    	SqlSession sqlSession = null;
    	List<SysObjectsItem> list = null;
    	try {
    		sqlSession = getSqlSession();
    		list = sqlSession.selectList("SysObjectsItem.selectSysObjects");
    	} catch (Exception e1) {
    		logSQLThrowableToFile(e1);
    		return list;
    	}finally {
    		if (sqlSession != null)
    			sqlSession.close();
    	}    	
    	return list;
    }
    
	public static boolean isNumber(String str){
		// find with the end anchor tests only for trailing digits, so ROUTE_12 and 12 match while
		// ROUTE_12A does not.
		Pattern pattern = Pattern.compile("\\d+$");
		Matcher match = pattern.matcher(str);
		return match.find();
	}
	
	/**
	 * Returns the day of month daysAgo days before now. Calendar.add rolls across month and year
	 * boundaries, so 3 days before March 2 gives 27 in a non-leap year.
	 */
	public static int getDay(int daysAgo) {  
		int day = 0;	
		Calendar calendar = Calendar.getInstance();  
		if (daysAgo == 0) {  // 0是当天
			day = calendar.get(Calendar.DATE);  
			return day;  
		}  
		calendar.add(Calendar.DATE, -daysAgo);  // 几天前
		day = calendar.get(Calendar.DATE); 	
		return day;
	}
}
