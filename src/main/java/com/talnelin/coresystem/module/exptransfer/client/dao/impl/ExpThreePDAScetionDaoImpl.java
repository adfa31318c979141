/*
 * Runs three-section item queries against a local database through mapped statements in the
 * expThreeSectionItem namespace. Each call opens its own SqlSession and closes it in a finally
 * block. Any failure in those calls is logged to file and rethrown as an ExpException with code
 * 950 by logSQLThrowableToFile. isPrintDBExist takes a separate route that bypasses the session.
 * getConnection builds a plain JDBC connection to the master database from
 * SQLServerConfigProperties. executeSql then reads a count from the first result row and reports
 * whether it is positive.
 */
package com.talnelin.coresystem.module.exptransfer.client.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpThreeSectionItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptransfer.client.dao.IExpThreePDAScetionDao;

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

public class ExpThreePDAScetionDaoImpl extends BaseIbatisDao implements IExpThreePDAScetionDao {
	Log logger = LogFactory.getLog(getClass());

	@Override
	public boolean isPrintDBExist() {
		boolean flag = executeSql("select count(1) from sys.databases where name='ytodb210045'");

		return flag;

	}
	
	
	
	/**
	 * Returns true only when the first column of the first row parses as an integer above zero. A
	 * missing connection, a query error, an empty result or a non-numeric value all yield false
	 * after logging.
	 */
	private boolean executeSql(String sql) {
		ResultSet rs = null;
		boolean flag = false;
		Connection con  = null;
		try {
			con = getConnection();
			if(con == null){
				logger.error("获取数据库master的连接失败");
				return false;
			}
			
			Statement statement = con.createStatement();
			rs = statement.executeQuery(sql);
		} catch (SQLException e) {
			logger.error("SQLException:" + e);
		}

		// rs stays null only when the query threw, so this branch just closes the connection and
		// returns false.
		if (rs == null) {
			try {
				con.close();
			} catch (SQLException e) {
				logger.error("SQLException:" + e);
			}
			return flag;
		} else {
			try {

				// 只读取第一行的计数
				rs.next();
				// The count is read as a string and then parsed. A count of 3 gives exist = 3 and
				// flag true, while 0 leaves flag false.
				int exist = Integer.parseInt(rs.getString(1));

				if (exist > 0) {
					flag = true;
				}
			} catch (SQLException e) {

				logger.error("SQLException:" + e);
			} catch(NumberFormatException e){
				logger.error("NumberFormatException:" + e);
			}finally{
				
			}
			
			// The connection is closed here on the path where a result set was obtained.
			try {
				if(con != null)
					con.close();
			} catch (SQLException e) {
				logger.error("SQLException:" + e);
			}
		}

		return flag;
	}
	
	/**
	 * Always targets the master database, whatever the configuration names. Returns null when
	 * host, port, user or password is empty, when URL building throws, or when loading the driver
	 * or connecting fails.
	 */
	private Connection getConnection(){
		SQLServerConfigProperties prop = SQLServerConfigProperties.getInstance();
		String ip = prop.getProperty("host");
		String port = prop.getProperty("port");

		String user = prop.getProperty("username");
		String password = prop.getProperty("password");
		String dbUrl = prop.getProperty("host");
		String driver = prop.getProperty("driver");
		String databaseName = "master";

		if (StringUtils.isEmpty(ip) 
				|| StringUtils.isEmpty(port) 
				|| StringUtils.isEmpty(databaseName) 
				|| StringUtils.isEmpty(user) 
				|| StringUtils.isEmpty(password)) {
			logger.error("参数中有值为空");
			return null;
		}
		String url = "";
		Connection connection = null;

		try{
		// The URL format is chosen by driver class name, with separate builders for SQL Server and
		// MySQL. For any other driver, url stays empty.
		if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver",
				driver))
			url = SQLServerConfigProperties.getSQLServerUrl(ip, port,
					databaseName);
		else if (StringUtils.equals("com.mysql.jdbc.Driver", driver))
			url = SQLServerConfigProperties.getMySQLUrl(ip, port, databaseName);
		}catch (Throwable e) {
			logger.error("Throwable:" + e);
			return null;
		}
		
		try {
			Class.forName(driver);
			connection = DriverManager.getConnection(url, user, password);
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
	 * Returns the integer from the tableExist statement, with map as its parameters. Any failure,
	 * including a null result on unboxing, ends in ExpException instead of returning 0.
	 */
	public int tableExist(Map map) throws ExpException {
		SqlSession sqlSession = null;
		int tag = 0;
		try {
			sqlSession = getSqlSession();
			tag = (Integer) sqlSession.selectOne("expThreeSectionItem.tableExist", map);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
		return tag;
	}

	/**
	 * Always throws, so the catch blocks that call it never fall through to their method's normal
	 * return.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

	@Override
	public List<ExpThreeSectionItem> getList(Map param)
			throws ExpException {
			SqlSession sqlSession = null;
			List<ExpThreeSectionItem> list = null;
			try {
				sqlSession = getSqlSession();
				list = sqlSession.selectList("expThreeSectionItem.getList", param);
				// commit(true) forces a commit even though only a select ran.
				sqlSession.commit(true);
			} catch (Exception e) {
				logSQLThrowableToFile(e);
			} finally {
				if (sqlSession != null)
					sqlSession.close();
			}
			return list;
	}
	
	@Override
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// The table is created through selectOne, with param supplying the statement's values;
			// the result is ignored.
			sqlSession.selectOne("expThreeSectionItem.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null)
				sqlSession.close();
		}
	}
	
	@Override
	public List selectByTaking() throws ExpException {
		List list = null;
		SqlSession sqlSession = null;
		String wayBillNo = "";
		try {
			sqlSession = getSqlSession();
			Map data = new HashMap();
			data.put("waybillNo", wayBillNo);
			list = sqlSession.selectList("expThreeSectionItem.selectByWaybillNo", data);
			if (null == list || list.size() == 0) {
				return null;
			} else {
				return list;
			}
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return selectByTaking();
	}

}
