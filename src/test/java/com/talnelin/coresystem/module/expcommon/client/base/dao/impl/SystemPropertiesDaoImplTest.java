/*
 * Exercises the system-properties DAO against a freshly reset local database. DbUtils creates the
 * table, and a second create call must not fail. A key/value row is then inserted and read back.
 * Inserting the same key again must raise ExpException with code 950.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** T_SYS_PROPERTIES as LoginController and LoginService use it, through DbUtils and the DAO. */
public class SystemPropertiesDaoImplTest {

	/**
	 * Passed as the first argument of every DbUtils call here, together with the table name.
	 */
	private static final String DAO = SystemPropertiesDaoImpl.class.getName();

	@Before
	public void emptyDatabase() throws Exception {
		// Each test begins with an empty schema, so the table-exists check below starts out false.
		LocalDatabase.reset();
	}

	@Test
	public void createsTableOnceThenStoresAndFindsKeys() throws Exception {
		assertFalse(DbUtils.tableExist(DAO, "T_SYS_PROPERTIES"));
		DbUtils.createTable(DAO, "T_SYS_PROPERTIES", null, 0);
		// The second createTable on an existing table must not throw, and the check after it still
		// sees the table.
		DbUtils.createTable(DAO, "T_SYS_PROPERTIES", null, 0);
		assertTrue(DbUtils.tableExist(DAO, "T_SYS_PROPERTIES"));

		SystemPropertiesDaoImpl dao = new SystemPropertiesDaoImpl();
		// Before any insert, a lookup of an unknown key gives null rather than an empty object.
		assertNull(dao.selectByKey("ORG_CODE"));
		Map<String, String> row = new HashMap<String, String>();
		row.put("key", "ORG_CODE");
		row.put("value", "210045");
		assertEquals(1, dao.insert(row));
		assertEquals("210045", dao.selectByKey("ORG_CODE").getValue());

		// The same map is inserted again, repeating the key ORG_CODE; the DAO is expected to
		// surface this as ExpException rather than let the insert succeed.
		try {
			dao.insert(row);
			fail("a second row with the same key is a database error");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
	}
}
