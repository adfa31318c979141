/*
 * Tests the scan-record DAO and the DAOs for the tables around it on a local database rebuilt
 * before each test. Setup empties the database, creates the scan, P2P taking and P2P command
 * tables through DbUtils with the scan DAO's class name, and adds the upload-task table with its
 * time index. The tests then insert scan rows and follow them through the upload queue, migrate
 * existing tables with DbUtils, and round-trip P2P containers, packages, takings and auxiliary
 * parcels, checking what lookups return for missing rows and duplicate ids.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpAuxContainerCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTakingInfo;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The scan table T_EXP_WAYBILL_CHECK and the tables around it (upload queue, P2P, packages,
 * takings, auxiliary transit parcels), created through DbUtils as SyncManager does and used
 * through the DAOs.
 */
public class ExpWayBillCheckItemDaoImplTest {

	/**
	 * The scan DAO's class name, passed to DbUtils with each table name to pick the statements for
	 * that table.
	 */
	private static final String CHECK_DAO = ExpWayBillCheckItemDaoImpl.class.getName();

	@Before
	public void emptyDatabase() throws Exception {
		LocalDatabase.reset();
		// Each table must be absent after the reset; it is created twice to show a repeated create
		// does not fail.
		for (String table : new String[] {"T_EXP_WAYBILL_CHECK", "T_EXP_P2P_TAKING", "T_EXP_P2P_COMMAND"}) {
			assertFalse(DbUtils.tableExist(CHECK_DAO, table));
			DbUtils.createTable(CHECK_DAO, table, null, 0);
			DbUtils.createTable(CHECK_DAO, table, null, 0);
			assertTrue(DbUtils.tableExist(CHECK_DAO, table));
		}
		// The upload-task table is created under its own DAO's name, with one index method.
		DbUtils.createTable(ExpUploadTaskItemDaoImpl.class.getName(), "T_EXP_UPLOAD_TASK",
				new String[] {"createExpUploadTimeIndex"}, 0);
	}

	/**
	 * Every row from this helper is in container BAG1 with weight 1.25 and status 1, so container
	 * queries see all scan rows.
	 */
	private static ExpWayBillCheckItem scan(String id, String waybillNo, int opCode, String deviceType) {
		ExpWayBillCheckItem item = new ExpWayBillCheckItem();
		item.setId(id);
		item.setWaybillno(waybillNo);
		item.setOpCode(opCode);
		item.setStatus("1");
		item.setContainerNo("BAG1");
		item.setWeight(1.25);
		item.setPkgQty(1);
		item.setDeviceType(deviceType);
		item.setCreateTime(new Date());
		return item;
	}

