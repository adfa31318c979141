/*
 * Builds one shared MyBatis SqlSessionFactory on the first getInstance call, picking the XML map
 * config by the driver named in MySqlConfigProperties. It then overrides the pooled data source's
 * driver, URL, user, password and ping query with the non-empty properties. Settings the
 * properties leave empty are written back to them, using the data source's current values or class
 * defaults, and several terminal settings are copied into CommonConfig with fallbacks. The
 * instance methods pass calls through to the shared factory, and reset() drops it so the next
 * getInstance rebuilds it from the current properties.
 */
package com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.properties.MySqlConfigProperties;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.session.TransactionIsolationLevel;

/**
 * <p>
 * iBATIS数据源工厂类，实现从properties中配置数据和iBATIS配置文件中的数据配置信息进行关联。
 * </p>
 * 
 */
public class AutoIbatisSessionFactory implements SqlSessionFactory {
	
	protected static final Log logger = LogFactory
			.getLog(AutoIbatisSessionFactory.class);
	
	/**
	 * iBATIS数据源工厂。
	 */
	private static SqlSessionFactory sqlSessionFactory = null;
	/**
	 * （获取方法有获取SqlSESSION等）获取单例对象。
	 * @return SqlSessionFactory 返回iBATIS数据源工厂
	 */
	public static SqlSessionFactory getInstance() {
		// The first call, or the first call after reset(), runs initSqlSessionFactory. If that
		// fails with an IOException before the field is assigned, the field stays null and a later
		// call tries again.
		if (sqlSessionFactory == null){
			initSqlSessionFactory();
		}
		return sqlSessionFactory;
	}	

	/**
	 * Clearing the field makes the next getInstance re-read the properties and rebuild the
	 * factory; sessions already opened are not touched.
	 */
	public static void reset() {
		sqlSessionFactory = null;
	}
	
