/*
 * Reads and writes return-item waybill records in a local database through iBatis statements in
 * the expWayBillReturnItem namespace. Each method opens its own SqlSession from the base DAO and
 * closes it in finally. Writes commit before that close. Database failures are logged to file and
 * turned into an ExpException with code 950 by logSQLThrowableToFile, so callers get that
 * exception rather than a null or zero result. isReturnDBExist instead opens a plain JDBC
 * connection to the master database, built from SQLServerConfigProperties, to check whether a
 * named database exists.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillReturnItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillReturnItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

/**
 * 本地库运单表
 *
 */
public class ExpWayBillReturnItemDaoImpl extends BaseIbatisDao implements IExpWayBillReturnItemDao {
	Log logger = LogFactory.getLog(getClass());

	@Override
	public boolean isReturnDBExist() {
		// Counting rows in sys.databases for one name gives 0 or 1, and executeSql turns any count
		// above zero into true.
		String sql="select count(1) from sys.databases where name='ytodb210045'";
		boolean flag=executeSql(sql);
		return flag;
	}
	/**
	 * Runs a single-value query and reports whether the first column of the first row parses as an
	 * integer greater than zero. For example, a count of "1" gives true and "0" gives false. Any
	 * failure to connect, query, read or parse is logged and yields false instead of an exception.
	 */
	private boolean executeSql(String sql){
		ResultSet rs=null;
		boolean flag=false;
		Connection con=null;
		try {
			con=getConnection();
			// getConnection returns null rather than throwing, so the connection must be checked
			// here before it is used.
			if(con==null){
				logger.error("获取数据库master的连接失败");
				flag = false;
				return flag;
			}
			Statement st=con.createStatement();
			rs=st.executeQuery(sql);
			
		} catch (SQLException e) {
			logger.error("SQLException:"+e);
			
		}
		// A null result set means the query failed, but the connection is still closed before
		// false is returned.
		if(rs==null){
			try {
				con.close();
			} catch (SQLException e) {
				logger.error("SQLException:"+e);
			}
			return flag;
		}
		try {
			rs.next();
			if(Integer.parseInt(rs.getString(1))>0){
				flag=true;
			}
			
		} catch (SQLException e) {
			logger.error("SQLException:"+e);
		}catch (NumberFormatException e) {
			logger.error("NumberFormatException:"+e);
			
		}finally{
			// Closing in finally releases the connection whether the read succeeded, hit a SQL
			// error or failed to parse.
			try {
				con.close();
			} catch (SQLException e) {
				logger.error("SQLException:"+e);
			}
		}
		return flag;
	}
	/**
	 * Builds a JDBC connection to the master database from the host, port, username, password and
	 * driver properties. It logs and returns null on any empty setting, URL-building error,
	 * missing driver class or connection failure.
	 */
	private Connection getConnection(){
		SQLServerConfigProperties prop = SQLServerConfigProperties.getInstance();
		String ip = prop.getProperty("host");
		String port = prop.getProperty("port");
		String user = prop.getProperty("username");
		String password = prop.getProperty("password");
		String host = prop.getProperty("host");
		String driver = prop.getProperty("driver");
		String databaseName="master";//数据库名
		if(StringUtils.isEmpty(ip)||StringUtils.isEmpty(port)||StringUtils.isEmpty(databaseName)
				||StringUtils.isEmpty(user)||StringUtils.isEmpty(password)){
			logger.error("参数中有值为空");
			return null;
		}
		String url="";
		Connection connection=null;
		try {
			// The URL format is chosen by the configured driver class name; for
			// com.mysql.jdbc.Driver it comes from getMySQLUrl(ip, port, "master"). Any other
			// driver name leaves url empty.
			if(StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver)){
				url=SQLServerConfigProperties.getSQLServerUrl(ip,port,databaseName);
			}else if(StringUtils.equals("com.mysql.jdbc.Driver", driver)){
				url=SQLServerConfigProperties.getMySQLUrl(ip,port,databaseName);
			}
		} catch (Throwable e) {
			logger.error("Throwable:"+e);
			return null;
		}
		try {
			// Loading the driver class lets DriverManager find it before the connection is
			// requested.
			Class.forName(driver);
			connection=DriverManager.getConnection(url, user, password);
		} catch (ClassNotFoundException e) {
			logger.error(e);
			return null;
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
		return connection;
	}
	
	/**
	 * 根据ID查找运单信息，opCode为-1时，不对它做过滤
	 * @param wayBillNo 运单号
	 */
	public ExpWayBillReturnItem selectById(String wayBillNo, int opCode)throws ExpException {
		SqlSession sqlSession = null;
		List list;
		ExpWayBillReturnItem expWayBillReturnItem;
		try {
			
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			data.put("waybillno", wayBillNo);
			// An opCode of -1 reaches the mapper as null, and any other value as an Integer.
			if(-1==opCode)
			{
				data.put("opCode", null);
			}
			else
			{
				data.put("opCode", new Integer(opCode));
			}
			
			list = sqlSession.selectList(
					"expWayBillReturnItem.selectById", data);

			// No match yields null, and when several rows match only the first is returned.
			if (list == null || list.size() == 0) {
				return null;
			} else {
				expWayBillReturnItem = (ExpWayBillReturnItem) list.get(0);
			}
		} catch (Exception e) {
			// logSQLThrowableToFile always throws, so a query failure surfaces as ExpException
			// instead of the null below.
			logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return expWayBillReturnItem;
	}

	public int insert(ExpWayBillReturnItem expWayBillReturnItem)
			throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try{
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert(
					"expWayBillReturnItem.insertExpWayBillReturnItem", expWayBillReturnItem);
			// The session is closed right after in finally, so the insert has to be committed here
			// to persist.
			sqlSession.commit(true);
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			if(null != sqlSession){
				sqlSession.close();
			}
		}
		return insertCount;
	}

