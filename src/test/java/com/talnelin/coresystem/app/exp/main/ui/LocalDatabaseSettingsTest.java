package com.talnelin.coresystem.app.exp.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.IbatisSessionFactory;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.talnelin.coresystem.app.exp.main.ui.dialog.PasswordDialog;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.apache.ibatis.session.SqlSession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The local database settings of the 系统 menu: the password gate of 本地数据库维护 (PasswordDialog
 * compares the typed password with the one of config/sql-map-config-sqlserver.properties and, for a
 * loopback host, tries a connection with those settings), and the save path of 设置 / 本地库设置
 * (ExpSettingDialogListener.localDataBaseSetting writes the file and resets the session factory).
 */
public class LocalDatabaseSettingsTest {

	private static final String OTHER_DB = LocalDatabase.TEST_DB + "_other";

	@Before
	public void emptyDatabase() throws Exception {
		LocalDatabase.reset();
	}

	@After
	public void backToTheTestDatabase() throws Exception {
		// The name is put back in both config holders and the factory is reset, so later tests do
		// not run against OTHER_DB.
		SQLServerConfigProperties.getInstance().setProperty("databaseName", LocalDatabase.TEST_DB);
		CommonConfig.getInstance().setDbName(LocalDatabase.TEST_DB);
		IbatisSessionFactory.reset();
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "exp", "exp");
				Statement st = c.createStatement()) {
			// IF EXISTS because only one of the tests creates it.
			st.execute("DROP DATABASE IF EXISTS " + OTHER_DB);
		}
	}

	private static SQLServerConfigProperties settings() {
		return SQLServerConfigProperties.getInstance();
	}

	@Test
	public void thePasswordGateReadsTheLocalDatabaseSettings() throws Exception {
		// the file keeps it Base64-encoded; the dialog compares what the user types with the decoded one
		assertEquals("exp", PasswordDialog.getLocalDbProperty("password"));
		// getLocalDbProperty answers the decoded password, which is what the dialog compares with.
		assertEquals("127.0.0.1", PasswordDialog.getLocalDbProperty("host"));
		// a loopback host: the machine counts as the database host when the settings connect
		assertTrue(SQLServerConfigProperties.testConnection(settings().getProperty("host"), settings().getProperty("port"),
				settings().getProperty("databaseName"), settings().getProperty("username"),
				settings().getProperty("password"), settings().getProperty("driver")));
		// refused: wrong password, blank values, a driver it does not know
		assertFalse(SQLServerConfigProperties.testConnection("127.0.0.1", "3306", LocalDatabase.TEST_DB, "exp", "bad",
				"com.mysql.jdbc.Driver"));
		// An empty password fails just like a wrong one.
		assertFalse(SQLServerConfigProperties.testConnection("127.0.0.1", "3306", LocalDatabase.TEST_DB, "exp", "",
				"com.mysql.jdbc.Driver"));
		// An unknown driver class answers false rather than throwing.
		assertFalse(SQLServerConfigProperties.testConnection("127.0.0.1", "3306", LocalDatabase.TEST_DB, "exp", "exp",
				"org.none.Driver"));
	}

	@Test
	public void savingTheLocalDatabaseSettingsSwitchesTheSessionFactory() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "exp", "exp");
				Statement st = c.createStatement()) {
			st.execute("CREATE DATABASE IF NOT EXISTS " + OTHER_DB);
		}
		// what the save button does for the 本地库设置 page
		String[] keys = { "host", "port", "username", "password", "databaseName", "driver" };
		String[] values = { "127.0.0.1", "3306", "exp", "exp", OTHER_DB, "com.mysql.jdbc.Driver" };
		// Order matters: the file is written and CommonConfig updated before the factory reset, so
		// the next getInstance is built from the new settings, as the select below checks.
		assertTrue(settings().setProperty(keys, values));
		CommonConfig.getInstance().setDbDriverType("com.mysql.jdbc.Driver");
		CommonConfig.getInstance().setDbName(OTHER_DB);
		IbatisSessionFactory.reset();
		SqlSession session = IbatisSessionFactory.getInstance().openSession(true);
		try (Statement st = session.getConnection().createStatement();
				ResultSet rs = st.executeQuery("select database()")) {
			rs.next();
			assertEquals(OTHER_DB, rs.getString(1));
		} finally {
			session.close();
		}

		// the file holds the new settings, the password encoded as the program reads it back
		Field file = SQLServerConfigProperties.class.getDeclaredField("propertiesFile");
		// propertiesFile is private; read through reflection to check the file on disk, not the
		// in-memory values.
		file.setAccessible(true);
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream((File) file.get(settings()))) {
			saved.load(in);
		}
		assertEquals(OTHER_DB, saved.getProperty("databaseName"));
		// The file keeps the encoded form while getProperty answers the decoded password.
		assertEquals("ZXhw", saved.getProperty("password"));
		assertEquals("exp", settings().getProperty("password"));
		// a blank key changes nothing
		assertFalse(settings().setProperty(new String[] { "databaseName", "" }, new String[] { "x", "y" }));
		assertEquals(OTHER_DB, settings().getProperty("databaseName"));
	}
}