	private static void initSqlSessionFactory() {
		try {
			MySqlConfigProperties prop = MySqlConfigProperties.getInstance();
			// The MySQL map config is the default. Only a driver equal to DS_DRIVER_MSSQL switches
			// to the SQL Server config; an unknown or missing driver keeps the default.
			String resource = "map-mysql-configs.xml";
			if(prop!=null){
				String driver = prop.getProperty("driver");		
				if(StringUtils.equals(DS_DRIVER_MSSQL, driver)){
					resource = "sql-map-configs.xml";
				}else if(StringUtils.equals(DS_DRIVER_MYSQL, driver)){
					resource = "map-mysql-configs.xml";
				}
			}
			Reader reader = Resources.getResourceAsReader(resource);
			SqlSessionFactoryBuilder builder = new SqlSessionFactoryBuilder();
			sqlSessionFactory = builder.build(reader);
			// The cast requires the map config to declare a pooled data source; any other type
			// throws ClassCastException, which the IOException handler does not catch.
			PooledDataSource ds = (PooledDataSource)sqlSessionFactory.getConfiguration().getEnvironment().getDataSource();
			// load configuration from properties file
			if(prop!=null){
				// 总是配置连接池有效语句
				String pingquery = prop.getProperty("pingquery");
				// 配置端口
				String port = prop.getProperty("port");
				// 配置SQL Server用户密码
				String password=null;
				// A failure reading the password is logged and leaves it null. The data source
				// then keeps its map-config password, and that value is written back below.
				try
				{password = prop.getProperty("password");}
				catch (Exception e)
				{logger.error(e.getMessage(), e);}
				// 配置IP地址
				String host = prop.getProperty("host");				
				// 配置驱动
				String driver = prop.getProperty("driver");			
				// 数据库名字
				String databaseName = prop.getProperty("databaseName");
				// 配置SQL Server用户
				String username = prop.getProperty("username");
				// Parallel arrays of property names and values to write back for each setting the
				// properties left empty. Example: an empty driver and username give keys [driver,
				// username] with the data source's current driver and username as values.
				String [] keys = new String[0];
				String [] values = new String[0];
				if(StringUtils.isNotEmpty(driver)){
					ds.setDriver(driver);
				}else{
					keys = (String [])ArrayUtils.add(keys,"driver");
					values = (String [])ArrayUtils.add(values,ds.getDriver());
				}
				// A URL is built only when host, port and database name are all present and the
				// driver matches one of the two constants; otherwise url stays empty and the
				// map-config URL is kept.
				if(StringUtils.isNotEmpty(host) && StringUtils.isNotEmpty(port) && StringUtils.isNotEmpty(databaseName)){
					String url = "";
					if(StringUtils.equals(DS_DRIVER_MSSQL, driver)){
						url = MySqlConfigProperties.getSQLServerUrl(host, port, databaseName);
					}else if(StringUtils.equals(DS_DRIVER_MYSQL, driver)){
						url = MySqlConfigProperties.getMySQLUrl(host, port, databaseName);
					}
					if(StringUtils.isNotEmpty(url)){
						ds.setUrl(url);
					}
				}else{
					// With any of the three missing, the map config URL is kept. The class
					// defaults are written back only for the missing ones.
					if(StringUtils.isEmpty(host)){
						keys = (String [])ArrayUtils.add(keys,"host");
						values = (String [])ArrayUtils.add(values,defaultHost);
					}
					if(StringUtils.isEmpty(port)){
						keys = (String [])ArrayUtils.add(keys,"port");
						values = (String [])ArrayUtils.add(values,defaultPort);
					}
					if(StringUtils.isEmpty(databaseName)){
						keys = (String [])ArrayUtils.add(keys,"databaseName");
						values = (String [])ArrayUtils.add(values,defaultDatabaseName);
					}
				}
				if (StringUtils.isNotEmpty(username)) {
					ds.setUsername(username);
				} else {
					keys = (String [])ArrayUtils.add(keys,"username");
					values = (String [])ArrayUtils.add(values,ds.getUsername());
				}
				if (StringUtils.isNotEmpty(password)) {
					ds.setPassword(password);
				} else {
					keys = (String [])ArrayUtils.add(keys,"password");
					values = (String [])ArrayUtils.add(values,ds.getPassword());
				}
				if (StringUtils.isNotEmpty(pingquery)) {
					ds.setPoolPingQuery(pingquery);
				} else {
					keys = (String [])ArrayUtils.add(keys,"pingquery");
					values = (String [])ArrayUtils.add(values,ds.getPoolPingQuery());
				}
				// There is a single write-back call, made only when something was empty, so a
				// store with every property set is not rewritten.
				if(keys.length > 0){
					prop.setProperty(keys, values);
				}
				
				// The settings below follow one pattern. A missing value, or one that is blank
				// after trimming, falls back to a default (the terminal's IP from TerminalTool for
				// the two IP settings), and the result is stored in CommonConfig. They are set
				// only here, so they change only when the factory is built.
				String AutomateIP = (prop.getProperty("AutomateIP")==null)?TerminalTool.getIp():prop.getProperty("AutomateIP").trim();
				if(AutomateIP.equals(""))
				{
					AutomateIP = TerminalTool.getIp();
				}
				CommonConfig.getInstance().setAutomateIP(AutomateIP);
				
				// The port default is the string 2000, stored without any check that it is
				// numeric.
				String AutomatePort = (prop.getProperty("AutomatePort")==null)?"2000":prop.getProperty("AutomatePort").trim();
				
				if(AutomatePort.equals(""))
				{
					AutomatePort = "2000";
				}
				CommonConfig.getInstance().setAutomatePort(AutomatePort);
				
				String PDA_NO = (prop.getProperty("PDA_NO")==null)?"1":prop.getProperty("PDA_NO").trim();
				if(PDA_NO.equals(""))
				{
					PDA_NO = "1";
				}
				CommonConfig.getInstance().setPDA_NO(PDA_NO);
				
				String UnHint = (prop.getProperty("UnHint")==null)?"":prop.getProperty("UnHint").trim();
				if(UnHint.equals(""))
				{
					UnHint = "";
				}
				CommonConfig.getInstance().setUnHint(UnHint);
				
				String AutomateTotalPkgIP = (prop.getProperty("AutomateTotalPkgIP")==null)?TerminalTool.getIp():prop.getProperty("AutomateTotalPkgIP").trim();
				if(AutomateTotalPkgIP.equals(""))
				{
					AutomateTotalPkgIP = TerminalTool.getIp();
				}
				CommonConfig.getInstance().setAutomateTotalPkgIP(AutomateTotalPkgIP);
				
				String ControlsRoutingButton = (prop.getProperty("ControlsRoutingButton")==null)?"0":prop.getProperty("ControlsRoutingButton").trim();
				if(ControlsRoutingButton.equals(""))
				{
					ControlsRoutingButton = "0";
				}
				CommonConfig.getInstance().setControlsRoutingButton(ControlsRoutingButton);
			}
		} catch (IOException e) {
			// Only an IOException from reading the map config is handled here: it is logged and
			// printed, with no retry inside this method.
			logger.error("创建iBATIS数据工厂时出现错误！",e);
			e.printStackTrace();
		}
	}
	/**
	 * 获取配置对象。
	 * @return Configuration 返回配置对象。
	 */
	public Configuration getConfiguration() {
		// Reads the static factory directly, so getInstance must already have built it; this
		// method and the openSession overloads below pass calls through unchanged.
		return sqlSessionFactory.getConfiguration();
	}
	/**
	 * （获取方法有获取SqlSESSION等）
	 * @return SqlSession 返回数据会话。
	 */
	public SqlSession openSession() {
		return sqlSessionFactory.openSession();
	}
	/**
	 * （获取方法有获取SqlSESSION等）
	 * @param autoCommit 是否提交。
	 * @return SqlSession 返回数据会话。
	 */
	public SqlSession openSession(boolean autoCommit) {
		return sqlSessionFactory.openSession(autoCommit);
	}
	/**
	 * （获取方法有获取SqlSESSION等）
	 * @param conn 数据连接。
	 * @return SqlSession 返回数据会话。
	 */
	public SqlSession openSession(Connection conn) {
		return sqlSessionFactory.openSession(conn);
	}
	/**
	 * （获取方法有获取SqlSESSION等）
	 * @param executorType 执行类型。
	 * @return SqlSession 返回数据会话。
	 */
	public SqlSession openSession(ExecutorType executorType) {
		return sqlSessionFactory.openSession(executorType);
	}
	/**
	 * （获取方法有获取SqlSESSION等）
	 * @param executorType 执行类型。
	 * @param autoCommit 是否提交。
	 * @return SqlSession 返回数据会话。
	 */
	public SqlSession openSession(ExecutorType executorType, boolean autoCommit) {
		return sqlSessionFactory.openSession(executorType, autoCommit);
	}
	/**
	 * （获取方法有获取SqlSESSION等）
	 * @param executorType 执行类型。
	 * @param connection 数据连接。
	 * @return SqlSession 返回数据会话。
	 */
	public SqlSession openSession(ExecutorType executorType, Connection connection) {
		return sqlSessionFactory.openSession(executorType, connection);
	}
	/**
	 * （获取方法有获取SqlSESSION等）
	 * @param level 提交级别。
	 * @return SqlSession 返回数据会话。
	 */
	public SqlSession openSession(TransactionIsolationLevel level) {
		return sqlSessionFactory.openSession(level);
	}
	/**
	 * （获取方法有获取SqlSESSION等）
	 * @param executorType 执行类型。 
	 * @param transactionIsolationLevel 提交级别。
	 * @return SqlSession 返回数据会话。
	 */
	public SqlSession openSession(ExecutorType executorType, TransactionIsolationLevel transactionIsolationLevel) {
		return sqlSessionFactory.openSession(executorType, transactionIsolationLevel);
	}	
	
	/** Driver class name when use Microsoft SQL server */
	public static final String DS_DRIVER_MSSQL = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	/** Driver class name when use MySQL */
	public static final String DS_DRIVER_MYSQL = "com.mysql.jdbc.Driver";
	
	/**
	 * Host, port and database name feed the write-back for missing properties above; the getters
	 * below expose all six defaults.
	 */
	private static String defaultHost = "10.1.231.229";
	private static String defaultPort = "3306";
	private static String defaultUserName = "realname";
	private static String defaultPassword = "PASSWORD_PLACEHOLDER";
	private static String defaultDatabaseName = "realname";
	private static String defaultPingquery = "select 1";
	public String getDefaultHost() {
		return defaultHost;
	}
	public String getDefaultPort() {
		return defaultPort;
	}
	public String getDefaultUserName() {
		return defaultUserName;
	}
	public String getDefaultPassword() {
		return defaultPassword;
	}
	public String getDefaultDatabaseName() {
		return defaultDatabaseName;
	}
	public String getDefaultPingquery() {
		return defaultPingquery;
	}
}
