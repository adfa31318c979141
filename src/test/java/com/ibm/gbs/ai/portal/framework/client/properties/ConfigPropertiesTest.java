package com.ibm.gbs.ai.portal.framework.client.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import companyserver.ClientHarness;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The database settings of config/ in the install location, read through their singletons. */
public class ConfigPropertiesTest {

	@Test
	public void settingsThatFailedToLoadAreLoadedOnTheNextCall() throws Exception {
		File config = new File(ClientHarness.platform(), "config");
		// no config folder yet: no settings
		assertTrue(config.delete());
		assertNull(MySqlConfigProperties.getInstance());
		assertNull(SQLServerConfigProperties.getInstance());

		assertTrue(config.mkdir());
		for (String name : new String[] { "map-config-mysql.properties", "sql-map-config-sqlserver.properties" }) {
			Files.copy(new File("config", name).toPath(), new File(config, name).toPath());
		}
		assertEquals("exp", MySqlConfigProperties.getInstance().getProperty("password"));
		assertEquals("exp", SQLServerConfigProperties.getInstance().getProperty("password"));

		// a settings file that cannot be opened for writing (here a folder in its place): refused
		for (String name : new String[] { "map-config-mysql.properties", "sql-map-config-sqlserver.properties" }) {
			File file = new File(config, name);
			assertTrue(file.delete() && file.mkdir());
		}
		assertFalse(MySqlConfigProperties.getInstance().setProperty("pagesize", "20"));
		assertFalse(SQLServerConfigProperties.getInstance().setProperty(new String[] { "pagesize" }, new String[] { "20" }));
	}
}
