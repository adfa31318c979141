/*
 * Checks ScanPromptControllerImpl against a freshly reset MariaDB test database. Setup resets the
 * database, creates the scan-check and sorting-record tables through DbUtils, puts an operator in
 * the Session and only then builds the controller. Scan rows are written with plain JDBC so the
 * counts depend only on table contents, while sorting records go through the controller's own
 * gisSorting and are read back with repeatWaybill. The last test resets again without creating
 * tables, to see a database failure come out as an ExpException.
 */
package com.talnelin.coresystem.app.exp.main.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutLocalWaybillGisDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutLocalWaybillGis;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Test;

/**
 * What ScanPromptView's controller checks and records for a scanned waybill, on MariaDB: whether
 * the waybill was scanned in (op 171/181), whether it was already sorted successfully, and the
 * sorting record it writes.
 */
public class ScanPromptControllerImplTest {

	private ScanPromptControllerImpl controller;

	@Before
	public void setUp() throws Exception {
		// The reset drops and recreates the database, so the tables must be created after it.
		LocalDatabase.reset();
		DbUtils.createTable(ExpWayBillCheckItemDaoImpl.class.getName(), "T_EXP_WAYBILL_CHECK", null, 0);
		DbUtils.createTable(RutLocalWaybillGisDaoImpl.class.getName(), "T_RUT_LOCAL_WAYBILL_GIS", null, 0);
		// the controller takes the operator from the session when it is made
		ClientUser user = new ClientUser();
		user.setUserCode("00010002");
		user.setUserName("zhangsan");
		Session.getInstance().setClientUser(user);
		controller = new ScanPromptControllerImpl();
	}

	/**
	 * Writes one scan row straight into the table with the current time, without going through the
	 * DAO under test.
	 */
	private static void scanned(String id, String waybillNo, int opCode, String status) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB,
				"exp", "exp"); Statement st = c.createStatement()) {
			st.executeUpdate("insert into T_EXP_WAYBILL_CHECK (ID, WAYBILL_NO, OP_CODE, STATUS, CREATE_TIME) values ('"
					+ id + "', '" + waybillNo + "', " + opCode + ", '" + status + "', now())");
		}
	}

	@Test
	public void countsOnlyScansIn() throws Exception {
		// Waybill 880000000001 has one op-171 and one op-181 row with status "1", giving 2;
		// 880000000002 only has op 111, 880000000003 has status "0", and 880000000009 has no rows,
		// so each of those gives 0.
		scanned("1", "880000000001", 171, "1");
		scanned("2", "880000000001", 181, "1");
		scanned("3", "880000000002", 111, "1");
		scanned("4", "880000000003", 171, "0");
		assertEquals(2, controller.ifPackgeOrDownTruck("880000000001"));
		assertEquals("another op code", 0, controller.ifPackgeOrDownTruck("880000000002"));
		assertEquals("a cancelled scan", 0, controller.ifPackgeOrDownTruck("880000000003"));
		assertEquals(0, controller.ifPackgeOrDownTruck("880000000009"));
	}

	@Test
	public void recordsSortingResultsAndFindsTheSuccessfulOne() throws Exception {
		assertNull(controller.repeatWaybill("880000000001"));
		// A record with result code "012" and no arrival code is written but not counted by
		// repeatWaybill; only the later "000" record is returned.
		controller.gisSorting("880000000001", "012", "无值", null, 100, null, null, "00010002", "zhangsan");
		assertNull("a failed sorting is no repeat", controller.repeatWaybill("880000000001"));

		controller.gisSorting("880000000001", "000", "成功", "210002", 100, "00020001", "上海市浦东新区", "00010002",
				"zhangsan");
		// The returned record carries the arrival code, destination employee, address and operator
		// passed to gisSorting, and the 100 argument comes back as its op code.
		RutLocalWaybillGis done = controller.repeatWaybill("880000000001");
		assertEquals("210002", done.getArrvCode());
		assertEquals("00020001", done.getDesEmpCode());
		assertEquals("上海市浦东新区", done.getAddress());
		assertEquals("00010002", done.getCurrentEmpCode());
		assertEquals("zhangsan", done.getCurrentEmpName());
		assertEquals(100, done.getOpCode());
	}

	@Test
	public void passesDatabaseErrorsOn() throws Exception {
		// The controller built in setUp is reused while its tables are dropped by this reset; the
		// expected error code is "950".
		LocalDatabase.reset(); // no tables
		try {
			controller.ifPackgeOrDownTruck("880000000001");
			fail("the missing scan table is an error");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
	}
}
