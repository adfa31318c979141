/*
 * Drives the scan prompt DAO through one table lifecycle on a database that is reset before each
 * test. The table is created, then one prompt row is added, looked up, counted, updated and
 * deleted. Each check depends on the earlier steps. Inserting a duplicate, or creating the table a
 * second time, must come back as an ExpException carrying error code "950".
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ScanPromptItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import org.junit.Before;
import org.junit.Test;

/** SCANPROMPT as the scan prompt maintenance view uses it through ScanPromptDaoImpl. */
public class ScanPromptDaoImplTest {

	@Before
	public void emptyDatabase() throws Exception {
		// The first assertion expects tableExist to be 0, so each test needs the table to be
		// absent when it starts.
		LocalDatabase.reset();
	}

	@Test
	public void addsFindsUpdatesAndDeletesPrompts() throws Exception {
		ScanPromptDaoImpl dao = new ScanPromptDaoImpl();
		assertEquals(0, dao.tableExist("SCANPROMPT"));
		dao.creatTable("SCANPROMPT");
		assertEquals(1, dao.tableExist("SCANPROMPT"));
		assertEquals(0, dao.getAll().size());
		assertNull(dao.getScanByDestination("SH", "210045"));

		ScanPromptItem item = new ScanPromptItem();
		item.setDestination("SH");
		item.setDestinationNo("12");
		item.setExpOrgCode("210045");
		dao.addScan(item);
		assertEquals("12", dao.getScanByDestination("SH", "210045").getDestinationNo());
		assertEquals(1, dao.selectByOrgCode("SH", "12"));
		assertEquals(1, dao.selectByDestinationNo("12", item));
		// No row holds "13" yet, so the count is 0. After the update below, "13" becomes the
		// stored number.
		assertEquals(0, dao.selectByDestinationNo("13", item));
		try {
			dao.addScan(item);
			fail("the same destination twice for one org is a database error");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}

		// The update keeps the destination and org, so the lookup below finds the same row with
		// the new number, and getAll still holds exactly one row.
		item.setDestinationNo("13");
		dao.updateScan(item);
		assertEquals("13", dao.getScanByDestination("SH", "210045").getDestinationNo());
		assertEquals(1, dao.getAll().size());
		dao.delScan(item);
		assertEquals(0, dao.getAll().size());
		try {
			dao.creatTable("SCANPROMPT");
			fail("creating the table again is a database error");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
	}
}
