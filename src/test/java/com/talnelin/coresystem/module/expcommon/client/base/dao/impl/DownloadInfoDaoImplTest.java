/*
 * Exercises the download-info DAOs against a live local database that LocalDatabase.reset empties
 * before each test. Each test first creates a table through DbUtils.createTable, keyed by the DAO
 * class name. It then checks the schema the DAO reports or changes (columns, indexes, stored
 * procedures) and round-trips rows through the DAO's insert, select and update methods. The map
 * helper builds the parameter maps those DAO methods take. connect and count read the database
 * directly over JDBC to see what the schema changes left. The tests share only the database, and
 * each DAO is used only after its table has been created.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpAlipayOrder;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;
import cn.com.torbevik.coresystem.module.logic.expgis.domain.ExpGisData;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.IbatisSessionFactory;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.syn.TakingDownloadInfoCheckIndex;
import com.ibm.gbs.ai.portal.framework.client.core.syn.WaybillDownloadInfoCheckIndex;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillWantedItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutLocalWaybillGis;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutSameOfficeItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutSpecialSendItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.SeriesLineDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.expgis.dao.impl.jdbcExpGisDataDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.expgis.domain.ExpGisLastestimeRecord;
import com.talnelin.coresystem.module.expcommon.client.expgis.service.impl.ExpGisLastestimeRecordDaoImpl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/** The download-info DAOs as the download threads and the base-data sync drive them, on MariaDB. */
public class DownloadInfoDaoImplTest {

	/**
	 * Runs before every test so that each starts from an empty database; the zero counts, null
	 * lookups and absent indexes asserted first depend on it.
	 */
	@Before
	public void emptyDatabase() throws Exception {
		LocalDatabase.reset();
	}

	/**
	 * Pairs alternate arguments as key and value, e.g. map("indexName", "I1", "colmunName", "C")
	 * gives {indexName=I1, colmunName=C}; an odd argument count makes keyValues[i + 1] throw
	 * ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a repeated
	 * key keeps its last value.
	 */
	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	private static Connection connect() throws Exception {
		// Opens a new connection to the test schema outside the DAOs, so assertions see the table
		// as the server stores it; each caller closes it.
		return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
	}

