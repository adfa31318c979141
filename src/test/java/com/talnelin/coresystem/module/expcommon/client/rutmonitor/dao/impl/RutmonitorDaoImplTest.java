/*
 * Drives the route-monitor DAOs against a local database schema that is reset before every test.
 * DbUtils first creates the procedures, tables, indexes and columns each test needs. Then each
 * DAO's inserts, lookups, updates and deletes are checked, partly through the DAOs themselves and
 * partly with plain JDBC counts on the same schema. Route rows live in per-day tables named
 * T_RUT_DOWNLOAD_WAYBILL_ROUTE_ plus a suffix from getDay, and in a base table of the same name
 * without suffix.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.ExpRouteCheckTemp;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteRespcodeItem;

import cn.com.torbevik.coresystem.module.logic.rutdownload.dto.RutDeptTimeDto;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** The route DAOs as SyncManager, ExpRouteDownloadThread and the scanning screens use them, on MariaDB. */
public class RutmonitorDaoImplTest {

	/**
	 * The route DAO's class name is given to DbUtils for the route procedures and tables; the
	 * response-code test reuses it to create the base route table.
	 */
	private static final String ROUTE_DAO = JdbcRutLocalWaybillRouteDaoImpl.class.getName();

	@Before
	public void emptyDatabase() throws Exception {
		// Every test starts from an empty schema, so the create calls inside each test are what
		// set up its tables.
		LocalDatabase.reset();
		// exp-sorting-config.properties (defaults) in a config/ folder of its own; the class strips a
		// leading '/' from its install path, so the folder is given relative to the working directory
		File dir = Files.createTempDirectory("expsorting").toFile();
		// Only the config folder is created; nothing is written into it here.
		new File(dir, "config").mkdirs();
		// configPath is a private static field, so it is set by reflection, with null as the
		// target object.
		Field path = SortingConfigProperties.class.getDeclaredField("configPath");
		path.setAccessible(true);
		// relativize turns the absolute temp path into one relative to the working directory, and
		// the trailing '/' makes the value a folder prefix.
		path.set(null, new File("").getAbsoluteFile().toPath().relativize(dir.toPath()) + "/");
	}

	/**
	 * Builds a route row that arrived one hour ago (3600000 ms) with two next orgs and op code
	 * 171; ioType may be null, as the base-table insert below uses it.
	 */
	private static LocalWaybillRouteItem route(String id, String waybillNo, String ioType) {
		LocalWaybillRouteItem r = new LocalWaybillRouteItem();
		r.setId(id);
		r.setWaybillNo(waybillNo);
		r.setArriveTime(new Date(System.currentTimeMillis() - 3600000L));
		r.setNextOrgs("210001,210002");
		r.setIsAirEmbargo("0");
		r.setIoType(ioType);
		r.setOpCode("171");
		r.setDestOrg("310000");
		return r;
	}

