/*
 * Runs the local print database's work through named statements in the expPrintDetailsItem mapper
 * namespace. These create the detail, total and error tables, check tables and columns,
 * batch-insert detail, total and error rows, update states from key lists and look up records by
 * waybill number. Each mapper-backed method takes its own session from getSqlSession and closes it
 * in finally. Any failure is logged and rethrown as ExpException 950 by logSQLThrowableToFile, so
 * callers see errors as that exception, not as the trailing 0 or null. Only isPrintDBExist
 * bypasses the mapper and opens a plain JDBC connection through getConnection and executeSql.
 */
package com.talnelin.coresystem.module.expprint.client.dao.impl;

import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expprint.client.dao.IExpPrintDao;
import com.talnelin.coresystem.module.expprint.client.dao.ibatis.BaseIbatisDao;
import com.talnelin.coresystem.module.expprint.client.domain.ExpPrintDetailsItem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSession;

public class ExpPrintDaoImpl extends BaseIbatisDao implements IExpPrintDao {

	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	Log logger = LogFactory.getLog(this.getClass());

	/**
	 * Runs the createTable statement through selectOne and discards the result; param goes to the
	 * mapper unchanged.
	 */
	public void createTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			sqlSession.selectOne("expPrintDetailsItem.createTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * This method is not part of IExpPrintDao. It reads the current length of the column described
	 * by params, and only when that length is non-null and non-zero does it write lengthInput into
	 * params under "length" and run alterColmun. For example, a reported length of 50 with
	 * lengthInput 100 alters the column to 100, while null or 0 leaves it untouched. The caller's
	 * params map keeps the added key.
	 */
	public void alterColmunlength(Map params, int lengthInput)
			throws ExpException {
		SqlSession sqlSession = null;
		
		try {
			sqlSession = this.getSqlSession();
			Integer length = (Integer) sqlSession.selectOne(
					"expPrintDetailsItem.colmunlength", params);
			if (length != null && length.intValue() != 0) {
				params.put("length", lengthInput);
				// This closes the first session and opens a second one, which is closed in finally.
				sqlSession.close();
				sqlSession = null;
				sqlSession = this.getSqlSession();
				sqlSession.selectOne("expPrintDetailsItem.alterColmun", params);
			}
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		
	}

	/**
	 * Same pattern as createTable, using the createTotalTable statement.
	 */
	public void createTotalTable(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			sqlSession.selectOne("expPrintDetailsItem.createTotalTable", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	public void createTableError(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			sqlSession.selectOne("expPrintDetailsItem.createTableError", param);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Returns the count from tableExist. A null result fails the Integer unboxing with
	 * NullPointerException, which is caught and rethrown as ExpException 950 instead of giving 0.
	 */
	public int tableExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			return (Integer) sqlSession.selectOne(
					"expPrintDetailsItem.tableExist", params);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return 0;
	}

	public void createIndex(Map params) throws ExpException {

	}

	/**
	 * Inserts each item with its own insert call and adds up the reported row counts, so three
	 * items each reporting 1 give 3. A null list skips the loop but still commits and returns 0.
	 * If any row fails, the exception becomes ExpException 950 and the running count is never
	 * returned.
	 */
	public int insert(List<ExpPrintDetailsItem> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = this.getSqlSession();
			if (list != null) {
				for (ExpPrintDetailsItem item : list) {
					insertCount = insertCount
							+ sqlSession
									.insert("expPrintDetailsItem.insert", item);
				}
			}
			// commit(true) forces the commit even when the session records no pending changes.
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
	 * Single-row form of insert using the same statement: it returns the reported count for one
	 * item, or 0 for a null item, and commits in both cases.
	 */
	public int insertitem(ExpPrintDetailsItem item) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = this.getSqlSession();
			if (item != null) {
				insertCount = insertCount
						+ sqlSession.insert("expPrintDetailsItem.insert", item);
			}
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
	 * Returns the rows mapped by getList with param passed unchanged; on error ExpException 950 is
	 * thrown, so null is not the error signal.
	 */
	public List<ExpPrintDetailsItem> getList(Map param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List<ExpPrintDetailsItem> list = sqlSession.selectList(
					"expPrintDetailsItem.getList", param);
			return list;
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return null;
	}

	/**
	 * Passes each string alone as the statement parameter and adds up the update counts, so a key
	 * that matches no row adds 0. All updates share one session and one forced commit.
	 */
	public int updateDetailsItemState(List<String> list) throws ExpException {
		int updateCount = 0;
		SqlSession sqlSessoon = null;
		try {
			sqlSessoon = this.getSqlSession();
			if (list != null) {
				for (String item : list) {
					updateCount += sqlSessoon.update(
							"expPrintDetailsItem.updateDetailsItemState",
							item);
				}
			}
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
	 * Same loop as updateDetailsItemState, but with waybill numbers as keys and the
	 * updateDetailsItemStateAfterRecycle statement.
	 */
	public int updateDetailsItemStateAfterRecycle(List<String> list) throws ExpException {
		int updateCount = 0;
		SqlSession sqlSessoon = null;
		try {
			sqlSessoon = this.getSqlSession();
			if (list != null) {
				for (String waybillno : list) {
					updateCount += sqlSessoon
							.update("expPrintDetailsItem.updateDetailsItemStateAfterRecycle",
									waybillno);
				}
			}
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
	 * Marks total rows by id through updateTotalItemState and adds up the counts the same way as
	 * the detail update loops.
	 */
	public int updateTotalDataState(List<String> list) throws ExpException {
		int updateCount = 0;
		SqlSession sqlSessoon = null;
		try {
			sqlSessoon = this.getSqlSession();
			if (list != null) {
				for (String id : list) {
					updateCount += sqlSessoon.update(
							"expPrintDetailsItem.updateTotalItemState", id);
				}
			}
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
	 * Writes the throwable to the log file through ExpCommonUtils and then always throws
	 * ExpException with code 950, so every catch that calls it ends its method with that
	 * exception.
	 */
	private void logSQLThrowableToFile(Throwable e) throws ExpException {
		ExpCommonUtils.logThrowableToFile(e);
		throw new ExpException("950", null, "本地库执行出错");
	}

	/**
	 * Looks up rows for one waybill number with selectUnbagorgid; selectUnbagOrgIdByWaybillnum
	 * below differs only in using selectAllUnbagorgid.
	 */
	public List queryUnbagOrgIdByWaybillnum(String waybillNum)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			return sqlSession.selectList(
					"expPrintDetailsItem.selectUnbagorgid", waybillNum);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return null;
	}

	public List selectUnbagOrgIdByWaybillnum(String waybillNum)
			throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			return sqlSession.selectList(
					"expPrintDetailsItem.selectAllUnbagorgid", waybillNum);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return null;
	}

	/**
	 * Chooses the existence query from the configured driver and returns executeSql's result, so a
	 * connection failure or query error reads as false rather than as an exception.
	 */
	public boolean isPrintDBExist(){
		// SQL Server keeps the print tables in their own database ytodbprint; the MySQL mapper set
		// keeps them in the local database itself, which exists once connected.
		String sql = StringUtils.equals("com.mysql.jdbc.Driver", SQLServerConfigProperties.getInstance().getProperty("driver"))
				? "select count(1) from information_schema.schemata where schema_name=database()"
				: "select count(1) from sys.databases where name='ytodbprint'";
		return executeSql(sql);
	}
	/**
	 * Inserts each error map through insertError and adds up the counts, with the same commit and
	 * failure rules as insert.
	 */
	public int insertError(List<Map<String, Object>> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = this.getSqlSession();
			if (list != null) {
				for (Map item : list) {
					insertCount = insertCount
							+ sqlSession.insert(
									"expPrintDetailsItem.insertError", item);
				}
			}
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
	 * Runs one count query on a fresh JDBC connection and reports whether the first column of the
	 * first row parses to a number above 0, so "1" gives true and "0" gives false. A null
	 * connection is logged and gives false, and SQL or number-format errors are printed and leave
	 * the result false.
	 */
	private boolean executeSql(String sql) {
		ResultSet rs = null;
		boolean flag = false;
		Connection con = null;
		try {
			con = getConnection();
			if(con == null) {
				logger.error("获取数据库master的连接失败");
				return false;
			}
			rs = con.createStatement().executeQuery(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (rs == null)
			return flag;
		try {
			// With no row, getString throws SQLException, which is caught below and leaves flag
			// false.
			rs.next();
			if (Integer.parseInt(rs.getString(1)) > 0)
				flag = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} finally {
			// The connection is closed here whether or not reading the result succeeded.
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

		return flag;
	}
	
	/**
	 * Builds a JDBC connection from the host, port, username, password and driver in
	 * SQLServerConfigProperties. The SQL Server URL always targets the master database, while the
	 * MySQL URL uses the configured databaseName property. The emptiness check tests the fixed
	 * value master, not that property. Returns null when any checked value is empty, when building
	 * the URL throws, or when loading the driver or connecting fails; the caller owns and closes
	 * the connection.
	 */
	private Connection getConnection() {
		SQLServerConfigProperties prop = SQLServerConfigProperties.getInstance();
		String ip = prop.getProperty("host");
		String port = prop.getProperty("port");
		String user = prop.getProperty("username");
		String password = prop.getProperty("password");
		prop.getProperty("host");
		String driver = prop.getProperty("driver");
		String databaseName = "master";
		
		if(StringUtils.isEmpty(ip) || StringUtils.isEmpty(port) || StringUtils.isEmpty(databaseName) || StringUtils.isEmpty(user) || StringUtils.isEmpty(password)) {
			logger.error("参数中有值为空");
			return null;
		}
		
		
	    String url = "";  
	    Connection connection = null;
	    try{
	    	// Any driver other than these two leaves url empty, so DriverManager.getConnection
	    	// fails with SQLException and null is returned.
	    	if(StringUtils.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver", driver)) {
	    		url = SQLServerConfigProperties.getSQLServerUrl(ip, port, databaseName);
	    	}else if (StringUtils.equals("com.mysql.jdbc.Driver", driver)) {
	    		url = SQLServerConfigProperties.getMySQLUrl(ip, port, prop.getProperty("databaseName"));
			}
	    }catch (Throwable e) {
	    	e.printStackTrace();
	    	return null;
		}
	
		    
	    try {  
	    	// Loading the driver class lets it register with DriverManager before the connection
	    	// is requested.
	    	Class.forName(driver);
	    	connection = DriverManager.getConnection(url, user, password);  
	    	return connection;
	    } catch (ClassNotFoundException e) {  
	    	e.printStackTrace();  
	    } catch (SQLException e) {  
	    	e.printStackTrace();  
	    }  
	    return null;
	}

	/**
	 * Reads each list element as a String-keyed map and inserts it through insertIntoTotal. Counts
	 * are added up and committed as in insert, and a null list returns 0 after the commit.
	 */
	public int insertIntoToTal(List<HashMap> list) throws ExpException {
		SqlSession sqlSession = null;
		int insertCount = 0;
		try {
			sqlSession = this.getSqlSession();
			if(list!= null) {
				for(Map<String,String> map : list) {
					insertCount = insertCount
							+ sqlSession.insert(
									"expPrintDetailsItem.insertIntoTotal", map);
				}
			}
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
	 * Returns the rows of getTotalList as raw maps, with param passed unchanged; errors surface as
	 * ExpException 950.
	 */
	@Override
	public List<Map> getPrintTotalDateNotUpload(Map<String, String> param) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			List<Map> list = sqlSession.selectList("expPrintDetailsItem.getTotalList", param);
			return list;
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return null;
	}

	/**
	 * Runs addTotalidColumn through selectOne with a new empty parameter map and discards the
	 * result.
	 */
	@Override
	public void addTotalidColumn() throws ExpException {
		SqlSession sqlSession = null;
		Map params = new HashMap();
		try {
			sqlSession = this.getSqlSession();
			sqlSession.selectOne("expPrintDetailsItem.addTotalidColumn",params);
			
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
	}

	/**
	 * Returns the columeOfTableExist count for the table and column described by params. A null
	 * result fails unboxing and becomes ExpException 950, as in tableExist.
	 */
	@Override
	public int isColumnExist(Map params) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			return (Integer) sqlSession.selectOne(
					"expPrintDetailsItem.columeOfTableExist", params);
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
	 * Passes i as the only parameter of selectDetailsItemState and returns the Integer it yields,
	 * with the same null-unboxing rule as tableExist.
	 */
	@Override
	public int selectDetailsItemState(int i) throws ExpException {
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			return (Integer) sqlSession.selectOne(
					"expPrintDetailsItem.selectDetailsItemState", i);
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
	 * Hands the whole waybill list to the getPrint statement as one parameter, unlike the update
	 * methods that loop over keys, and returns the strings it selects.
	 */
	public List<String> getPrint(List waybillNoList) throws ExpException{
		SqlSession sqlSession = null;
		try {
			sqlSession = this.getSqlSession();
			return sqlSession.selectList(
					"expPrintDetailsItem.getPrint", waybillNoList);
		} catch (Exception e) {
			logSQLThrowableToFile(e);
		} finally {
			if (sqlSession != null) {
				sqlSession.close();
			}
		}
		return null;
	}
}
