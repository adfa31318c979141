/*
 * Stores taking-and-sorting waybill items through iBatis statements in the
 * expWayBillTakingSortingItem namespace. Each method opens and closes its own session from
 * AutoBaseIbatisDao. Failures are logged to file and rethrown as ExpException code 950.
 * isPrintDBExist uses a separate plain JDBC connection, configured from MySqlConfigProperties
 * against the realname database, to check whether that schema holds any tables.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.properties.MySqlConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillTakingSortingItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillTakingSortingItem;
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

public class ExpWayBillTakingSortingItemDaoImpl extends AutoBaseIbatisDao
		implements IExpWayBillTakingSortingItemDao {
	Log logger = LogFactory.getLog(getClass());

	public int insert(ExpWayBillTakingSortingItem item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert(
					"expWayBillTakingSortingItem.insertExpWayBillTakingSortingItem", item);
			// The insert is committed before the session closes in finally.
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return insertCount;
	}

	/**
	 * Always throws after logging, so the catch blocks that call it never fall through to their
	 * method's own return value.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

	/**
	 * Returns the mapper's Integer count for params, and an error ends in ExpException, so the
	 * fallback value below is not returned.
	 */
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			return (Integer) sqlSession.selectOne(
					"expWayBillTakingSortingItem.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return 2002;
	}

	public void createTable(Map<String, Object> param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// The mapped statement is called without a parameter, so param is not passed on to it.
			sqlSession.selectOne("expWayBillTakingSortingItem.createTable");
		} catch (Exception e) {
			// The stack trace goes to standard error before the throwable is also logged to file.
			e.printStackTrace();
			logSQLThrowableToFile(e);
		} finally {
			if (null != sqlSession) {
				sqlSession.close();
			}
		}
		return;
	}
	
	public boolean isPrintDBExist() {
		// Counts tables in the realname schema through information_schema, and any count above
		// zero makes executeSql return true.
		String sql = "select count(1) from information_schema.tables where table_schema='realname'";
		boolean flag = executeSql(sql);
		return flag;
	}

	/**
	 * Returns true only when the first column of the first row parses to an integer above zero. It
	 * returns false on any connection, query or parse failure, and the connection is closed on
	 * every path once opened.
	 */
	private boolean executeSql(String sql) {
		ResultSet rs = null;
		boolean flag = false;
		Connection con = null;
		try {
			con = getConnection();
			if (con == null) {
				logger.error("获取数据库master的连接失败");
				flag = false;
				return flag;
			}
			Statement st = con.createStatement();
			rs = st.executeQuery(sql);

		} catch (SQLException e) {
			logger.error("SQLException:" + e);

		}
		if (rs == null) {
			try {
				con.close();
			} catch (SQLException e) {
				logger.error("SQLException:" + e);
			}
			return flag;
		}
		try {
			rs.next();
			if (Integer.parseInt(rs.getString(1)) > 0) {
				flag = true;
			}

		} catch (SQLException e) {
			logger.error("SQLException:" + e);
		} catch (NumberFormatException e) {
			logger.error("NumberFormatException:" + e);

		} finally {
			try {
				con.close();
			} catch (SQLException e) {
				logger.error("SQLException:" + e);
			}
		}
		return flag;
	}

	/**
	 * Reads connection settings from MySqlConfigProperties and connects to the realname database.
	 * Any empty setting, URL error, unknown driver class or connection failure is logged and
	 * returns null.
	 */
	private Connection getConnection() {
		MySqlConfigProperties prop = MySqlConfigProperties.getInstance();
		String ip = prop.getProperty("host");
		String port = prop.getProperty("port");
		String user = prop.getProperty("username");
		String password = prop.getProperty("password");
		String host = prop.getProperty("host");
		String driver = prop.getProperty("driver");
		String databaseName = "realname";// 数据库名
		if (StringUtils.isEmpty(ip) || StringUtils.isEmpty(port)
				|| StringUtils.isEmpty(databaseName)
				|| StringUtils.isEmpty(user) || StringUtils.isEmpty(password)) {
			logger.error("参数中有值为空");
			return null;
		}
		String url = "";
		Connection connection = null;
		try {
			// The URL format follows the driver class name, and an unrecognised driver leaves url
			// empty.
			if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver)) {
				url = MySqlConfigProperties.getSQLServerUrl(ip, port, databaseName);
			} else if (StringUtils.equals("com.mysql.jdbc.Driver", driver)) {
				url = MySqlConfigProperties.getMySQLUrl(ip, port, databaseName);
			}
		} catch (Throwable e) {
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
}
