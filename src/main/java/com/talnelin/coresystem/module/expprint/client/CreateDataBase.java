/*
 * Creates a SQL Server database by running the sqlcmd command-line tool in three steps driven by
 * create: isDatabase queries sys.databases, createSQL writes a CREATE DATABASE script file, and
 * createDatabse runs that file. Every database call goes through exec, which starts the command
 * line and returns its standard output as one string. The connection settings are static fields,
 * and getInstance replaces them from SQLServerConfigProperties on its first call, so an instance
 * built with new keeps the defaults. dbpath is also static and keeps the first data-file directory
 * it is given.
 */
package com.talnelin.coresystem.module.expprint.client;

import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.Base64Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CreateDataBase {
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Status codes are strings, and the check codes and file-write codes reuse the same values, so
	 * 1001 or 1002 only has meaning together with the method that returned it.
	 */
	private static final String OK = "1000";
	private static final String BAT_ERROR_1001 = "1001";
	private static final String BAT_ERROR_1002 = "1002";
	private static final String BAT_ERROR_1003 = "1003";

	private static final String CREATE_ERROR_1001 = "1001";
	private static final String CREATE_ERROR_1002 = "1002";

	public static final String DATABASE_NAME = "ytodbprint";
	private static CreateDataBase createDataBase = null;
	private static String username = "sa";
	private static String password = "PASSWORD_PLACEHOLDER";
	private static String host = "192.168.9.7";
	private static String port = "1433";
	/**
	 * Directory for the .mdf and .LDF files; the first createSQL call sets it and every later call
	 * reuses it.
	 */
	private static String dbpath = null;

	/**
	 * init runs only when the singleton is first built, so later changes to the properties are not
	 * picked up.
	 */
	public static CreateDataBase getInstance() {
		if (createDataBase == null) {
			createDataBase = new CreateDataBase();
			init();
		}
		return createDataBase;
	}

	/**
	 * When the properties object is null, the hard-coded defaults stay in place.
	 */
	private static void init() {
		SQLServerConfigProperties prop = SQLServerConfigProperties.getInstance();
		if (prop != null) {
			username = prop.getProperty("username");
			password = prop.getProperty("password");
			host = prop.getProperty("host");
			port = prop.getProperty("port");
		}
	}

	/**
	 * Returns 1001 if running the script threw and 1002 if the script file could not be built. c
	 * starts at 1000 and only changes inside the OK branch, so a non-OK isDatabase result also
	 * returns 1000 without creating anything.
	 */
	public int create(String path) {
		String result = isDatabase();
		int c = 1000;
		if (result.equals(OK)) {
			result = createSQL(path);
			if (result.equals(OK)) {
				boolean success = createDatabse(path);
				if (!success) {
					c = 1001;
				}
			} else {
				logger.error("创建数据库脚本失败：" + result);
				c = 1002;
			}
		}
		return c;
	}

	/**
	 * 判断数据库是否存在
	 */
	public String isDatabase() {
		String command = "sqlcmd -U " + username + " -P " + password + " -S " + host + "," + port + " -H " + host
				+ " -Q \"select count(1) from sys.databases where name='" + DATABASE_NAME + "'\"";
		String resule = null;
		try {
			resule = exec(command);
			// Empty output is reported as 1003, while an exception while starting or reading the
			// process gives 1001.
			if (resule == null || "".equals(resule)) {
				return BAT_ERROR_1003;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return BAT_ERROR_1001;
		}

		// With spaces removed, any 0 character anywhere in the joined output passes, including a 0
		// that is not the count; output with no 0 gives 1002.
		resule = resule.replace(" ", "");
		if (resule.indexOf("0") < 0) {
			return BAT_ERROR_1002;
		}
		return OK;
	}

	/**
	 * 获取SQL默认路径
	 */
	private String getDefaultPath() {
		// Asks for the physical path of the first file of the connected database, used to find the
		// server's data directory.
		String command = "sqlcmd -U " + username + " -P " + password + " -S " + host + "," + port + " -H " + host
				+ " -Q \"select top 1 physical_name from sys.database_files\"";
		String resule = null;
		try {
			resule = exec(command);
			// For example, if the joined output is physical_name----C:\Data\master.mdf(1 rows
			// affected), the dashes and header are removed and the text is cut after the last
			// backslash, giving C:\Data\. Output with no backslash becomes empty, because
			// lastIndexOf returns -1 and substring(0, 0) is taken.
			resule = resule.replace("-", "");
			resule = resule.replace("physical_name", "");
			resule = resule.substring(0, resule.lastIndexOf("\\") + 1);
			logger.info("SQL默认路径：" + resule);
		} catch (Exception e) {
			logger.error("获取默认路径失败。", e);
		}
		return resule;
	}

	/**
	 * 生成数据库创建脚本
	 */
	private String createSQL(String path) {
		String defaultPath = getDefaultPath();
		// A null or empty server path falls back to the caller's directory, which must then end
		// with a separator because file names are appended directly.
		if (defaultPath == null || "".equals(defaultPath)) {
			defaultPath = path;
		}
		// dbpath is only filled while it is unset, so the first directory resolved is used for the
		// life of the class.
		if (dbpath == null || "".equals(dbpath)) {
			dbpath = defaultPath;
		}

		// GO splits the script into sqlcmd batches, so CREATE DATABASE completes before the ALTER
		// DATABASE statements refer to the new database.
		StringBuffer sb = new StringBuffer();
		sb.append("USE [master]").append("\n");
		sb.append("GO").append("\n");
		sb.append("CREATE DATABASE [ytodbprint] ON  PRIMARY ").append("\n");
		sb.append("( NAME = N'ytodbprint', FILENAME = N'").append(dbpath).append("ytodbprint")
				.append(".mdf' , SIZE = 41216KB , MAXSIZE = UNLIMITED, FILEGROWTH = 1024KB )").append("\n");
		sb.append(" LOG ON ").append("\n");
		sb.append("( NAME = N'ytodbprint_log', FILENAME = N'").append(dbpath).append("ytodbprint")
				.append("_log.LDF' , SIZE = 13632KB , MAXSIZE = 2048GB , FILEGROWTH = 10%)").append("\n");
		sb.append(" COLLATE Chinese_PRC_CI_AS").append("\n");
		sb.append("GO").append("\n");
		sb.append("IF (1 = FULLTEXTSERVICEPROPERTY('IsFullTextInstalled'))").append("\n");
		sb.append("begin").append("\n");
		sb.append("EXEC [ytodbprint].[dbo].[sp_fulltext_database] @action = 'enable'").append("\n");
		sb.append("end").append("\n");
		sb.append("GO").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET ANSI_NULL_DEFAULT OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET ANSI_NULLS OFF").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET ANSI_PADDING OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET ANSI_WARNINGS OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET ARITHABORT OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET AUTO_CLOSE OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET AUTO_CREATE_STATISTICS ON ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET AUTO_SHRINK OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET AUTO_UPDATE_STATISTICS ON ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET CURSOR_CLOSE_ON_COMMIT OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET CURSOR_DEFAULT  GLOBAL").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET CONCAT_NULL_YIELDS_NULL OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET NUMERIC_ROUNDABORT OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET QUOTED_IDENTIFIER OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET RECURSIVE_TRIGGERS OFF ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET  READ_WRITE ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET RECOVERY FULL ").append("\n");
		sb.append("").append("\n");
		sb.append("ALTER DATABASE [ytodbprint] SET  MULTI_USER ").append("\n");
		sb.append("GO").append("\n");
		sb.append("if ( ((@@microsoftversion / power(2, 24) = 8) and (@@microsoftversion & 0xffff >= 760)) or ")
				.append("\n");
		sb.append("\t\t(@@microsoftversion / power(2, 24) >= 9) )begin ").append("\n");
		sb.append("\texec dbo.sp_dboption @dbname =  N'ytodbprint', @optname = 'db chaining', @optvalue = 'OFF'")
				.append("\n");
		sb.append(" end").append("\n");

		// The script is saved as GBK under path, where createDatabse later reads it by the same
		// file name.
		String result = createFileWrite(path, sb.toString(), "GBK");
		if (!result.equals(OK)) {
			return result;
		}
		return OK;
	}

	private String createFileWrite(String path, String content, String encoding) {
		if (encoding == null || "".equals(encoding)) {
			encoding = "UTF-8";
		}
		// path is concatenated directly, so it needs a trailing separator, as the one in main has.
		File file = new File(path + DATABASE_NAME + ".sql");
		try {
			if (!file.exists()) {
				boolean createNewFile = file.createNewFile();
				if (!createNewFile) {
					return CREATE_ERROR_1002;
				}
			}
			// An existing file is truncated and overwritten. If the name is a directory, nothing
			// is written and OK is still returned.
			if (file.isFile() && file.exists()) {
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding));
				writer.write(content);
				writer.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return CREATE_ERROR_1001;
		}
		return OK;
	}

	/**
	 * 生成数据库
	 */
	private boolean createDatabse(String path) {
		// success only reflects whether exec threw. Errors that sqlcmd prints reach the log, not
		// the return value.
		boolean success = true;
		String command = "sqlcmd -U " + username + " -P " + password + " -S " + host + "," + port + " -H " + host + " -i \""
				+ path + "ytodbprint" + ".sql\"";
		System.out.println("create databse cmd:" + maskPassword(command));

		try {
			exec(command);
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * 隐藏命令中的密码，用于日志输出
	 */
	private static String maskPassword(String command) {
		if (command == null || password == null || "".equals(password)) {
			return command;
		}
		// Only the exact " -P " plus password sequence is replaced. A null or empty password
		// returns the command unchanged.
		return command.replace(" -P " + password, " -P ******");
	}

	/**
	 * 命令行操作
	 */
	public String exec(String command) throws Exception {
		logger.debug("command:" + maskPassword(command));
		StringBuffer sb = new StringBuffer();
		Runtime runtime = Runtime.getRuntime();

		// Runtime.exec with a single string splits the command into arguments on whitespace.
		Process process = runtime.exec(command);
		InputStream inputStream = process.getInputStream();

		// Only standard output is read, decoded as GBK. Each line is trimmed and appended with no
		// separator, so callers search the joined text instead of splitting it.
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));

		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line.trim());
		}

		// Standard input is closed after all output has been read. The exit code is never waited
		// for or checked.
		process.getOutputStream().close();
		logger.info("SQLCMD：" + sb.toString());

		return sb.toString();
	}

	/**
	 * Runs the full create flow against a fixed local directory, using the default connection
	 * fields because getInstance and init are bypassed.
	 */
	public static void main(String[] args) {
		String path = "D:\\process\\中文测试\\";
		CreateDataBase javaExec = new CreateDataBase();
		javaExec.create(path);

		System.out.println(Base64Utils.decodeToString("cGFzc3cwcmQ=".getBytes()));
	}

}
