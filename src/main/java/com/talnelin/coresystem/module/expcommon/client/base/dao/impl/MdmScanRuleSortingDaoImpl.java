/*
 * Manages the local scan-rule sorting table through MyBatis statements in the
 * mdmScanRuleSortingItem namespace: existence check, creation, single-row insert and an
 * unparameterised delete. Each of these runs in its own SqlSession, closed in finally. Failures
 * are rethrown by logSQLThrowableToFile as ExpException code 950. isPrintDBExist works apart from
 * MyBatis: it builds a plain JDBC connection from MySqlConfigProperties to count tables in schema
 * realname.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.MdmScanRuleSortingItem;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.AutoBaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.properties.MySqlConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IMdmScanRuleSortingDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

/**
 * 扫描规则分拣表。<br>
 * 新增，删除，建表 本地库
 * <br>
 *
 */
@Singleton
public class MdmScanRuleSortingDaoImpl extends AutoBaseIbatisDao implements
		IMdmScanRuleSortingDao
{
	/**
	 * Used by executeSql and getConnection. The MyBatis methods report errors through
	 * logSQLThrowableToFile instead.
	 */
	Log logger = LogFactory.getLog(getClass());

	/**
	 * 新增扫描规则记录
	 *
	 * @param record
	 *            扫描规则分拣记录
	 * @return 新增行数
	 * @throws ExpException
	 */
	public int insertScanRule(MdmScanRuleSortingItem record) throws ExpException
	{
		int i = 0;
		SqlSession sqlSession = null;
		try
		{

			sqlSession = getSqlSession();
			// The record goes through the mdmScanRuleSortingItem insert mapping and is committed
			// immediately.
			i = sqlSession.insert("mdmScanRuleSortingItem.insert", record);
			sqlSession.commit(true);
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
		return i;
	}

	public int tableExist(Map para) throws ExpException
	{
		SqlSession sqlSession = null;
		try
		{
			sqlSession = getSqlSession();
			// addDBSchema receives the caller's map before the query. The Integer result is
			// unboxed and returned.
			addDBSchema(para);
			return (Integer) sqlSession
					.selectOne("mdmScanRuleSortingItem.tableExist", para);
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
		return 0;
	}

	/**
	 * 打印写文件异常信息出错，并且弹出出错信息
	 * 
	 * @throws ExpException
	 *             ExpException
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException
	{
		// Always ends by throwing ExpException code 950 after printing and filing the trace. A
		// failed statement therefore never returns a value to the caller.
		e.printStackTrace();
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null,
				"本地库执行出错");
	}

	public void createTable(Map<String, Object> para) throws ExpException
	{
		SqlSession sqlSession = null;
		try
		{
			sqlSession = getSqlSession();
			// The DDL runs through selectOne with no commit.
			sqlSession.selectOne("mdmScanRuleSortingItem.createTable", para);
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
	}

	public int delete() throws ExpException
	{
		SqlSession sqlSession = null;
		int i = 0;
		try
		{
			sqlSession = getSqlSession();
			// The delete statement takes no parameter. Its reported row count is committed and
			// returned.
			i = sqlSession.delete("mdmScanRuleSortingItem.delete");
			sqlSession.commit(true);
		}
		catch (Exception e)
		{
			logSQLThrowableToFile(e);
			i = -1;
		}
		finally
		{
			if (sqlSession != null)
			{
				sqlSession.close();
			}
		}
		return i;
	}

	/**
	 * 是否存在当前物流侧打印库
	 * 
	 * @return 是否存在
	 */
	public boolean isPrintDBExist()
	{
		// true only when schema realname has at least one table. A connection, query or parse
		// failure also gives false.
		return executeSql("select count(1) from information_schema.tables where table_schema='realname'");
	}

	/**
	 * 执行没有参数传递的SQL语句，返回的结果是一个整数 <br>
	 * 
	 * @param sql
	 *            无参数传递的SQL语句
	 * 
	 * @return 结果是否大于0
	 */
	private boolean executeSql(String sql)
	{
		ResultSet rs = null;
		Connection con = null;
		boolean flag = false;
		try
		{
			// 获取连接
			con = getConnection();

			// A null connection comes from missing configuration or a failed connect. The query is
			// skipped and false is returned.
			if (con == null)
			{
				logger.error("获取数据库master的连接失败");
				return false;
			}

			// 执行SQL语句
			rs = con.createStatement().executeQuery(sql);
		}
		catch (SQLException e)
		{
			logger.error("SQLException:" + e);
		}

		// A failed executeQuery leaves rs null; con is closed and false is returned.
		if (rs == null)
		{
			try
			{
				con.close();
			}
			catch (SQLException e)
			{
				logger.error("SQLException:" + e);
			}
			return false;
		}

		// The count is read as the string in column 1 and parsed. A non-numeric value is logged
		// and leaves flag false, and the connection is closed in finally.
		try
		{
			// 获取第1个返回结果，因为这里只会返回一个结果
			rs.next();

			// 获取第1列当前行的值
			int count = Integer.parseInt(rs.getString(1));

			// 如果count大于0
			if (count > 0)
			{
				// 存在
				flag = true;
			}
			else
			{
				// 不存在
				flag = false;
			}

		}
		catch (SQLException e)
		{
			logger.error("SQLException:" + e);
		}
		catch (NumberFormatException e2)
		{
			logger.error("NumberFormatException:" + e2);
		}
		finally
		{
			try
			{
				// 关闭连接
				con.close();
			}
			catch (SQLException e)
			{
				logger.error("SQLException:" + e);
			}
		}

		return flag;
	}

	/**
	 * 获取数据库Master的连接 <br>
	 * 
	 * @return 数据库连接
	 */
	private Connection getConnection()
	{
		// 获取数据库连接参数
		MySqlConfigProperties prop = MySqlConfigProperties.getInstance();

		String ip = prop.getProperty("host");
		String port = prop.getProperty("port");
		String user = prop.getProperty("username");
		String password = prop.getProperty("password");
		// This value is overwritten with an empty string before use. The real URL comes from the
		// driver branch below.
		String url = prop.getProperty("host");
		String driver = prop.getProperty("driver");

		// 数据库名写死
		String databaseName = "realname";

		// 如果参数为空
		if (StringUtils.isEmpty(ip) || StringUtils.isEmpty(port)
				|| StringUtils.isEmpty(databaseName)
				|| StringUtils.isEmpty(user) || StringUtils.isEmpty(password))
		{
			// An empty host, port, username or password ends here with null. databaseName is the
			// fixed realname, so its check never fails.
			logger.error("参数中有值为空");

			return null;
		}

		// 根据数据库类型，选择不同的数据库连接信息
		url = "";

		Connection connection = null;

		try
		{
			// Only the SQL Server and MySQL driver class names build a URL. Any other driver keeps
			// url empty, so the connect attempt below throws SQLException, which is logged, and
			// null is returned.
			if (StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver))
			{
				url = MySqlConfigProperties.getSQLServerUrl(ip, port, databaseName);
			}
			else if (StringUtils.equals("com.mysql.jdbc.Driver", driver))
			{
				url = MySqlConfigProperties.getMySQLUrl(ip, port, databaseName);
			}
		}
		catch (Throwable e)
		{
			logger.error("Throwable:" + e);
			return null;
		}

		try
		{
			Class.forName(driver);
			connection = DriverManager.getConnection(url, user, password);
			// The caller owns the returned connection, and executeSql closes it.
			return connection;
		}
		catch (ClassNotFoundException e)
		{
			logger.error(e);
		}
		catch (SQLException e)
		{
			logger.error(e);
		}

		return null;
	}

}
