/*
 * Opens single database connections outside any pool, either through a JNDI DataSource or directly
 * through DriverManager. Both static methods catch every exception, log it and return null, so a
 * null result is the only failure signal callers get.
 */
package com.framework.cache;

import com.util.log.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class DBConnection {
	/**
	 * 通过应用服务器的数据源取得数据库连接
	 * 
	 * @param name
	 *            DataSource的名称
	 * @param factory
	 *            初始化工厂类
	 * @param url
	 *            提供者的URL
	 * @return Connection
	 * 
	 */
	public static Connection getConFromDataSource(String name, String factory,
			String url) {
		Connection con = null;
		try {
			Context ctx = null;
			Hashtable<String, String> ht = new Hashtable<String, String>();
			ht.put(Context.INITIAL_CONTEXT_FACTORY, factory);
			ht.put(Context.PROVIDER_URL, url);
			// The naming context is built from the given factory class and provider URL only.
			ctx = new InitialContext(ht);
			// An unbound name or a bound object that is not a DataSource ends in the catch block
			// and yields null.
			DataSource ds = (DataSource) ctx.lookup(name);
			if (ds != null) {
				con = ds.getConnection();

			}
		} catch (Exception e) {
			Log.getInstance().stdError("Get connection from datasource error");
			Log.getInstance().stdTrace(e);
		}
		return con;
	}

	/**
	 * 通过JDBC的驱动程序取得数据库连接
	 * 
	 * @param driver
	 *            数据库的驱动程序类名
	 * @param dbURL
	 *            数据库的URL
	 * @param user
	 *            用户名
	 * @param pwd
	 *            密码
	 * @return Connection
	 */
	public static Connection getConFromJDBC(String driver, String dbURL,
			String user, String pwd) {
		Connection con = null;
		try {
			// Loading the class lets its static initializer register the driver with DriverManager
			// before the URL lookup.
			Class.forName(driver);
			con = DriverManager.getConnection(dbURL, user, pwd);
		} catch (Exception e) {
			Log.getInstance().stdError("Get connection from JDBC error");
			Log.getInstance().stdTrace(e);
		}
		return con;
	}

	public static void main(String[] args) throws Exception {
	}
}