	/**
	 * Logs the throwable to file and then always throws ExpException with code 950, so every
	 * method that calls it from a catch block ends in that exception.
	 */
	private void logSQLThrowableToFile(Throwable e)throws ExpException{
		ExpCommonUtils.logThrowableToFile(e);
		
		throw new ExpException("950",null,"本地库执行出错");
	}

	public int updateStatus(String id, String waybillno, String status,
			int opCode, String memo) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try{
			HashMap data = new HashMap();
			if(!StringUtils.isBlank(id)){
				data.put("id", id);
			}
			else
			{
				data.put("id", null);//如果是空就先清理成空值
			}
			
			if(!StringUtils.isBlank(status)){
				data.put("status", status);
			}
			else
			{
				data.put("status", null);//如果是空就先清理成空值
			}
			
			// Both -1 and 0 count as no operation code and are sent as null. Blank id, status and
			// waybill number are likewise sent as null, while memo is passed as given.
			if(opCode != -1 && opCode != 0){
				data.put("opCode", opCode);
			}
			else
			{
				data.put("opCode", null);//如果是空就先清理成空值
			}
			
			if(!StringUtils.isBlank(waybillno)){
				data.put("waybillno", waybillno);
			}
			else
			{
				data.put("waybillno", null);//如果是空就先清理成空值
			}
			
			data.put("memo", memo);
			
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillReturnItem.updateStatus", data);
			sqlSession.commit(true);
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			if(null != sqlSession){
				sqlSession.close();
			}
		}
		return updateCount;
	}
	
	/**
	 * The mapper result is cast to Integer and unboxed, and any failure becomes ExpException
	 * rather than the 0 below.
	 */
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			return (Integer)sqlSession.selectOne("expWayBillReturnItem.tableExist", params);
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			if(null != sqlSession){
				sqlSession.close();
			}
		}
		return 0;
	}
	
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try{
			sqlSession = getSqlSession();
			// The create statement runs through selectOne, and no commit is issued here.
			sqlSession.selectOne("expWayBillReturnItem.createTable", param);
		}catch(Exception e){
			logSQLThrowableToFile(e);
		}finally{
			if(null != sqlSession){
				sqlSession.close();
			}
		}
		return;
	}

	/**
	 * 根据时间和票号查数据
	 */
	public ExpWayBillReturnItem selectReturnItemByTime(int diffDate, String waybillno) throws ExpException{
		SqlSession sqlSession = null;
		ExpWayBillReturnItem expWayBillReturnItem;
		try {
			sqlSession = getSqlSession();
			HashMap data = new HashMap();
			// diffDate is boxed and sent with the waybill number; as in selectById, only the first
			// matching row is returned.
			data.put("diffDate", new Integer(diffDate));
		 	data.put("waybillno", waybillno);
			List list = sqlSession.selectList("expWayBillReturnItem.selectReturnItemByTime", data);

			if (list == null || list.size() == 0) {
				return null;
			} else {
				expWayBillReturnItem = (ExpWayBillReturnItem) list.get(0);
			}
		} catch (Exception e) {
			logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

		return expWayBillReturnItem;
	}

	/**
	 * 根据运单号查询
	 */
	public List<ExpWayBillReturnItem> selectByWayBillNo(String scanNumber)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			List list = sqlSession.selectList(
					"expWayBillReturnItem.selectReturnItemByWayBillNumber", scanNumber);

			// An empty result is reported as null rather than an empty list, so callers must check
			// for null.
			if (list == null || list.size() == 0) {
				return null;
			}			
			return list;
		} catch (Exception e) {
			logSQLThrowableToFile(e);
			return null;
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}

	}

	/**
	 * Works as an upsert: the item is updated first and inserted only when no row matched. Both
	 * statements run in one session and are committed together, and the returned count comes from
	 * whichever ran last. Throwable is caught, so errors as well as exceptions become
	 * ExpException.
	 */
	public int updateReturnItem(ExpWayBillReturnItem item) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try{
			sqlSession = getSqlSession();
			updateCount = sqlSession.update("expWayBillReturnItem.updateExpWayBillReturnItem", item);
			if (updateCount == 0) {
				updateCount = sqlSession.insert(
						"expWayBillReturnItem.insertExpWayBillReturnItem", item);
			} 
			sqlSession.commit(true);
		}
		catch(Throwable e){
			logSQLThrowableToFile(e);
		}finally{
			if(null != sqlSession){
				sqlSession.close();
			}
		}
		return updateCount;
	}

}