	/**
	 * Returns column 1 of the first row as an int; the result of rs.next() is not checked, so a
	 * query with no row fails in getInt instead of returning 0, and SQL NULL yields 0.
	 */
	private static int count(String sql) throws Exception {
		try (Connection c = connect(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void waybillDownloadInfoTableMigrationAndRows() throws Exception {
		String name = ExpWaybillDownloadInfoItemDaoImpl.class.getName();
		// Creating the same table twice expects the second call, on an existing table, not to
		// throw.
		DbUtils.createTable(name, "T_EXP_WAYBILL_DOWNLOAD_INFO", null, 0);
		DbUtils.createTable(name, "T_EXP_WAYBILL_DOWNLOAD_INFO", null, 0);
		ExpWaybillDownloadInfoItemDaoImpl dao = new ExpWaybillDownloadInfoItemDaoImpl();

		// SyncManager adds CUSTOMER_ID/EMPLOYEE_CODE (already there) and newer columns (missing)
		Map<String, String> add = new HashMap<String, String>();
		// Each key is the column name to look for and each value is the full definition to add;
		// CUSTOMER_ID already exists and must be skipped while PAY_TYPE is added.
		add.put("CUSTOMER_ID", "CUSTOMER_ID VARCHAR(50)");
		add.put("PAY_TYPE", "PAY_TYPE VARCHAR(20)");
		DbUtils.alertTableForAddColumn(name, "T_EXP_WAYBILL_DOWNLOAD_INFO", add);
		// colmunExist and columnExist both read the name under the key columnName and answer with
		// a count, 0 or 1; addColmun takes the whole definition, collation included, under the
		// same key.
		assertEquals(1, dao.colmunExist(map("columnName", "PAY_TYPE")));
		// the download threads: column definition in columnName, indexes by WaybillDownloadInfoCheckIndex
		assertEquals(0, dao.columnExist(map("columnName", "REMARK")));
		dao.addColmun(map("columnName", "REMARK varchar(100) collate gbk_chinese_ci"));
		assertEquals(1, dao.columnExist(map("columnName", "REMARK")));
		// alterColmunlength reads its name under colmunName, not columnName, and is expected to
		// widen REMARK from 100 to 1000 characters, which the information_schema query reads back.
		dao.alterColmunlength(map("colmunName", "REMARK"));
		// database() limits the lookup to the connected test schema, so a same-named table in
		// another schema cannot match.
		assertEquals(1000, count("select character_maximum_length from information_schema.columns where table_schema"
				+ " = database() and table_name = 'T_EXP_WAYBILL_DOWNLOAD_INFO' and column_name = 'REMARK'"));
		// For each constant, the name is the index name and getCode the column list; the index
		// must be absent, then present after addIndex, and getType must map the code back to the
		// same constant.
		for (WaybillDownloadInfoCheckIndex index : WaybillDownloadInfoCheckIndex.values()) {
			assertEquals(0, dao.indexExist(map("indexName", index.name())));
			dao.addIndex(map("indexName", index.name(), "colmunName", index.getCode()));
			assertEquals(1, dao.indexExist(map("indexName", index.name())));
			assertEquals(index, WaybillDownloadInfoCheckIndex.getType(index.getCode()));
		}
		// the columns of the result map the threads compare with the live table
		Set<String> live = new HashSet<String>();
		try (Connection c = connect();
				ResultSet rs = c.getMetaData().getColumns(null, "%", "T_EXP_WAYBILL_DOWNLOAD_INFO", "%")) {
			while (rs.next()) {
				live.add(rs.getString("COLUMN_NAME"));
			}
		}
		// The columns the iBATIS result map expWaybillDownloadInfoResult reads from query results.
		Set<String> mapped = IbatisSessionFactory.getInstance().getConfiguration()
				.getResultMap("expWaybillDownloadInfoResult").getMappedColumns();
		// Passes when the table has every mapped column, extra table columns being allowed; on
		// failure the message prints both sets.
		assertTrue(live + " / " + mapped, live.containsAll(mapped));

		// selectById below is called with the waybill number W1, not with the id D1, and still
		// finds the row.
		ExpWaybillDownloadInfoItem item = new ExpWaybillDownloadInfoItem();
		item.setId("D1");
		item.setWaybillNo("W1");
		item.setDataSource("ORDER");
		item.setWeight(1.25);
		item.setRecipientName("张三");
		item.setCreateTime(new Date());
		item.setVersionNo(11);
		// On an empty table the max version is 0, not null; after the insert it is the stored
		// versionNo 11.
		assertEquals(0L, dao.selectMaxVersion());
		assertNull(dao.selectById("W1"));
		assertNull(dao.selectByWaybillNo("W1"));
		assertEquals(1, dao.insert(item));
		// A second single insert with the same id must surface as ExpException with error code
		// 950; fail() catches the case where it succeeds.
		try {
			dao.insert(item);
			fail("same id twice");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
		// The list form with the already-stored id reports 1 and throws nothing, unlike the single
		// insert.
		assertEquals(1, dao.insert(Arrays.asList(item)));
		assertEquals("张三", dao.selectById("W1").getRecipientName());
		assertEquals(Double.valueOf(1.25), dao.selectBySourceType("W1", "ORDER").getWeight());
		// Still one row, so neither the refused single insert nor the list insert added a
		// duplicate.
		assertEquals(1, dao.selectByWaybillNoAndDataSource("W1", "ORDER").size());
		item.setStatus("1");
		assertEquals(1, dao.update(item));
		assertEquals(11L, dao.selectMaxVersion());

		// WaybillDownloadInfoThread: old rows through the procedure, the daily job as an event
		Map<String, Object> proc = map("procName", "ClearUpWaybillDownloadInfo2");
		// procedureExist reads the procedure name under procName and gives 0 before
		// createClearUpWaybillDownloadInfo and 1 after it.
		assertEquals(0, dao.procedureExist(proc));
		dao.createClearUpWaybillDownloadInfo();
		assertEquals(1, dao.procedureExist(proc));
		// The clean-up is called with a string argument and without one; the row just inserted
		// survives both calls.
		dao.callClearUpWaybillDownloadInfo("7");
		dao.callClearUpWaybillDownloadInfo();
		assertEquals(1, dao.selectByWaybillNo("W1").size());
		// Called twice to check that a second call, after the job is already in place, does not
		// throw.
		dao.checkDownLoadJob();
		dao.checkDownLoadJob();
		// Deleting by the item removes the single row and reports 1.
		assertEquals(1, dao.deleteExpWaybillDownloadInfoItem(item));
	}

	@Test
	public void takingDownloadInfo() throws Exception {
		// The taking table gets its indexes from TakingDownloadInfoCheckIndex, in the same way,
		// each absent before it is added.
		String name = ExpTakingDownloadInfoItemDaoImpl.class.getName();
		DbUtils.createTable(name, "T_EXP_TAKING_DOWNLOAD_INFO", null, 0);
		ExpTakingDownloadInfoItemDaoImpl dao = new ExpTakingDownloadInfoItemDaoImpl();
		for (TakingDownloadInfoCheckIndex index : TakingDownloadInfoCheckIndex.values()) {
			assertEquals(0, dao.indexExist(map("indexName", index.name())));
			dao.addIndex(map("indexName", index.name(), "colmunName", index.getCode()));
		}
		ExpTakingDownloadInfo t = new ExpTakingDownloadInfo();
		t.setId("T1");
		t.setWaybillNo("W1");
		t.setReturnWaybillNo("R1");
		t.setStatus("1");
		// A fixed create time lets selectDownTime be compared exactly; for an unknown waybill it
		// returns null.
		t.setCreateTime(new Date(1700000000000L));
		t.setVersionNo(4L);
		assertEquals(1, dao.insert(t));
		assertEquals(1, dao.insert(Arrays.asList(t)));
		// select matches on the two fields set here, return waybill number and status, and returns
		// the row for W1.
		ExpTakingDownloadInfo query = new ExpTakingDownloadInfo();
		query.setReturnWaybillNo("R1");
		query.setStatus("1");
		assertEquals("W1", dao.select(query).getWaybillNo());
		assertEquals(new Date(1700000000000L), dao.selectDownTime("W1"));
		// updateById takes the waybill number and writes the second argument as the destination
		// org code, which selectById reads back.
		assertEquals(1, dao.updateById("W1", "310000"));
		assertEquals("310000", dao.selectById("W1").getDesOrgCode());
		t.setRemark("r");
		assertEquals(1, dao.update(t));
		assertEquals(1, dao.selectByTaking("W1").size());
		assertEquals(4L, dao.selectMaxVersion());
		assertNull(dao.selectDownTime("NONE"));
	}

	@Test
	public void syncedRouteAndWaybillTables() throws Exception {
		// Each synced table below is created, filled through its DAO's list insert and read back
		// through its own lookups.
		DbUtils.createTable(RutSameOfficeDaoImpl.class.getName(), "T_RUT_SAME_OFFICE", null, 0);
		RutSameOfficeItem same = new RutSameOfficeItem();
		same.setId("S1");
		same.setRutOrgCode("210001");
		same.setRepresentOrgCode("210045");
		RutSameOfficeDaoImpl sameDao = new RutSameOfficeDaoImpl();
		assertEquals(1, sameDao.insert(Arrays.asList(same)));
		// getSameOfficeOrgCode looks up by the representing org code 210045 and returns the row
		// whose rut org code is 210001.
		assertEquals("210001", sameDao.getSameOfficeOrgCode("210045").getRutOrgCode());
		assertEquals(1, sameDao.getSameOffice(map("representOrgCode", "210045")).size());
		// No version was set on the item, and the max version is expected to be 0.
		assertEquals(0L, sameDao.selectMaxVersion());

		DbUtils.createTable(RutSpecialSendDaoImpl.class.getName(), "T_RUT_SPECIAL_SEND_ROUTE", null, 0);
		RutSpecialSendItem send = new RutSpecialSendItem();
		send.setId("P1");
		send.setArrCenter("200000");
		send.setDestOrg("210045");
		send.setVersionNo(2);
		RutSpecialSendDaoImpl sendDao = new RutSpecialSendDaoImpl();
		assertEquals(1, sendDao.insert(Arrays.asList(send)));
		assertEquals(1, sendDao.getRutSpecialSend(map("arrCenter", "200000")).size());
		// The max version is the version 2 set on the inserted route.
		assertEquals(2L, sendDao.selectMaxVersion());

		DbUtils.createTable(SeriesLineDownloadInfoItemDaoImpl.class.getName(), "T_EXP_SERIESLINE_DOWNLOAD_INFO", null, 0);
		SeriesLineDownloadInfoItem line = new SeriesLineDownloadInfoItem();
		line.setId("L1");
		line.setWaybillNo("W1");
		line.setLineNo("LINE1");
		SeriesLineDownloadInfoItemDaoImpl lineDao = new SeriesLineDownloadInfoItemDaoImpl();
		assertEquals(1, lineDao.insert(Arrays.asList(line)));
		// selectByContainerNo is called with the waybill number and finds the line row.
		assertEquals("LINE1", lineDao.selectByContainerNo("W1").getLineNo());
		assertEquals(0L, lineDao.selectMaxVersion());

		String wanted = ExpWaybillWantedItemDaoImpl.class.getName();
		// The array names the index statement run at creation; alertTable is then applied twice
		// with TYPE mapped to 50, so the second call meets an already changed column and must not
		// throw.
		DbUtils.createTable(wanted, "T_EXP_WAYBILL_WANTED", new String[] { "createWaybillIndex" }, 0);
		Map<String, Integer> type = new HashMap<String, Integer>();
		type.put("TYPE", 50);
		DbUtils.alertTable(wanted, "T_EXP_WAYBILL_WANTED", new String[] {}, 0, type);
		DbUtils.alertTable(wanted, "T_EXP_WAYBILL_WANTED", new String[] {}, 0, type);
		ExpWaybillWantedItemDaoImpl wantedDao = new ExpWaybillWantedItemDaoImpl();
		ExpWaybillWantedItem w = new ExpWaybillWantedItem();
		w.setId("X1");
		w.setWaybillNo("W1");
		w.setStatus("1");
		assertEquals(1, wantedDao.insert(w));
		w.setId("X2");
		w.setStatus("-3");
		assertEquals(1, wantedDao.insert(Arrays.asList(w)));
		// Of the two rows, only X2, the one with status -3, is returned for data comparison.
		assertEquals(Arrays.asList("X2"), wantedDao.selectAllIdForDataComp());
		w.setWantedDesc("lost");
		// w now carries id X2, so the update writes the description onto the second row.
		assertEquals(1, wantedDao.update(w));
		assertEquals("lost", wantedDao.selectByWaybill("W1").getWantedDesc());
		assertNotNull(wantedDao.selectById("W1"));
		assertEquals(0L, wantedDao.selectMaxVersion());

		String realName = ExpSpareparts_RealNameDaoImpl.class.getName();
		// Both named index statements are run when the table is created.
		DbUtils.createTable(realName, "T_EXP_REALNAME_BILLREORD", new String[] { "createIndex_waybillno", "createIndex_checktime" }, 0);
		ExpSpareparts_RealNameDaoImpl realDao = new ExpSpareparts_RealNameDaoImpl();
		ExpRealNamedBillRecord rec = new ExpRealNamedBillRecord();
		rec.setId("N1");
		rec.setWaybillNo("W1");
		rec.setCheckTime(new Date());
		assertEquals(1, realDao.insert(rec));
		assertEquals(1, realDao.insert(Arrays.asList(rec)));
		// The repeated list insert of the same record still leaves one row for W1.
		assertEquals(1, realDao.selectByBillNo("W1").size());
		Map<String, Object> proc = map("procName", "ClearUpRealNameDownloadInfo");
		// The clean-up procedure is absent at first; after it is created and called, the record
		// just inserted is still there.
		assertEquals(0, realDao.procedureExist(proc));
		realDao.createClearUpRealNameDownloadInfo();
		realDao.callClearUpRealNameDownloadInfo();
		assertEquals(1, realDao.selectByBillNo("W1").size());
		assertEquals(0L, realDao.selectMaxVersion());

		String personality = ExpPersonalityDownloadInfoItemDaoImpl.class.getName();
		DbUtils.createTable(personality, "T_EXP_PERSONALITY_WAYBILL", new String[] { "createIndex_logisticsNo", "createIndex_createTime" }, 0);
		ExpPersonalityDownloadInfoItemDaoImpl alipay = new ExpPersonalityDownloadInfoItemDaoImpl();
		ExpAlipayOrder order = new ExpAlipayOrder();
		order.setId("A1");
		order.setWaybillNo("W1");
		order.setPrintData("{\"x\":1}");
		order.setVersionNo(6L);
		// Both list inserts of the same order report 1, and selectByWaybillNo still finds a single
		// row.
		assertEquals(1, alipay.insert(Arrays.asList(order)));
		assertEquals(1, alipay.insert(Arrays.asList(order)));
		// The print data string comes back unchanged.
		assertEquals("{\"x\":1}", alipay.select("W1").getPrintData());
		assertEquals(1, alipay.selectByWaybillNo("W1").size());
		assertEquals(6L, alipay.selectMaxVersion());
	}

	@Test
	public void gisTables() throws Exception {
		String gis = GisSortingDownloadItemDaoImpl.class.getName();
		DbUtils.createTable(gis, "T_GIS_SORTING_DOWNLOAD", null, 0);
		GisSortingDownloadItemDaoImpl gisDao = new GisSortingDownloadItemDaoImpl();
		// The index IDX_GIS_ADDRESS on ADDRESS is added and checked like the download-info
		// indexes.
		assertEquals(0, gisDao.indexExist(map("indexName", "IDX_GIS_ADDRESS")));
		gisDao.addIndex(map("indexName", "IDX_GIS_ADDRESS", "colmunName", "ADDRESS"));
		assertEquals(1, gisDao.indexExist(map("indexName", "IDX_GIS_ADDRESS")));
		jdbcExpGisDataDaoImpl data = new jdbcExpGisDataDaoImpl();
		ExpGisData g = new ExpGisData();
		g.setAutoId(7);
		g.setWaybillNo("W1");
		g.setAddress("上海");
		// The 123 ms part of the create time must come back, so the stored time keeps
		// milliseconds.
		g.setCreateTime(new Date(1700000000123L));
		data.insert(Arrays.asList(g));
		assertEquals(new Date(1700000000123L), data.getExpGisList("W1").get(0).getCreateTime());
		data.delete(Arrays.asList(g));
		assertTrue(data.getExpGisList("W1").isEmpty());

		DbUtils.createTable(ExpGisLastestimeRecordDaoImpl.class.getName(), "EXP_GIS_LASTEST_MONITOR", null, 0);
		ExpGisLastestimeRecordDaoImpl last = new ExpGisLastestimeRecordDaoImpl();
		// There is no record for thread index 1 before save.
		assertNull(last.getByThreaIndex(1));
		ExpGisLastestimeRecord r = new ExpGisLastestimeRecord();
		r.setId("G1");
		r.setThreadIndex(1);
		r.setDownTime(new Date());
		assertTrue(last.save(r));
		// updateTime is a long; the update is read back by thread index 1.
		r.setUpdateTime(99L);
		assertTrue(last.update(r));
		assertEquals(99L, last.getByThreaIndex(1).getUpdateTime());

		String waybillGis = RutLocalWaybillGisDaoImpl.class.getName();
		DbUtils.createTable(waybillGis, "T_RUT_LOCAL_WAYBILL_GIS", null, 0);
		RutLocalWaybillGisDaoImpl sorted = new RutLocalWaybillGisDaoImpl();
		// This DAO reads the column name under colmunName, unlike the waybill DAO's columnName;
		// addColmun takes the full definition under the same key.
		assertEquals(0, sorted.colmunExist(map("colmunName", "SORT_REMARK")));
		sorted.addColmun(map("colmunName", "SORT_REMARK varchar(50)"));
		RutLocalWaybillGis row = new RutLocalWaybillGis();
		row.setWaybill("W1");
		row.setFlag("1");
		row.setCreatetime(new Timestamp(System.currentTimeMillis()));
		assertTrue(sorted.save(row));
		// Filters on the waybill and flag given in the map.
		assertEquals(1, sorted.selectByFlagOrDate(map("waybill", "W1", "flag", "1")).size());
		// The window runs from the epoch to one minute ahead, so the row saved a moment ago falls
		// inside it; pageSize caps the result at 10.
		Map<String, Object> page = map("createTime", new Date(0), "createTime1", new Date(System.currentTimeMillis() + 60000), "pageSize", 10);
		assertEquals(1, sorted.selectByFlagOrDateTwo(page).size());
		page.put("total", 10);
		// With total and pageSize both 10 and a single stored row, selectByPage is expected to
		// return nothing.
		assertTrue(sorted.selectByPage(page).isEmpty());
		// No row has flag 0.
		assertFalse(sorted.selectByFlagOrDate(map("flag", "0")).size() > 0);
	}
}
