/*
 * Keeps sorting-employee rows in the local database and checks whether the 'realname' schema
 * exists. Insert, delete, table-existence and table-creation each run one named MyBatis statement
 * in their own session, which is closed in finally. Each of these catches exceptions with
 * logSQLThrowableToFile, which logs them and rethrows ExpException code 950, so a caller gets an
 * exception rather than the zero default. The schema check uses plain JDBC instead. It opens a
 * fresh connection from MySqlConfigProperties on every call and reports every failure it catches
 * as false rather than throwing.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.properties.MySqlConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.EmployeesSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.dao.EmployeesSortingDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

@Singleton
public class EmployeesSortingDaoImpl extends AutoBaseIbatisDao implements EmployeesSortingDao {
	Log logger = LogFactory.getLog(getClass());
	@Override
	public int insertEmployees(EmployeesSortingItem item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert("EmployeesSortingItem.insert", item);
			// commit(true) forces the commit even when MyBatis tracked no change, so the insert is
			// persisted before the session is closed.
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return insertCount;
	}

	@Override
	public int deleteEmployees(EmployeesSortingItem item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			// The delete mapping is run through insert(); both return the affected-row count, so
			// the value returned is the number of rows the delete statement touched.
			insertCount = sqlSession.insert("EmployeesSortingItem.delete", item);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return insertCount;
	}
	
	@Override
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			addDBSchema(params);
			// A null result fails the Integer unboxing and is reported as ExpException like any
			// other error.
			return (Integer) sqlSession.selectOne("EmployeesSortingItem.tableExist", params);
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
	 * Always throws, so each caller's catch block ends here after the stack trace is printed and
	 * the error is written to the log file; the caller's finally block still closes the session.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950",null,"本地库执行出错");
	}

	@Override
	public void createTable(Map<String, Object> param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// The table DDL runs through selectOne with its result discarded, and no commit is
			// issued.
			sqlSession.selectOne("EmployeesSortingItem.createTable",param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	public boolean isPrintDBExist() {
		// Counts information_schema tables whose schema is 'realname'. True means at least one
		// such table; a connection or query failure also gives false.
		boolean isExist = executeSql("select count(1) from information_schema.tables where table_schema='realname'");
		return isExist;
	}
	
	/**
	 * Expects a query whose first column in the first row holds a number, and returns true only
	 * when that number is above zero. The query runs on a fresh connection from getConnection, and
	 * every path that obtained a connection closes it.
	 */
	private boolean executeSql(String sql) {
		Connection con = null;
		ResultSet rs = null;
		boolean flag = false;
		try {

			con = getConnection();
			if (con == null) {
				logger.error("获取数据库master的连接失败");
				return false;
			}

			Statement st = con.createStatement();
			rs = st.executeQuery(sql);

		} catch (SQLException e) {
			logger.error("SQLException:" + e);
		}

		// rs stays null when the query threw, so only the connection is closed and false is
		// returned.
		if (rs == null) {
			try {
				con.close();
			} catch (SQLException e) {
				logger.error("SQLException:" + e);
			}
			return flag;
		}
		try {
			
			try {
				// A count query yields one row, so the result of next() is not checked before
				// column 1 is read.
				rs.next();
				int number = Integer.parseInt(rs.getString(1));
				if (number > 0) {
					flag = true;
				}
			} catch (SQLException e) {
				logger.error("SQLException:" + e);
			} catch (NumberFormatException e) {
				logger.error("NumberFormatException:" + e);
			}
		} catch (Throwable e) {
			// 其他异常忽略，继续关闭连接
		}

		try {
			con.close();
		} catch (SQLException e) {
			logger.error("SQLException:" + e);
		}

		return flag;
	}
	
	private Connection getConnection() {
		MySqlConfigProperties prop = MySqlConfigProperties.getInstance();

		String ip = prop.getProperty("host");// 数据库主机ip
		String port = prop.getProperty("port");// 数据库端口
		String user = prop.getProperty("username");// 数据库访问用户名
		String password = prop.getProperty("password");// 数据库访问密码
		prop.getProperty("host");
		String driver = prop.getProperty("driver");// 驱动程序名称
		String databaseName = "realname";// 数据库名称

		// 检查参数是否有错误的
		if (StringUtils.isEmpty(ip) || StringUtils.isEmpty(port) || StringUtils.isEmpty(databaseName) || StringUtils.isEmpty(user) || StringUtils.isEmpty(password)) {
			logger.error("参数中有值为空");
			return null;
		}

		Connection connection = null;
		String url = "";
		try {
			
			// Only these two driver names pick a URL builder. Any other driver leaves url empty,
			// so DriverManager fails with SQLException below and null is returned.
			if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver",
					driver)) {
				url = MySqlConfigProperties.getSQLServerUrl(ip, port, databaseName);
			} else if (StringUtils.equals("com.mysql.jdbc.Driver", driver)) {
				url = MySqlConfigProperties.getMySQLUrl(ip, port, databaseName);
			}
		} catch (Throwable e) {
			logger.error("Throwable:" + e);
			return null;
		}
		try {
			// 加载数据库引擎，返回给定字符串名的类
			Class.forName(driver);

			connection = DriverManager.getConnection(url, user, password);
		}
		catch (ClassNotFoundException e) {
			logger.error(e);
			return null;
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}

		return connection;
	}
}
