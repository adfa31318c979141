package com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.properties.MySqlConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

/**
 * Test support: points the program's database settings at an empty MariaDB database expdb_test
 * (scripts/local-db.sh creates it), as config/*.properties in the install location do when the
 * program runs in its host. Outside the host the settings singletons cannot find the install
 * location, so they are loaded here from a copy of the shipped files.
 */
public final class LocalDatabase {

	/**
	 * The exp.test.db system property overrides the database name.
	 */
	public static final String TEST_DB = System.getProperty("exp.test.db", "expdb_test");

	private static boolean ready;

	private LocalDatabase() {
	}

	/** Fresh empty test database and the program's factories pointed at it. */
	public static synchronized void reset() throws Exception {
		Class.forName("com.mysql.jdbc.Driver");
		// Connects without a database because the test database is dropped on this connection.
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "exp", "exp");
				Statement st = c.createStatement()) {
			// Every call drops and recreates the database, so tables must be created after each
			// reset.
			st.execute("DROP DATABASE IF EXISTS " + TEST_DB);
			st.execute("CREATE DATABASE " + TEST_DB + " DEFAULT CHARACTER SET utf8");
		}
		// The settings singletons are loaded once per JVM. Later calls only recreate the database
		// and reset both session factories so they connect again.
		if (!ready) {
			File dir = Files.createTempDirectory("expconfig").toFile();
			load(SQLServerConfigProperties.class, copy("sql-map-config-sqlserver.properties", dir));
			load(MySqlConfigProperties.class, copy("map-config-mysql.properties", dir));
			CommonConfig.getInstance().setDbDriverType(IbatisSessionFactory.DS_DRIVER_MYSQL);
			CommonConfig.getInstance().setDbName(TEST_DB);
			ready = true;
		}
		IbatisSessionFactory.reset();
		AutoIbatisSessionFactory.reset();
	}

	private static String copy(String name, File dir) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(new File("config", name))) {
			p.load(in);
		}
		// Only databaseName is changed; the other shipped settings are kept as they are.
		p.setProperty("databaseName", TEST_DB);
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			p.store(out, null);
		}
		return f.getPath();
	}

	/**
	 * Needs a no-argument constructor, a load(String) method and a static field named instance on
	 * the class. The loaded object replaces whatever instance was there.
	 */
	private static void load(Class<?> settings, String path) throws Exception {
		java.lang.reflect.Constructor<?> ctor = settings.getDeclaredConstructor();
		ctor.setAccessible(true);
		Object instance = ctor.newInstance();
		Method load = settings.getDeclaredMethod("load", String.class);
		load.setAccessible(true);
		load.invoke(instance, path);
		Field field = settings.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, instance);
	}
}
