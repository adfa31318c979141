/*
 * Implements local card-swing record storage through iBatis statements in the "expCardSwingItem"
 * namespace. Each method opens its own session, runs one statement, commits writes with
 * commit(true) and closes the session in finally. On any exception the method writes it to a log
 * file through logSQLThrowableToFile, which then throws an ExpException with code "950".
 * isPrintDBExist does not use iBatis: it opens a plain JDBC connection from the
 * SQLServerConfigProperties settings and checks that the configured schema exists.
 */
package com.talnelin.coresystem.module.expcardswing.client.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.talnelin.coresystem.module.expcardswing.client.dao.IExpCardSwingDao;
import com.talnelin.coresystem.module.expcardswing.client.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpCardSwingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

public class ExpCardSwingDaoImpl extends BaseIbatisDao implements
		IExpCardSwingDao {

	Log logger = LogFactory.getLog(this.getClass());

	/**
	 * 创建表
	 * 
	 * @throws ExpException
	 */
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// The create statement runs through selectOne, and no commit follows.
			sqlSession.selectOne("expCardSwingItem.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// A null result fails to unbox to int; that exception is caught and turned into an
			// ExpException.
			int exist = (Integer) sqlSession.selectOne("expCardSwingItem.tableExist",
					params);
			return exist;
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}

	public int insert(ExpCardSwingItem recordCard) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			insertCount = sqlSession.insert("expCardSwingItem.insert", recordCard);
			// When no rows are inserted, the method returns 0 without committing; finally still
			// closes the session.
			if (insertCount == 0) {
				return insertCount;
			} else {
				sqlSession.commit(true);
			}
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return insertCount;
	}

	// 记录异常到文件后总是抛出ExpException
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		// This method always throws, so each caller reaches its trailing return only when its
		// statement succeeded.
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

	/**
	 * 更新expcardswing ,是否标记为已上传
	 */
	public int updateDetailsItemState(String id) throws ExpException {
		int updateCount = 0;
		SqlSession sqlSessoon = null;
		try {
			sqlSessoon = getSqlSession();
			updateCount = sqlSessoon.update(
					"expCardSwingItem.updateDetailsItemState", id);
			sqlSessoon.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSessoon != null) {
				sqlSessoon.close();
			}
		}
		return updateCount;

	}

	/**
	 * 记录该ID的错误标记
	 */
	public int updateError(String id) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = getSqlSession();
			// Runs the mapped "insertError" statement as an update and returns the affected row
			// count.
			insertCount = sqlSession.update("expCardSwingItem.insertError", id);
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

	/**
	 * 判断打印数据库是否存在: the local database of the settings (MySQL branch, as the other DAOs)
	 */
	public boolean isPrintDBExist() {
		// Counts schemas named like the connection's current database, using MySQL's database()
		// function; a count of 1 gives true, and any connection or query failure gives false.
		return executeSql("select count(1) from "
				+ "information_schema.schemata where schema_name = database()");
	}

	/**
	 * execute sql，结果第一列大于0时返回true
	 */
	private boolean executeSql(String sql) {
		ResultSet rs = null;
		boolean flag = false;
		Connection con = null;
		try{
			con = getConnection();
			// getConnection returns null for empty settings, an unloadable driver or a failed
			// connect.
			if (con == null) {
				logger.error("获取数据库master的连接失败");
				return false;
			} else {
				rs = con.createStatement().executeQuery(sql);
			}
		} catch (SQLException e) {
			logger.error("SQLException:" + e);
		}
		// rs is null only when the query threw, so the connection is closed and false returned.
		if (rs == null) {
			if (con != null) {
				try {
					con.close();
				} catch (SQLException e) {
					logger.error("SQLException:" + e);
				}
			}
			return flag;
		}
		try {
			try {
				// A count query returns exactly one row, so the result of next() is not checked.
				rs.next();
				// The count is read as a string and parsed: "1" gives true, "0" gives false.
				if (Integer.parseInt(rs.getString(1)) > 0) {
					flag = true;
				}
			} catch (SQLException e) {
				logger.error("SQLException:" + e);
			} catch (NumberFormatException e) {
				logger.error("NumberFormatException:" + e);
			}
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
	 * 获取本地库的连接
	 */
	private Connection getConnection() {
		SQLServerConfigProperties prop = SQLServerConfigProperties.getInstance();
		String ip = prop.getProperty("host");
		String port = prop.getProperty("port");
		String user = prop.getProperty("username");
		String password = prop.getProperty("password");
		prop.getProperty("host");
		String driver = prop.getProperty("driver");
		String databaseName = prop.getProperty("databaseName");
		// The driver is not in this check; an empty value among the five that are checked makes
		// the method return null.
		if (StringUtils.isEmpty(ip) || StringUtils.isEmpty(port)
				|| StringUtils.isEmpty(databaseName) || StringUtils.isEmpty(user)
				|| StringUtils.isEmpty(password)) {
			logger.error("参数中有值为空");
			return null;
		}
		String url = "";

		Connection connection = null;
		try {
			// For a driver other than the SQL Server or MySQL class, url stays "", and
			// DriverManager then throws SQLException, so null is returned.
			if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver",
					driver)) {
				url = SQLServerConfigProperties.getSQLServerUrl(ip, port, databaseName);
			} else if (StringUtils.equals("com.mysql.jdbc.Driver", driver)) {
				url = SQLServerConfigProperties.getMySQLUrl(ip, port, databaseName);
			}
		} catch (Throwable e) {
			logger.error("Throwable:" + e);
			return null;
		}
		try {
			// Loading the driver class by name registers it with DriverManager before the connect.
			Class.forName(driver);
			connection = DriverManager.getConnection(url, user, password);
			return connection;
		} catch (ClassNotFoundException e) {
			logger.error(e);
			return null;
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public List<ExpCardSwingItem> getList(Map param) throws ExpException {
		SqlSession sqlSession = null;
		List<ExpCardSwingItem> list = null;
		try {
			sqlSession = getSqlSession();
			list = sqlSession.selectList("expCardSwingItem.getList", param);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return list;
	}
	
	public List<ExpCardSwingItem> getOrgCodeList(String orgCode) throws ExpException {
		SqlSession sqlSession = null;
		List<ExpCardSwingItem> list = null;
		try {
			sqlSession = getSqlSession();
			list = sqlSession.selectList("expCardSwingItem.selectOrgCodeInfo", orgCode);
			// An empty result returns null rather than an empty list, and nothing is committed.
			if (list == null || list.size() == 0) {
				return null;
			} else {
				sqlSession.commit(true);
			}
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return list;
	}
	
	/**
	 * @param status
	 * @throws ExpException
	 */
	public int getUploadCount(int status) throws ExpException {

		int count = 0;
		SqlSession sqlSession = null;
		try {
			sqlSession = getSqlSession();
			// The count is unboxed from the selectOne result, so a null result ends in an
			// ExpException.
			count = (Integer) sqlSession
					.selectOne("expCardSwingItem.selectUploadNum", status);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return count;
	}

	/**
	 * 按ID查询状态信息
	 */
	public List<ExpCardSwingItem> getStatusList(String id) throws ExpException {
		SqlSession sqlSession = null;
		List<ExpCardSwingItem> list = null;
		try {
			sqlSession = getSqlSession();
			list = sqlSession.selectList("expCardSwingItem.selectStatusInfo", id);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return list;
	}

	public int getMemoInfo(ExpCardSwingItem item) throws ExpException {
		SqlSession sqlSession = null;
		int updateCount = 0;
		try {
			sqlSession = getSqlSession();
			// Runs the updateMemoInfo statement with the whole item as parameter and returns the
			// number of updated rows.
			updateCount = sqlSession.update("expCardSwingItem.updateMemoInfo", item);
			sqlSession.commit(true);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return updateCount;
	}
}
