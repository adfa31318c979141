/*
 * Exercises the sorting-database DAOs against a local database that is reset before each test. The
 * tests cover creating tables, columns, indexes and a procedure, and reading, updating and
 * deleting rows. A class-level setup puts a Guice injector into the static instance field of
 * BeanHolder, so that DAOs that fetch a partner DAO while being constructed can find one. Tables
 * are created either through a DAO's own methods or through DbUtils, which is keyed by the DAO's
 * class name. Small helpers build the parameter maps and prefilled domain items that the DAO calls
 * take.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.exp.domain.MdmScanRuleSortingItem;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.client.util.EmployeesSortingItem;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpOrgPackageRuleSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillTakingSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillPackagingReturnSorting;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingReturnSorting;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IBarchuteJdbcDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.BarchuteJdbcDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.BarlchuteJdbcRutLocalWaybillRouteDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.mysqlJdbcRutLocalWaybillRouteDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;

import java.lang.reflect.Field;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DAOs of the automatic sorting database (AutoBaseIbatisDao / AutoIbatisSessionFactory), as
 * SyncManager, SynBaseDataSynchronizeUtil and the sorting threads use them.
 */
public class SortingDaoImplTest {

	/**
	 * Some DAO constructors look their partner DAO up in BeanHolder (Guice); Guice 4 cannot build
	 * classes on Java 17 without --add-opens, so the partners are bound as instances here.
	 */
	@BeforeClass
	public static void partnerDaos() throws Exception {
		BeanHolder holder = new BeanHolder();
		holder.setInjector(Guice.createInjector(new AbstractModule() {
			@Override
			protected void configure() {
				bind(IBarchuteJdbcDao.class).toInstance(new BarchuteJdbcDaoImpl());
			}
		}));
		// The holder is written into the static field by reflection, and null is passed as the
		// target because the field is static. This runs once for the class, so every test sees the
		// same injector.
		Field instance = BeanHolder.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, holder);
	}

	@Before
	public void emptyDatabase() throws Exception {
		LocalDatabase.reset();
	}

	/**
	 * The DAO statements here take their parameters as a map. Every map starts with "tableName",
	 * and callers add "columnName", "colmunName" or "indexName" as a particular statement needs.
	 */
	private static Map<String, Object> table(String name) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tableName", name);
		return map;
	}

	@Test
	public void employeesScanRulesAndPackageRulesAreCopied() throws Exception {
		String employees = EmployeesSortingDaoImpl.class.getName();
		assertFalse(DbUtils.tableExist(employees, "T_MDM_EMPLOYEES_SORTING"));
		DbUtils.createTable(employees, "T_MDM_EMPLOYEES_SORTING", null, 0);
		// The second call must not throw even though the table now exists. DbUtils.createTable
		// therefore tolerates an existing table, unlike creatTable in the scan prompt DAO.
		DbUtils.createTable(employees, "T_MDM_EMPLOYEES_SORTING", null, 0);
		EmployeesSortingDaoImpl employeeDao = new EmployeesSortingDaoImpl();
		EmployeesSortingItem employee = new EmployeesSortingItem();
		employee.setId("E1");
		employee.setCode("00001");
		employee.setName("张三");
		// Deleting an employee who is not stored returns 0 rather than failing, so delete counts
		// can be checked before and after the insert.
		assertEquals(0, employeeDao.deleteEmployees(employee));
		assertEquals(1, employeeDao.insertEmployees(employee));
		try {
			employeeDao.insertEmployees(employee);
			fail("same employee twice");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
		assertEquals(1, employeeDao.deleteEmployees(employee));
		assertFalse(employeeDao.isPrintDBExist());

		// Both scan rule DAOs take the same item type and expose the same method names, so
		// reflection runs them through one loop. Only the table name passed to DbUtils differs.
		for (Class<?> dao : Arrays.asList(MdmScanRuleDaoImpl.class, MdmScanRuleSortingDaoImpl.class)) {
			String table = dao == MdmScanRuleDaoImpl.class ? "T_MDM_SCAN_RULE" : "T_MDM_SCAN_RULE_SORTING";
			DbUtils.createTable(dao.getName(), table, null, 0);
			MdmScanRuleSortingItem rule = new MdmScanRuleSortingItem();
			rule.setId("R1");
			rule.setPrefix("D");
			rule.setScanLength(10);
			rule.setUsed("Y");
			rule.setVersionNo(3L);
			rule.setCreateTime(new Date());
			// newInstance needs a public no-argument constructor on each DAO class.
			Object ruleDao = dao.newInstance();
			assertEquals(1, dao.getMethod("insertScanRule", MdmScanRuleSortingItem.class).invoke(ruleDao, rule));
			assertEquals(1, dao.getMethod("delete").invoke(ruleDao));
		}

		ExpOrgPackageRuleSortingItemDaoImpl rules = new ExpOrgPackageRuleSortingItemDaoImpl();
		OrgPackageRuleItem own = new OrgPackageRuleItem();
		own.setId("P1");
		own.setExeOrgCode("210045");
		own.setPkgCode("PK1");
		OrgPackageRuleItem other = new OrgPackageRuleItem();
		other.setId("P2");
		other.setExeOrgCode("999999");
		// insertSorting reports one per item passed in. Yet P2, whose org differs, is not found by
		// selectById afterwards, and inserting P1 again reports 1 without raising an error.
		assertEquals(2, rules.insertSorting(Arrays.asList(own, other)));
		assertEquals(1, rules.insertSorting(Collections.singletonList(own)));
		assertEquals("PK1", rules.selectById("P1").getPkgCode());
		assertNull(rules.selectById("P2"));
		// None of the inserted rules set a version, and the maximum reads as 0L rather than null.
		assertEquals(0L, rules.selectMaxVersion());
		ExpOrgPackageRuleSortingItem item = rules.selectById("P1");
		item.setBuildPageName("上海包");
		assertEquals(1, rules.update(item));
		// insert accepts either a list or a single item. P3 belongs to another org and P4 has no
		// org, which sets up the procedure check below.
		assertEquals(2, rules.insert(Arrays.asList(item, sortingRule("P3", "999999"))));
		assertEquals(1, rules.insert(sortingRule("P4", null)));
		assertEquals(0, rules.procExist(table("T_MDM_ORG_PACKAGE_RULE_SORTING")));
		rules.createProc(table("T_MDM_ORG_PACKAGE_RULE_SORTING"));
		assertEquals(1, rules.procExist(table("T_MDM_ORG_PACKAGE_RULE_SORTING")));
		// The procedure runs after the op org is set to 210045. Afterwards P1 (org 210045) is
		// still there, while P3 (999999) and P4 (null org) are gone.
		CommonConfig.getInstance().setOpOrgCode("210045");
		rules.callProc(table("T_MDM_ORG_PACKAGE_RULE_SORTING"));
		assertNotNull(rules.selectById("P1"));
		assertNull(rules.selectById("P3"));
		assertNull(rules.selectById("P4"));
	}

	private static ExpOrgPackageRuleSortingItem sortingRule(String id, String exeOrg) {
		ExpOrgPackageRuleSortingItem item = new ExpOrgPackageRuleSortingItem();
		item.setId(id);
		item.setExeOrgCode(exeOrg);
		return item;
	}

	@Test
	public void downloadedWaybillsAndTakingsGoToTheSortingLine() throws Exception {
		ExpWaybillDownloadInfoSortingItemDaoImpl downloads = new ExpWaybillDownloadInfoSortingItemDaoImpl();
		Map<String, Object> t = table("T_EXP_WAYBILL_DOWNLOAD_INFO_SORTING");
		// tableExist returns a count, not a boolean: 0 before creation and 1 after.
		assertEquals(0, downloads.tableExist(t));
		downloads.createTable(t);
		assertEquals(1, downloads.tableExist(t));
		assertEquals(0L, downloads.selectMaxVersion());
		ExpWaybillDownloadInfoSortingItem waybill = new ExpWaybillDownloadInfoSortingItem();
		waybill.setId("W1");
		waybill.setWaybillNo("D0001");
		waybill.setVersionNo(9);
		assertEquals(1, downloads.insert(waybill));
		// The same W1 row goes in twice, once as a single item and once in a list, with no
		// duplicate error, unlike the takings DAO below. The maximum version then reads 9L.
		assertEquals(1, downloads.insert(Collections.singletonList(waybill)));
		assertEquals(9L, downloads.selectMaxVersion());

		Map<String, Object> column = table("T_EXP_WAYBILL_DOWNLOAD_INFO_SORTING");
		column.put("columnName", "EXTEND4");
		assertEquals(0, downloads.colmunExist(column));
		// For addColmun, the map's "columnName" carries the name plus its type. It is set back to
		// the bare name for the existence check and the length change.
		column.put("columnName", "EXTEND4 varchar(50)");
		downloads.addColmun(column);
		column.put("columnName", "EXTEND4");
		assertEquals(1, downloads.columnExist(column));
		downloads.alterColmunlength(column);
		// After alterColmunlength, the column's length reads 1000 through the mapped length query.
		assertEquals(Integer.valueOf(1000), colmunLength(downloads, column));
		Map<String, Object> index = table("T_EXP_WAYBILL_DOWNLOAD_INFO_SORTING");
		index.put("indexName", "IDX_SORTING_WAYBILL_NO");
		// The index statements read the column from "colmunName", while the column statements
		// above use "columnName".
		index.put("colmunName", "WAYBILL_NO");
		assertEquals(0, downloads.indexExist(index));
		downloads.addIndex(index);
		assertEquals(1, downloads.indexExist(index));

		ExpWayBillTakingSortingItemDaoImpl takings = new ExpWayBillTakingSortingItemDaoImpl();
		assertEquals(0, takings.tableExist(table("T_EXP_WAYBILL_CHECK_SORTING")));
		// The takings DAO ignores its argument here and always creates
		// T_EXP_WAYBILL_CHECK_SORTING, as the existence checks around it show.
		takings.createTable(null);
		assertEquals(1, takings.tableExist(table("T_EXP_WAYBILL_CHECK_SORTING")));
		ExpWayBillTakingSortingItem taking = new ExpWayBillTakingSortingItem();
		taking.setId("T1");
		taking.setWaybillno("D0001");
		taking.setOpCode(110);
		taking.setCreateTime(new Date());
		assertEquals(1, takings.insert(taking));
		try {
			takings.insert(taking);
			fail("same taking twice");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
	}

	/**
	 * Runs the mapped "colmunlength" statement on the DAO's own session with the same map. The
	 * finally block closes the session even when the select throws.
	 */
	private static Integer colmunLength(ExpWaybillDownloadInfoSortingItemDaoImpl dao, Map<String, Object> column) {
		SqlSession session = dao.getSqlSession();
		try {
			return session.selectOne("expWaybillDownloadInfoSortingItem.colmunlength", column);
		} finally {
			session.close();
		}
	}

	@Test
	public void resultsOfTheSortingLineAreReadUpdatedAndDeleted() throws Exception {
		String packagingDao = ExpWaybillPackagingReturnSortingItemDaoImpl.class.getName();
		String takingDao = ExpWaybillTakingReturnSortingItemDaoImpl.class.getName();
		DbUtils.createTable(packagingDao, "T_EXP_WAYBILL_PACKAGING_RETURN_SORTING", null, 0);
		DbUtils.createTable(takingDao, "T_EXP_WAYBILL_TAKING_RETURN_SORTING", null, 0);
		ExpWaybillPackagingReturnSortingItemDaoImpl packaging = new ExpWaybillPackagingReturnSortingItemDaoImpl();
		ExpWaybillTakingReturnSortingItemDaoImpl taking = new ExpWaybillTakingReturnSortingItemDaoImpl();
		// rows as the sorting line writes them
		SqlSession session = packaging.getSqlSession();
		try {
			Statement st = session.getConnection().createStatement();
			for (int i = 1; i <= 3; i++) {
				st.executeUpdate("insert into T_EXP_WAYBILL_PACKAGING_RETURN_SORTING (ID, WAYBILL_NO, STATUS, CREATE_TIME) values ('P" + i + "', 'W" + i + "', '0', '2026-01-0" + i + "')");
				st.executeUpdate("insert into T_EXP_WAYBILL_TAKING_RETURN_SORTING (ID, WAYBILL_NO, STATUS, OP_CODE, CREATE_TIME) values ('T" + i + "', 'W" + i + "', '0', 110, '2026-01-0" + i + "')");
			}
			st.close();
		} finally {
			session.close();
		}
		// With a limit of 2, only P1 and P2 come back, and W1 comes first.
		List<ExpWaybillPackagingReturnSorting> packs = packaging.queryUnUpload(2);
		assertEquals(2, packs.size());
		assertEquals("W1", packs.get(0).getWaybillNo());
		// P1 is marked status "1", while P2 goes through updateBatch still at "0". The next query
		// then returns P2 and P3, so status "1" excludes a row.
		packs.get(0).setStatus("1");
		packs.get(0).setErrMsg("ok");
		assertEquals(1, packaging.update(packs.get(0)));
		assertEquals(1, packaging.updateBatch(Collections.singletonList(packs.get(1))));
		assertEquals(2, packaging.queryUnUpload(10).size());
		// Deleting P1 and P2 leaves only P3. A null limit still returns it.
		assertEquals(2, packaging.deleteBatchById(Arrays.asList("P1", "P2")));
		assertEquals(1, packaging.queryUnUpload(null).size());

		List<ExpWaybillTakingReturnSorting> takings = taking.queryUnUpload(5);
		assertEquals(3, takings.size());
		assertEquals(110, takings.get(0).getOpCode());
		takings.get(0).setStatus("1");
		// Only T1 is marked "1", leaving two unuploaded rows. deleteBatch then removes all three
		// rows of the earlier list, including T1.
		assertEquals(1, taking.updateList(Collections.singletonList(takings.get(0))));
		assertEquals(2, taking.queryUnUpload(5).size());
		assertEquals(3, taking.deleteBatch(takings));
		assertTrue(taking.queryUnUpload(5).isEmpty());
	}

	@Test
	public void waybillRoutesOfTheSortingLine() throws Exception {
		// The string array names index statements that DbUtils runs after creating the table.
		DbUtils.createTable(mysqlJdbcRutLocalWaybillRouteDaoImpl.class.getName(), "T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING",
				new String[] { "createDeadTimeIndex", "createWaybillNoIndex" }, 0);
		DbUtils.createTable(BarlchuteJdbcRutLocalWaybillRouteDaoImpl.class.getName(), "T_YTO_BARLCHUTE",
				new String[] { "createDeadTimeIndex", "createWaybillNoIndex" }, 0);
		// indexes already there: alertTable only logs
		DbUtils.alertTable(BarlchuteJdbcRutLocalWaybillRouteDaoImpl.class.getName(), "T_YTO_BARLCHUTE",
				new String[] { "createDeadTimeIndex" }, 0);
		mysqlJdbcRutLocalWaybillRouteDaoImpl rut = new mysqlJdbcRutLocalWaybillRouteDaoImpl();
		// The arrive time is one hour in the past. The check below compares it in whole seconds,
		// so a stored time that loses its milliseconds still matches.
		Date arrive = new Date(System.currentTimeMillis() - 3600000L);
		rut.insert(Arrays.asList(route("R1", "D0001", arrive, "I"), route("R2", "D0002", null, null)));
		LocalWaybillRouteItem found = rut.getWaybillRoute("D0001");
		assertEquals("ORG1,ORG2", found.getNextOrgs());
		assertEquals(arrive.getTime() / 1000, found.getArriveTime().getTime() / 1000);
		assertNull(rut.getWaybillRoute("D9999"));
		assertEquals(1, rut.getWaybillRouteList("D0001").size());
		assertEquals(1, rut.getWaybillRouteListForIoType("D0001", "I").size());
		// A null ioType argument finds the row that was stored with a null ioType.
		assertEquals(1, rut.getWaybillRouteListForIoType("D0002", null).size());
		LocalWaybillRouteItem changed = route("R1", "D0001", arrive, "O");
		rut.update(Collections.singletonList(changed));
		assertEquals("O", rut.getWaybillRoute("D0001").getIoType());
		rut.delete(Collections.singletonList(changed));
		assertNull(rut.getWaybillRoute("D0001"));
		rut.insert(route("R3", "D0003", arrive, "I"));
		rut.update(route("R3", "D0003", null, "O"));
		rut.deleteByWaybillNum("D0003");
		// The cutoff is 30 days ahead, later than any dead time that route() sets, which is one
		// day ahead.
		rut.delete(new Date(System.currentTimeMillis() + 30L * 86400000L));
		rut.clean();
		Map<String, Object> column = table("T_EXP_WAYBILL_RUTDOWNLOAD_INFO_SORTING");
		column.put("colmunName", "LINE");
		// This alterColmunlength takes the new length as an argument, unlike the download DAO's
		// version, which is driven only by the map.
		rut.alterColmunlength(column, 200);

		// BarchuteJdbcDaoImpl is the same class bound into the injector at class setup. Here it is
		// driven directly with lists.
		BarchuteJdbcDaoImpl batches = new BarchuteJdbcDaoImpl();
		BarlchuteJdbcRutLocalWaybillRouteDaoImpl barlchute = new BarlchuteJdbcRutLocalWaybillRouteDaoImpl();
		batches.insert(Collections.singletonList(route("B1", "D0001", arrive, "I")));
		batches.update(Collections.singletonList(route("B1", "D0001", arrive, "O")));
		batches.delete(Collections.singletonList(route("B1", "D0001", null, null)));
		barlchute.insert(route("B2", "D0002", arrive, "I"));
		barlchute.update(route("B2", "D0002", arrive, "O"));
		barlchute.deleteByWaybillNum("D0002");
		barlchute.delete(new Date());
		barlchute.clean();
		Map<String, Object> barColumn = table("T_YTO_BARLCHUTE");
		barColumn.put("colmunName", "LINE");
		barlchute.alterColmunlength(barColumn, 200);
	}

	/**
	 * Departure time equals arrive time, and nextOrgs is fixed to "ORG1,ORG2", which is what
	 * getWaybillRoute is checked against. The dead time is always one day ahead of now.
	 */
	private static LocalWaybillRouteItem route(String id, String waybillNo, Date arrive, String ioType) {
		LocalWaybillRouteItem item = new LocalWaybillRouteItem();
		item.setId(id);
		item.setWaybillNo(waybillNo);
		item.setArriveTime(arrive);
		item.setDepartureTime(arrive);
		item.setNextOrgs("ORG1,ORG2");
		item.setIoType(ioType);
		item.setCreateTime(new Date());
		item.setDeadTime(new Date(System.currentTimeMillis() + 86400000L));
		return item;
	}
}