	/**
	 * Opens a plain JDBC connection to the schema named by LocalDatabase.TEST_DB, to check results
	 * outside the DAO layer.
	 */
	private static Connection connect() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
	}

	/**
	 * Returns the first column of the first row without checking rs.next(); it is only used with
	 * count(1) queries, which always give one row.
	 */
	private static int count(String sql) throws Exception {
		try (Connection c = connect(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void routeTablesProceduresViewAndRawJdbc() throws Exception {
		// SyncManager's start-up order: procedures first, then the table, then its migration
		DbUtils.exeProc(ROUTE_DAO, "P_RUT_DOWNLOAD_WAYBILL_ROUTE");
		// Running the procedure creation a second time checks that an existing procedure does not
		// make it fail.
		DbUtils.exeProc(ROUTE_DAO, "P_RUT_DOWNLOAD_WAYBILL_ROUTE");
		DbUtils.exeProcIndex(ROUTE_DAO, "P_RUT_DOWNLOAD_WAYBILL_ROUTE_INDEX");
		// The index statement names are created with the table, and the same array is passed again
		// to alertTable.
		String[] indexes = { "createDeadTimeIndex", "createWaybillNoIndex" };
		DbUtils.createTable(ROUTE_DAO, "T_RUT_DOWNLOAD_WAYBILL_ROUTE", indexes, 0);
		Map<String, Integer> columns = new HashMap<String, Integer>();
		columns.put("IO_TYPE", 5);
		columns.put("ROUTE_REMARK", 30);
		// alertTable takes a map from column name to a number; the information_schema count below
		// confirms that ROUTE_REMARK exists afterwards.
		DbUtils.alertTable(ROUTE_DAO, "T_RUT_DOWNLOAD_WAYBILL_ROUTE", indexes, 0, columns);
		assertEquals(1, count("select count(1) from information_schema.columns where table_schema = database()"
				+ " and table_name = 'T_RUT_DOWNLOAD_WAYBILL_ROUTE' and column_name = 'ROUTE_REMARK'"));
		// The per-day table with suffix 31 exists once this setup has run.
		assertTrue(DbUtils.tableExist(ROUTE_DAO, "T_RUT_DOWNLOAD_WAYBILL_ROUTE_31"));

		// batch into today's table, read back through the view
		JdbcRutDaoImpl rut = new JdbcRutDaoImpl();
		LocalWaybillRouteItem in = route("R1", "W100", "1");
		// Two rows for W100 with different ioType values, so the ioType filter below can tell them
		// apart.
		rut.insert(Arrays.asList(in, route("R2", "W100", "2")));
		// An empty list must be accepted without error.
		rut.insert(Collections.<LocalWaybillRouteItem> emptyList());
		List<LocalWaybillRouteItem> found = rut.getWaybillRouteList("W100");
		assertEquals(2, found.size());
		// read back as text by the driver, which drops trailing zeros of the milliseconds: same second
		assertEquals(in.getArriveTime().getTime() / 1000, found.get(0).getArriveTime().getTime() / 1000);
		assertEquals("210001,210002", found.get(0).getNextOrgs());
		assertEquals("W100", rut.getWaybillRoute("W100").getWaybillNo());
		assertEquals(1, rut.getWaybillRouteListForIoType("W100", "2").size());
		// An unknown waybill gives an empty list from the list lookup but null from the single-row
		// lookup, while an empty waybill number gives null from the list lookup.
		assertTrue(rut.getWaybillRouteList("NONE").isEmpty());
		assertNull(rut.getWaybillRoute("NONE"));
		assertNull(rut.getWaybillRouteList(""));
		// A new item equal to R1 removes only that row, leaving R2 for W100.
		rut.delete(Arrays.asList(route("R1", "W100", "1")));
		assertEquals(1, rut.getWaybillRouteList("W100").size());

		// one route through MyBatis into the base table, which the view also shows
		LocalWaybillRouteItem pkg = route("P1", "W200", null);
		pkg.setCreateTime(new Date());
		// Dead time is set one day (86400000 ms) after now.
		pkg.setDeadTime(new Date(System.currentTimeMillis() + 86400000L));
		JdbcRutLocalWaybillRouteDaoImpl routeDao = new JdbcRutLocalWaybillRouteDaoImpl();
		routeDao.insert(pkg);
		// The row is found both by getOldWaybillRouteList and by the list lookup, one each.
		assertEquals(1, rut.getOldWaybillRouteList("W200").size());
		assertEquals(1, rut.getWaybillRouteList("W200").size());

		// ExpRouteDownloadThread: empty the per-day tables outside the days kept
		int oldDay = JdbcRutLocalWaybillRouteDaoImpl.getDay(10);
		try (Connection c = connect(); Statement st = c.createStatement()) {
			// Written with plain JDBC so the row lands directly in that older table, with only ID
			// and WAYBILL_NO set.
			st.execute("insert into T_RUT_DOWNLOAD_WAYBILL_ROUTE_" + oldDay + " (ID, WAYBILL_NO) values ('OLD', 'W300')");
		}
		Map<String, Object> proc = new HashMap<String, Object>();
		proc.put("procName", "P_DELETE_RUT_DOWNLOAD_ROUTE2");
		// procedureExist gives 0 before createClearRouteDownloadInfo and 1 after it, looked up by
		// the procName key.
		assertEquals(0, routeDao.procedureExist(proc));
		routeDao.createClearRouteDownloadInfo();
		assertEquals(1, routeDao.procedureExist(proc));
		routeDao.callClearRouteDownloadInfo();
		assertEquals(0, count("select count(1) from T_RUT_DOWNLOAD_WAYBILL_ROUTE_" + oldDay));
		// After the clear, the old day's table is empty while R2 in today's table is still found.
		assertEquals(1, rut.getWaybillRouteList("W100").size());

		// the route time-effectiveness rules read with plain JDBC
		DbUtils.createTable(TimeEffectiveItemDaoImpl.class.getName(), "T_RUT_TIME_EFFECTIVE",
				new String[] { "createIndex_orig", "createIndex_dest", "createIndex_takingtime" }, 0);
		// The rule links origin 210045 to destination 310000 under effective code PK, with a
		// comma-separated plan, at version 5.
		TimeEffectiveItem rule = new TimeEffectiveItem();
		rule.setId("E1");
		rule.setOrigOrgCode("210045");
		rule.setDestOrgCode("310000");
		rule.setEffectiveCode("PK");
		rule.setPlan("210045,200000,310000");
		rule.setStatus("VALID");
		rule.setVersionNo(5L);
		TimeEffectiveItemDaoImpl effective = new TimeEffectiveItemDaoImpl();
		// On an empty table the max version is 0L, not null.
		assertEquals(0L, effective.selectMaxVersion());
		assertEquals(1, effective.insert(Arrays.asList(rule)));
		// The list insert of the same ID again reports 1, and later lookups still find a single
		// rule, unlike the single-row inserts that fail with 950.
		assertEquals(1, effective.insert(Arrays.asList(rule)));
		// The three-argument lookup returns the plan strings of matching rules, here the one plan.
		assertEquals(Arrays.asList("210045,200000,310000"), rut.getWaybillRouteList("210045", "310000", "PK"));
		// Passing null for the destination, or for the effective code on the next line, still
		// finds the rule.
		assertEquals(1, effective.selectByDestOrgAndEffective("210045", null, "PK").size());
		assertEquals(1, effective.selectByRutEffective("210045", "310000", null).size());
		rule.setPlan("210045,310000");
		assertEquals(1, effective.update(rule));
		assertEquals("210045,310000", effective.selectById("E1").getPlan());
		assertEquals(5L, effective.selectMaxVersion());
		Map<String, Object> pda = new HashMap<String, Object>();
		pda.put("origorgcode", "210045");
		pda.put("version", 1L);
		// With origorgcode 210045, version 1 finds the version-5 rule while version 5 gives null,
		// so only versions above the given one match.
		assertEquals(1, effective.selectDataList(pda).size());
		pda.put("version", 5L);
		assertNull(effective.selectDataList(pda));
		assertEquals(Arrays.asList("E1"), effective.selectAllIdForDataComp());
		Map<String, Object> plan = new HashMap<String, Object>();
		plan.put("tableName", "T_RUT_TIME_EFFECTIVE");
		// The column name is given in lower case and is still found.
		plan.put("columnName", "rut_plan");
		assertEquals(1, effective.columnExist(plan));
	}

	@Test
	public void deleteReachesTheDailyTableOfEachItem() throws Exception {
		DbUtils.exeProc(ROUTE_DAO, "P_RUT_DOWNLOAD_WAYBILL_ROUTE");
		// Only the base procedure and table are set up here, with an empty index array.
		DbUtils.createTable(ROUTE_DAO, "T_RUT_DOWNLOAD_WAYBILL_ROUTE", new String[0], 0);
		Date today = new Date();
		Date yesterday = new Date(today.getTime() - 86400000L);
		// Suffixes of today's and yesterday's per-day tables.
		int todayTable = JdbcRutLocalWaybillRouteDaoImpl.getDay(0);
		int yesterdayTable = JdbcRutLocalWaybillRouteDaoImpl.getDay(1);
		try (Connection c = connect(); Statement st = c.createStatement()) {
			// Both raw rows share waybill W400 but sit in different daily tables.
			st.execute("insert into T_RUT_DOWNLOAD_WAYBILL_ROUTE_" + todayTable + " (ID, WAYBILL_NO) values ('T1', 'W400')");
			st.execute("insert into T_RUT_DOWNLOAD_WAYBILL_ROUTE_" + yesterdayTable + " (ID, WAYBILL_NO) values ('Y1', 'W400')");
		}
		LocalWaybillRouteItem t1 = route("T1", "W400", "1");
		t1.setCreateTime(today);
		LocalWaybillRouteItem y1 = route("Y1", "W400", "1");
		y1.setCreateTime(yesterday);
		// One call with items whose createTime is today and yesterday empties both daily tables,
		// so delete goes to each item's own day.
		new JdbcRutDaoImpl().delete(Arrays.asList(t1, y1));
		assertEquals(0, count("select count(1) from T_RUT_DOWNLOAD_WAYBILL_ROUTE_" + todayTable));
		assertEquals(0, count("select count(1) from T_RUT_DOWNLOAD_WAYBILL_ROUTE_" + yesterdayTable));
	}

	@Test
	public void responseCodesAndHouseKeeping() throws Exception {
		String dao = JdbcRutLocalWaybillRouteRespcodeDaoImpl.class.getName();
		// The response-code table is created with a dead-time index, and the waybill-number index
		// is added by a separate call.
		DbUtils.createTable(dao, "T_AUTOMATIC_SORTING_RESPCODE_INFO", new String[] { "createDeadTimeIndex" }, 0);
		JdbcRutLocalWaybillRouteRespcodeDaoImpl respcode = new JdbcRutLocalWaybillRouteRespcodeDaoImpl();
		respcode.createWaybillNoIndex();
		LocalWaybillRouteRespcodeItem item = new LocalWaybillRouteRespcodeItem();
		item.setId("C1");
		item.setWaybillNo("W1");
		item.setRespCode("00");
		// The raw count then finds the inserted item by response code 00.
		respcode.insertlist(Arrays.asList(item));
		assertEquals(1, count("select count(1) from T_AUTOMATIC_SORTING_RESPCODE_INFO where RESP_CODE = '00'"));

		// the route statements the response-code DAO also runs
		DbUtils.createTable(ROUTE_DAO, "T_RUT_DOWNLOAD_WAYBILL_ROUTE", null, 0);
		LocalWaybillRouteItem r = route("R9", "W9", "1");
		respcode.insert(r);
		r.setDestOrg("999999");
		respcode.update(r);
		// The count on DEST_ORG 999999 shows that update changed the stored row in the base table.
		assertEquals(1, count("select count(1) from T_RUT_DOWNLOAD_WAYBILL_ROUTE where DEST_ORG = '999999'"));
		// delete is given a date one day back and deleteByWaybillNum a waybill number; neither
		// result is asserted.
		respcode.delete(new Date(System.currentTimeMillis() - 86400000L));
		respcode.deleteByWaybillNum("W9");
		// Inserted again after the deletes, so clean alone must empty the base table.
		respcode.insert(r);
		respcode.clean();
		assertEquals(0, count("select count(1) from T_RUT_DOWNLOAD_WAYBILL_ROUTE"));

		// MySQL branch of the house-keeping job check: procedures and events, twice
		SynRutDatabaseDaoImpl syn = new SynRutDatabaseDaoImpl();
		syn.checkRutJob();
		syn.checkRutJob();
		// After two runs of checkRutJob the schema holds exactly two events, so the second run
		// adds none.
		assertEquals(2, count("select count(1) from information_schema.events where event_schema = database()"));
	}

	@Test
	public void machinesChecksAndDepartureTimes() throws Exception {
		String dao = DownMachineItemDaoImpl.class.getName();
		DbUtils.createTable(dao, "T_RUT_DOWN_MACHINE", null, 0);
		DownMachineItemDaoImpl machines = new DownMachineItemDaoImpl();
		// On the empty table the existence check and max version give 0, and the list and MAC
		// lookups give null.
		assertEquals(0, machines.checkDownMachineExist());
		assertEquals(0L, machines.selectMaxVersion());
		assertNull(machines.getRutMachineList());
		assertNull(machines.selectByMac("00-11"));
		Map<String, Object> column = new HashMap<String, Object>();
		column.put("tableName", "T_RUT_DOWN_MACHINE");
		column.put("columnName", "DOWN_COUNT");
		assertEquals(1, machines.columnExist(column));
		// DOWN_COUNT already exists after createTable, and addColumn is still called when it is
		// there.
		machines.addColumn();

		DownMachineItem m = new DownMachineItem();
		m.setId("M1");
		m.setMacAddress("00-11");
		m.setUserId("u1");
		m.setThreadCount(2);
		m.setDownCount(500);
		m.setVersionNo(3);
		assertEquals(1, machines.insert(m));
		try {
			machines.insert(m);
			fail("same id twice");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
		// The list insert of an ID already stored reports 1 instead of failing.
		assertEquals(1, machines.insert(Arrays.asList(m)));
		assertEquals(Integer.valueOf(2), machines.selectByMac("00-11").getThreadCount());
		// selectById is given the MAC address here and returns the row with ID M1.
		assertEquals("M1", machines.selectById("00-11").getId());
		assertNotNull(machines.selectByMacAndUserId("00-11", "u1"));
		m.setThreadCount(4);
		assertEquals(1, machines.update(m));
		m.setDownCount(300);
		// update changed the thread count; updateRutMachine changes the down count, which is read
		// back through the machine list.
		assertEquals(1, machines.updateRutMachine(m));
		assertEquals(Integer.valueOf(300), machines.getRutMachineList().get(0).getDownCount());
		assertEquals(3L, machines.selectMaxVersion());
		DownMachineItem other = new DownMachineItem();
		other.setMacAddress("22-33");
		// A machine with only a MAC address is saved, bringing the count to two, then deleted.
		assertEquals(1, machines.saveRutMachine(other));
		assertEquals(2, machines.checkDownMachineExist());
		assertEquals(1, machines.deleteRutMachine(other));

		ExpRouteCheckTempDaoImpl checks = new ExpRouteCheckTempDaoImpl();
		DbUtils.createTable(ExpRouteCheckTempDaoImpl.class.getName(), "T_EXP_ROUTE_CHECK_TEMP", null, 0);
		ExpRouteCheckTemp t = new ExpRouteCheckTemp();
		t.setId("T1");
		t.setOrgCode("210045");
		t.setNextOrgCode("310000");
		t.setVersionNo(7L);
		assertEquals(1, checks.insertExpRouteCheck(t));
		// The single insert and then the list insert of the same ID each report 1.
		assertEquals(1, checks.insert(Arrays.asList(t)));
		ExpRouteCheckTemp query = new ExpRouteCheckTemp();
		query.setOrgCode("210045");
		query.setNextOrgCode("310000");
		assertEquals(1, checks.getExpRouteCheckTemps(query).size());
		Map<String, Object> byNext = new HashMap<String, Object>();
		byNext.put("nextOrgCode", "999");
		// The query also accepts a map; a next org code with no match gives an empty list, not
		// null.
		assertTrue(checks.getExpRouteCheckTemps(byNext).isEmpty());
		assertEquals(7L, checks.selectMaxVersion());

		ExpRouteTimeConfigDaoImpl times = new ExpRouteTimeConfigDaoImpl();
		String timesDao = ExpRouteTimeConfigDaoImpl.class.getName();
		// The department-time table does not exist until this test creates it.
		assertFalse(DbUtils.tableExist(timesDao, "T_RUT_DEPT_TIME_CONFIG"));
		DbUtils.createTable(timesDao, "T_RUT_DEPT_TIME_CONFIG", new String[] { "createCombinedIndex" }, 0);
		// The table creation already names createCombinedIndex, so this direct call runs on a
		// table that may already have the index.
		times.createCombinedIndex();
		RutDeptTimeDto dto = new RutDeptTimeDto();
		dto.setId("D1");
		dto.setLineNo("L1");
		dto.setOpType("171");
		dto.setLastDeptTime("18:30");
		dto.setVersionNo(9L);
		assertEquals(1, times.insert(Arrays.asList(dto)));
		// Inserting the same DTO twice still reports one row.
		assertEquals(1, times.insert(Arrays.asList(dto)));
		assertEquals("18:30", times.selectByLineNoAndType("L1", "171").get(0).getLastDeptTime());
		assertEquals(9L, times.selectMaxVersion());
	}
}