	@Test
	public void scanRowsRoundTripAndQueueTheirUpload() throws Exception {
		ExpWayBillCheckItemDaoImpl dao = new ExpWayBillCheckItemDaoImpl();
		assertNull(dao.selectById("WB1", 310));
		assertEquals(1, dao.insert(scan("ID1", "WB1", 310, "PDA")));
		assertEquals(1, dao.insert(scan("ID2", "WB2", 111, "PC")));

		ExpWayBillCheckItem found = dao.selectById("WB1", 310);
		assertEquals("ID1", found.getId());
		assertEquals(Double.valueOf(1.25), found.getWeight());
		// Both inserted rows count as not uploaded when no bounds are given.
		assertEquals(2, dao.selectTotalNotUpload(null, null));
		// Only ID2 has op code 111, so the container weight for BAG1 at 111 is its 1.25 alone.
		assertEquals(Double.valueOf(1.25), dao.countPackageWeight("BAG1", 111));

		found.setWeight(3.5);
		assertEquals(1, dao.update(found));
		// After the update the highest weight for WB1 is the new 3.5.
		assertEquals(Double.valueOf(3.5), dao.getMaxWeight("WB1"));
		// The array form matches any listed op code; WB2 was scanned with 111.
		assertNotNull(dao.selectById("WB2", new int[] {110, 111}));

		// the PDA row went to the upload queue: lock it, load it, finish it
		ExpUploadTaskItemDaoImpl tasks = new ExpUploadTaskItemDaoImpl();
		Date lockTime = new Date();
		// Both ids are passed as one pre-quoted, comma-separated string; one task row is locked
		// for me, with the same lock time used to load it.
		assertEquals(1, tasks.updateUploadTask("me", lockTime, 2, "'ID1','ID2'", 1));
		// Only WB1 comes back from the lock just taken.
		List<ExpWayBillCheckItem> locked = tasks.loadLeaveTask("me", 2, lockTime);
		assertEquals(1, locked.size());
		assertEquals("WB1", locked.get(0).getWaybillno());
		tasks.finishTask("'ID1'");
		assertTrue(tasks.loadLeaveTask("me", 2, lockTime).isEmpty());
		// Finishing ID1 drops the not-uploaded count from 2 to 1 and writes the memo checked next.
		assertEquals(1, dao.selectTotalNotUpload(null, null));
		assertEquals("成功", dao.selectById("WB1", 310).getMemo());

		// deletes are logical
		assertEquals(1, dao.delete("WB1", 310));
		// The deleted row is no longer found by the lookup.
		assertNull(dao.selectById("WB1", 310));

		// Reusing ID2 for another waybill is rejected with error code 950.
		try {
			dao.insert(scan("ID2", "WB3", 111, "PC"));
			fail("a second row with the same id is a database error");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
	}

	@Test
	public void dbUtilsMigratesExistingTables() throws Exception {
		String p2p = ExpP2PContainerItemDaoImpl.class.getName();
		Map<String, Object> lengths = new HashMap<String, Object>();
		lengths.put("LINE", 100);
		DbUtils.alertTable(p2p, "T_EXP_P2P_CONTAINER", new String[0], 0, lengths); // not there yet: nothing
		DbUtils.createTable(p2p, "T_EXP_P2P_CONTAINER", null, 0);
		// With the table now present the same alter widens LINE, and the DAO's alterColmunlength
		// repeats the width without error.
		DbUtils.alertTable(p2p, "T_EXP_P2P_CONTAINER", new String[0], 0, lengths);
		Map<String, Object> column = new HashMap<String, Object>();
		column.put("tableName", "T_EXP_P2P_CONTAINER");
		column.put("colmunName", "LINE");
		new ExpP2PContainerItemDaoImpl().alterColmunlength(column, 100);

		Map<String, Object> added = new HashMap<String, Object>();
		added.put("EXTEND21", "EXTEND21 varchar(50)");
		DbUtils.alertTableForAddColumn(CHECK_DAO, "T_EXP_WAYBILL_CHECK", added);
		// Adding a column that already exists must not fail; colmunExist then reports 1.
		DbUtils.alertTableForAddColumn(CHECK_DAO, "T_EXP_WAYBILL_CHECK", added);
		Map<String, Object> exist = new HashMap<String, Object>();
		exist.put("colmunName", "EXTEND21");
		assertEquals(1, new ExpWayBillCheckItemDaoImpl().colmunExist(exist));

		// the aux table gets its indexes once; again later they are only logged
		String aux = ExpAuxContainerCheckItemDaoImpl.class.getName();
		String[] indexes = {"createWaybillNoIndex", "createNextOrgCodeIndex", "createCreateTimeIndex"};
		// The table is created with three index methods, and the alter with the same names must
		// pass; the index is then reported as existing.
		DbUtils.createTable(aux, "T_EXP_AUX_CONTAINER_CHECK", indexes, 0);
		DbUtils.alertTable(aux, "T_EXP_AUX_CONTAINER_CHECK", indexes, 0);
		Map<String, Object> index = new HashMap<String, Object>();
		index.put("indexName", "IDX_AUX_CONTAINER_WAYBILL_NO");
		assertEquals(1, new ExpAuxContainerCheckItemDaoImpl().indexExist(index));
	}

	@Test
	public void p2pContainersAndUnpackedBags() throws Exception {
		DbUtils.createTable(ExpP2PContainerItemDaoImpl.class.getName(), "T_EXP_P2P_CONTAINER", null, 0);
		ExpP2PContainerItemDaoImpl p2p = new ExpP2PContainerItemDaoImpl();
		ExpP2PContainerItem sent = new ExpP2PContainerItem();
		sent.setId("P1");
		sent.setWaybillNo("WB1");
		sent.setContainerNo("BAG1");
		sent.setOpCode(111);
		sent.setCreateTime(new Date());
		assertEquals(1, p2p.insertP2PContainer(sent));
		assertEquals("BAG1", p2p.selectById("P1").getContainerNo());
		assertNull(p2p.selectById("P2"));
		assertEquals("P1", new ExpWayBillCheckItemDaoImpl().selectP2PContainer("WB1").getId());

		// A scan row with op code 181 in BAG1, the same container as the P2P row, so the container
		// query below can return both kinds.
		new ExpWayBillCheckItemDaoImpl().insert(scan("ID9", "WB9", 181, "PC"));
		ExpOpRecordContainer bag = new ExpOpRecordContainer();
		bag.setExpType("20");
		bag.setOpCode(180);
		bag.setWaybillNo("BAG1");
		// For op code 180 and container BAG1 two rows come back, and the second is the scan row
		// WB9; the first is not checked.
		List<ExpOpRecordContainer> rows = p2p.getP2PContainerList(bag);
		assertEquals(2, rows.size());
		assertEquals("WB9", rows.get(1).getWaybillNo());
		// With op code 110 the second row is the P2P row WB1 instead.
		bag.setOpCode(110);
		assertEquals("WB1", p2p.getP2PContainerList(bag).get(1).getWaybillNo());
	}

	@Test
	public void packagesTakingsAndAuxScans() throws Exception {
		// DbUtils takes DAO class names as strings, so they are built from the package name here.
		String base = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.";
		DbUtils.createTable(base + "ExpPackageDaoImpl", "T_EXP_PACKAGE_RECORD", null, 0);
		DbUtils.createTable(base + "ExpTakingInfoDaoImpl", "T_EXP_TAKING", null, 0);
		DbUtils.createTable(base + "ExpAuxContainerCheckItemDaoImpl", "T_EXP_AUX_CONTAINER_CHECK", null, 0);
		DbUtils.createTable(base + "ExpWaybillTakingItemDaoImpl", "T_EXP_WAYBILL_TAKING",
				new String[] {"createCreateTimeIndex", "createWaybillNoIndex"}, 0);

		ExpPackageDaoImpl packages = new ExpPackageDaoImpl();
		HashMap<String, Object> pkg = new HashMap<String, Object>();
		pkg.put("id", "PK1");
		pkg.put("waybillNo", "BAG1");
		pkg.put("desOrgCode", "D1");
		pkg.put("status", "1");
		pkg.put("createTime", new Date());
		assertEquals(1, packages.insertExpPackageInfos(pkg));
		HashMap<String, Object> query = new HashMap<String, Object>();
		query.put("desOrgCode", new String[] {"D1", "D2"});
		// The destination filter takes an array of codes; D1 matches the one package.
		assertEquals(1, packages.selecList(query).size());
		HashMap<String, Object> sent = new HashMap<String, Object>();
		sent.put("waybillno", "BAG1");
		// Updating by the lower-case waybillno key changes the package so that the same filter
		// finds nothing.
		assertEquals(1, packages.updateExpPackageInfo(sent));
		assertTrue(packages.selecList(query).isEmpty());
		HashMap<String, Object> repeat = new HashMap<String, Object>();
		repeat.put("waybillNo", new ArrayList<String>(Arrays.asList("BAG1", "BAG2")));
		// Of the two waybills asked for, only BAG1 exists, and it is the only one returned.
		assertEquals(Arrays.asList("BAG1"), packages.selecListByWaybillNo(repeat));

		ExpTakingInfoDaoImpl takings = new ExpTakingInfoDaoImpl();
		ExpTakingInfo taking = new ExpTakingInfo();
		taking.setId("T1");
		taking.setWaybillno("WB1");
		taking.setCreateTime(new Date());
		// The method name is spelled isert in the DAO.
		assertEquals(1, takings.isertExpTakingInfo(taking));
		HashMap<String, Object> byWaybill = new HashMap<String, Object>();
		byWaybill.put("waybillNo", "WB1");
		assertEquals("T1", takings.selectListByWaybill(byWaybill).get(0).getId());
		assertEquals(1, takings.deleteExpTakingInfo(byWaybill));

		ExpWaybillTakingItemDaoImpl waybillTakings = new ExpWaybillTakingItemDaoImpl();
		ExpWaybillTakingItem wt = new ExpWaybillTakingItem();
		wt.setID("G1");
		wt.setWAYBILL_NO("WB1");
		wt.setRETURN_WAYBILL_NO("R1");
		wt.setSTATUS("1");
		wt.setCREATE_TIME(new Date());
		waybillTakings.insertItem(wt);
		assertEquals("WB1", waybillTakings.selectByBackNumber("R1"));
		assertEquals(1, waybillTakings.deleteByLocalId("G1"));
		// After the delete by local id, the lookup by waybill with -1 gives null.
		assertNull(waybillTakings.selectByWaybillNo("WB1", -1));

		ExpAuxContainerCheckItemDaoImpl auxDao = new ExpAuxContainerCheckItemDaoImpl();
		ExpAuxContainerCheckItem aux = new ExpAuxContainerCheckItem();
		aux.setId("A1");
		aux.setWaybillNo("WB1");
		aux.setNextOrgCode("N1");
		aux.setOpCode(171);
		aux.setStatus("1");
		aux.setCreateTime(new Date());
		assertEquals(1, auxDao.insert(aux));
		assertEquals("A1", auxDao.selectById("WB1", "N1", 171).getId());
		// No version was set on the auxiliary row, so the maximum version is 0.
		assertEquals(0L, auxDao.selectMaxVersion());
		// Deleting WB1 with -1 removes the one row, and the lookup with -1 then gives null.
		assertEquals(1, auxDao.deleteById("WB1", -1));
		assertNull(auxDao.selectById("WB1", "N1", -1));
	}
}
