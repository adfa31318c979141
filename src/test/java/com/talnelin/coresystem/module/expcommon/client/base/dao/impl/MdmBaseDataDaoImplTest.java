/*
 * Tests the mdm base-data DAOs the way the base-data sync uses them, on a local MySQL database
 * emptied before each test with the operating org set to 210045. One table-driven test walks every
 * synchronized table: created twice through DbUtils, rows written by id through insert(List) or
 * insertFromServer, selectMaxVersion read back after each write. Further tests build package rules
 * with the sorting procedures, run the international price and fuel surcharge queries, and cover
 * the org relation, COD control, material, address and account DAOs. Most DAO calls in the
 * table-driven test go through the reflective call and has helpers, and seed rows go in as raw SQL
 * through exec.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation;
import cn.com.torbevik.coresystem.module.logic.freightintprice.domain.CarrierGroupCarrier;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuild;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildDetail;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildOrg;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.domain.*;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The mdm base-data DAOs as the base-data sync (SynBaseDataSynchronizeUtil) drives them: DbUtils
 * creates the table, insertFromServer / insert(List) replace rows by id, selectMaxVersion gives
 * the version to ask next; plus the package-rule procedure, the price queries and the small DAOs.
 */
public class MdmBaseDataDaoImplTest {

	/** DAO, table, item class of every version-synchronized base-data table. */
	private static final Object[][] SYNC = {
			{ CarrierGroupCarrierItemDaoImpl.class, "T_MDM_CARRIER_GROUP_CARRIER", CarrierGroupCarrierItem.class },
			{ CarrierGroupItemDaoImpl.class, "T_MDM_CARRIER_GROUP", CarrierGroupItem.class },
			{ ForwarderGroupForwarderItemDaoImpl.class, "T_MDM_FORWARDER_GROUP_FORWARDE", ForwarderGroupForwarderItem.class },
			{ ForwarderGroupItemDaoImpl.class, "T_MDM_FORWARDER_GROUP", ForwarderGroupItem.class },
			{ FreightItemDaoImpl.class, "T_MDM_FREIGHT", FreightItem.class },
			{ IntBAFItemDaoImpl.class, "T_MDM_INT_FUEL_SUR", IntBAFItem.class },
			{ IntPriceItemDaoImpl.class, "T_MDM_INTERNATIONAL_PRICE", IntPriceItem.class },
			{ OrgGroupItemDaoImpl.class, "T_MDM_ORG_GROUP", OrgGroupItem.class },
			{ OrgGroupOrgItemDaoImpl.class, "T_MDM_ORG_GROUP_ORG", OrgGroupOrgItem.class },
			{ OrgGroupBuildItemDaoImpl.class, "T_MDM_ORG_GROUP_BUILD", OrgGroupBuildItem.class },
			{ OrgGroupBuildItemIIDaoImpl.class, "T_MDM_ORG_GROUP_BUILD_II", OrgGroupBuildItemII.class },
			{ OrgGroupBuildOrgItemDaoImpl.class, "T_MDM_ORG_GROUP_BUILD_ORG", OrgGroupBuildOrgItem.class },
			{ OrgGroupBuildOrgItemIIDaoImpl.class, "T_MDM_ORG_GROUP_BUILD_ORG_II", OrgGroupBuildOrgItemII.class },
			{ OrgGroupBuildDetailItemDaoImpl.class, "T_MDM_ORG_GROUP_BUILD_DETAIL", OrgGroupBuildDetailItem.class },
			{ OrgGroupBuildDetailItemIIDaoImpl.class, "T_MDM_ORG_GROUP_BUILD_DETAIL_II", OrgGroupBuildDetailItemII.class },
			{ PriceRuleItemDaoImpl.class, "T_MDM_PRICE_RULE", PriceRuleItem.class },
			{ PriceTypeItemDaoImpl.class, "T_MDM_PRICE_TYPE", PriceTypeItem.class },
			{ ProductItemDaoImpl.class, "T_MDM_PRODUCT", ProductItem.class } };

	@Before
	public void emptyDatabase() throws Exception {
		LocalDatabase.reset();
		// Sets the operating org used in this class's tests; the package rules and price queries
		// below are asked for 210045.
		CommonConfig.getInstance().setOpOrgCode("210045");
	}

	@Test
	public void syncTablesAreCreatedOnceAndRowsReplacedById() throws Exception {
		for (Object[] sync : SYNC) {
			String dao = ((Class<?>) sync[0]).getName();
			String table = (String) sync[1];
			// The reset must have removed every table; the table name is the failure message, so a
			// failing row of SYNC is named.
			assertFalse(table, DbUtils.tableExist(dao, table));
			DbUtils.createTable(dao, table, null, 0);
			DbUtils.createTable(dao, table, null, 0);
			assertTrue(table, DbUtils.tableExist(dao, table));

			// Each DAO is built with its no-argument constructor, as the sync does.
			Object d = ((Class<?>) sync[0]).newInstance();
			Class<?> itemClass = (Class<?>) sync[2];
			// Only this table is checked for the empty-table case: its selectMaxVersion fails with
			// 950 where other DAOs return 0.
			if (table.equals("T_MDM_CARRIER_GROUP_CARRIER")) {
				try {
					call(d, "selectMaxVersion");
					fail("no version in an empty table is a database error");
				} catch (ExpException e) {
					assertEquals("950", e.getErrorCode());
				}
			}
			assertEquals(table, 1, call(d, "insert", Collections.singletonList(item(itemClass, "ID1", 5L))));
			// The boxed result must equal a Long, so 5L is written; insert results are compared
			// with the int 1, so they must be Integer.
			assertEquals(table, 5L, call(d, "selectMaxVersion"));
			// the sync sends a row again with a newer version: it replaces the old one
			assertEquals(table, 1, call(d, "insert", Collections.singletonList(item(itemClass, "ID1", 7L))));
			assertEquals(table, 7L, call(d, "selectMaxVersion"));
			// Only DAOs that declare the method are checked; after the replacement the only id
			// left is ID1.
			if (has(d, "selectAllIdForDataComp")) {
				assertEquals(table, Arrays.asList("ID1"), call(d, "selectAllIdForDataComp"));
			}
			// getMethod needs an exact public selectById(String); DAOs without one skip the update
			// and duplicate checks.
			if (has(d, "selectById", String.class)) {
				assertNull(table, call(d, "selectById", "NONE"));
				Object found = call(d, "selectById", "ID1");
				assertEquals(table, 7L, ((Number) get(found, "versionNo")).longValue());
				assertEquals(table, "s", get(found, "status"));
				// The item helper set every String to "s" and the version to 7 before; the update
				// to version 9 raises the maximum to 9.
				assertEquals(table, 1, call(d, "update", item(itemClass, "ID1", 9L)));
				assertEquals(table, 9L, call(d, "selectMaxVersion"));
				// The single-item insert rejects the id that insert(List) replaced without error,
				// with code 950.
				try {
					call(d, "insert", item(itemClass, "ID1", 10L));
					fail(table + ": a second row with the same id is a database error");
				} catch (ExpException e) {
					assertEquals("950", e.getErrorCode());
				}
			}
		}
		// Called directly on a table that exists, createTable fails with 950, whereas the DbUtils
		// calls above tolerate a second create.
		try {
			new CarrierGroupCarrierItemDaoImpl().createTable(new HashMap<String, Object>());
			fail("creating a table that is already there is a database error");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}

		// the copy from the server records
		CarrierGroupCarrier cgc = new CarrierGroupCarrier();
		cgc.setId("CGC2");
		cgc.setCarrierCode("MU");
		cgc.setCarrierGroupId("CG1");
		cgc.setVersionNo(11L);
		CarrierGroupCarrierItemDaoImpl cgcDao = new CarrierGroupCarrierItemDaoImpl();
		// The server object is copied into the DAO's own item; the carrier code read back below
		// shows the copy.
		assertEquals(1, cgcDao.insertFromServer(Collections.<ISynchronize> singletonList(cgc)));
		assertEquals("MU", cgcDao.selectById("CGC2").getCarrierCode());
		// The loop left ID1 at a version no higher than 9, so the maximum is the 11 just copied.
		assertEquals(11L, cgcDao.selectMaxVersion());
	}

	@Test
	public void packageRulesAreBuiltByTheProcedureForThisOrg() throws Exception {
		// groups: F holds this org 210045, T holds the destinations 100001 and 100002
		String[] daos = { OrgGroupBuildItemDaoImpl.class.getName(), OrgGroupBuildOrgItemDaoImpl.class.getName(),
				OrgGroupBuildDetailItemDaoImpl.class.getName() };
		String[] tables = { "T_MDM_ORG_GROUP_BUILD", "T_MDM_ORG_GROUP_BUILD_ORG", "T_MDM_ORG_GROUP_BUILD_DETAIL" };
		for (int i = 0; i < daos.length; i++) {
			DbUtils.createTable(daos[i], tables[i], null, 0);
		}
		OrgGroupBuild to = new OrgGroupBuild();
		to.setId("T");
		to.setCode("PKG-T");
		to.setVersionNo(1L);
		assertEquals(1, new OrgGroupBuildItemDaoImpl().insertFromServer(Collections.<ISynchronize> singletonList(to)));
		List<ISynchronize> members = new ArrayList<ISynchronize>();
		members.add(member("M1", "F", "210045"));
		members.add(member("M2", "T", "100001"));
		members.add(member("M3", "T", "100002"));
		// The three members go in with one call, which returns 3.
		assertEquals(3, new OrgGroupBuildOrgItemDaoImpl().insertFromServer(members));
		OrgGroupBuildDetail detail = new OrgGroupBuildDetail();
		detail.setId("D1");
		// The detail links group F to group T; its open page org and build page name become the
		// rule's package org and build page name.
		detail.setFromOrgGroupBuildId("F");
		detail.setToOrgGroupBuildId("T");
		detail.setOpenPageOrg("200000");
		detail.setBuildPageName("SH");
		detail.setStatus("1");
		detail.setVersionNo(3L);
		OrgGroupBuildDetailItemDaoImpl detailDao = new OrgGroupBuildDetailItemDaoImpl();
		assertEquals(1, detailDao.insertFromServer(Collections.<ISynchronize> singletonList(detail)));
		assertEquals(3L, detailDao.selectMaxVersion());

		// as the sync runs it: create, alter (no such index methods: only logged), procedure
		String rules = OrgPackageRuleItemDaoImpl.class.getName();
		Map<String, Integer> columnAdd = new HashMap<String, Integer>();
		columnAdd.put("BUILD_PAGE_NAME", 50);
		columnAdd.put("PKG_CODE", 50);
		DbUtils.createTable(rules, "T_MDM_ORG_PACKAGE_RULE", null, 0);
		// The alter names an index method and the two columns of columnAdd; PKG_CODE is the column
		// dropped and restored later.
		DbUtils.alertTable(rules, "T_MDM_ORG_PACKAGE_RULE", new String[] { "createDeadTimeIndex" }, 0, columnAdd);
		// Running the procedure twice must not double the rules: one detail times the two
		// destinations of T gives 2 rows.
		DbUtils.exeProc(rules, "P_MDM_ORG_PACKAGE_RULE_SORTING");
		DbUtils.exeProc(rules, "P_MDM_ORG_PACKAGE_RULE_SORTING");

		OrgPackageRuleItemDaoImpl dao = new OrgPackageRuleItemDaoImpl();
		assertEquals(2, dao.selectAll().size());
		// The rule for 100002 takes its executing org from group F, its package org and page name
		// from the detail, and its package code from the code of group T.
		List<OrgPackageRuleItem> found = dao.selectByDestOrgCode("100002");
		assertEquals(1, found.size());
		assertEquals("210045", found.get(0).getExeOrgCode());
		assertEquals("200000", found.get(0).getPackageOrgCode());
		assertEquals("SH", found.get(0).getBuildPageName());
		assertEquals("PKG-T", found.get(0).getPkgCode());
		// A destination with no rule gives null, not an empty list.
		assertNull(dao.selectByDestOrgCode("999999"));

		// an older table without PKG_CODE gets the column
		exec("alter table T_MDM_ORG_PACKAGE_RULE drop column PKG_CODE");
		// Adding the dropped column back and rerunning the procedure fills PKG_CODE again for
		// 100001.
		DbUtils.alertTable(rules, "T_MDM_ORG_PACKAGE_RULE", new String[0], 0, columnAdd);
		DbUtils.exeProc(rules, "P_MDM_ORG_PACKAGE_RULE_SORTING");
		assertEquals("PKG-T", dao.selectByDestOrgCode("100001").get(0).getPkgCode());

		// the II tables (N package groups per destination) work the same way, with levels
		DbUtils.createTable(OrgGroupBuildOrgItemIIDaoImpl.class.getName(), "T_MDM_ORG_GROUP_BUILD_ORG_II", null, 0);
		// The II rows are seeded with raw SQL: two details from F to T with levels 2 and 1, and T
		// holding only 100001.
		DbUtils.createTable(OrgGroupBuildDetailItemIIDaoImpl.class.getName(), "T_MDM_ORG_GROUP_BUILD_DETAIL_II", null, 0);
		DbUtils.createTable(OrgGroupBuildItemIIDaoImpl.class.getName(), "T_MDM_ORG_GROUP_BUILD_II", null, 0);
		exec("insert into T_MDM_ORG_GROUP_BUILD_ORG_II (ID, ORG_CODE, ORG_GROUP_ID) values ('M1','210045','F'),('M2','100001','T')");
		exec("insert into T_MDM_ORG_GROUP_BUILD_DETAIL_II (ID, FROM_ORG_GROUP_BUILD_ID, TO_ORG_GROUP_BUILD_ID, OPEN_PAGE_ORG, LEVELS, VERSION_NO)"
				+ " values ('D1','F','T','200000',2,1),('D2','F','T','300000',1,1)");
		String rulesII = OrgPackageRuleItemIIDaoImpl.class.getName();
		DbUtils.createTable(rulesII, "T_MDM_ORG_PACKAGE_RULE_II", null, 0);
		exec("alter table T_MDM_ORG_PACKAGE_RULE_II drop column PKG_CODE");
		DbUtils.alertTable(rulesII, "T_MDM_ORG_PACKAGE_RULE_II", new String[0], 0, columnAdd);
		DbUtils.exeProc(rulesII, "P_MDM_ORG_PACKAGE_RULE_SORTING_II");
		// Two details and one destination give two rules for 100001.
		List<OrgPackageRuleItemII> foundII = new OrgPackageRuleItemIIDaoImpl().selectByDestOrgCode("100001");
		assertEquals(2, foundII.size());
		// The first rule returned is D2's, package org 300000 at level 1, ahead of D1's level 2.
		assertEquals("300000", foundII.get(0).getPackageOrgCode());
		assertEquals(1, foundII.get(0).getLevels());
		// selectAll sees the same two rows, as T has no other destination.
		assertEquals(2, new OrgPackageRuleItemIIDaoImpl().selectAll().size());
	}

	@Test
	public void internationalPriceAndFuelSurchargeQueries() throws Exception {
		for (Object[] sync : SYNC) {
			DbUtils.createTable(((Class<?>) sync[0]).getName(), (String) sync[1], null, 0);
		}
		// Seeds a chain the price query joins: product P1 with content DOC, freight F1 for P1,
		// rule R1 with its expression, and groups FROM holding 210045 and TO holding US.
		exec("insert into T_MDM_PRODUCT (ID, EXPRESS_CONTENT_CODE, VERSION_NO) values ('P1', 'DOC', 1)");
		exec("insert into T_MDM_FREIGHT (ID, PRODUCT_ID, VERSION_NO) values ('F1', 'P1', 1)");
		exec("insert into T_MDM_PRICE_RULE (ID, EXPRESSION, VERSION_NO) values ('R1', 'w*10', 1)");
		exec("insert into T_MDM_ORG_GROUP_ORG (ID, ORG_CODE, ORG_GROUP_ID) values ('G1', '210045', 'FROM'), ('G2', 'US', 'TO')");
		// IP1 starts from group FROM for weights 0 to 30; IP2 starts from ALL_NET_GROUP for
		// weights 30 to 100.
		exec("insert into T_MDM_INTERNATIONAL_PRICE (ID, PRODUCT_PRICE_ID, RULE_ID, PRICE_TYPE_CODE, FROM_ORG_GROUP_ID,"
				+ " AIM_INT_AREA_GROUP_ID, START_DATE, WEIGHT_LEFT_RANGE, WEIGHT_RIGHT_RANGE, VERSION_NO)"
				+ " values ('IP1', 'F1', 'R1', '00', 'FROM', 'TO', '2020-01-01', 0, 30, 1),"
				+ " ('IP2', 'F1', 'R1', '00', 'ALL_NET_GROUP', 'TO', '2020-01-01', 30, 100, 1)");
		IntPriceItemDaoImpl dao = new IntPriceItemDaoImpl();
		// Weight 2.5 from 210045 to US falls only in IP1's 0 to 30 range, so one row comes back
		// with the freight, expression and content code filled from the joined tables.
		List<IntPriceItem> prices = dao.selectByProcedure("210045", "00", null, null, null, "DOC", null, null,
				"2024-05-01 10:00:00", 2.5d, null, "210045", "US", null, null);
		assertEquals(1, prices.size());
		assertEquals("IP1", prices.get(0).getId());
		assertEquals("F1", prices.get(0).getFreightId());
		assertEquals("w*10", prices.get(0).getExpression());
		assertEquals("DOC", prices.get(0).getExpressContentCode());
		// Org 999999 is in no from-group, yet one row comes back; weight 50 is outside IP1's
		// range, so only IP2 can match.
		assertEquals(1, dao.selectByProcedure("210045", "00", null, null, null, "DOC", null, null,
				"2024-05-01 10:00:00", 50d, null, "999999", "US", null, null).size());
		// A date before both start dates finds no price.
		assertEquals(0, dao.selectByProcedure("210045", "00", null, null, null, "DOC", null, null,
				"2019-05-01 10:00:00", 2.5d, null, "210045", "US", null, null).size());

		exec("insert into T_MDM_INT_FUEL_SUR (ID, CARRIER_CODE, PERCENTAGE, ORG_CODE, START_DATE, END_DATE, VERSION_NO)"
				+ " values ('B1', 'MU', 0.12, '210045', '2020-01-01', '2030-01-01', 1)");
		IntBAFItemDaoImpl baf = new IntBAFItemDaoImpl();
		// The surcharge row is for carrier MU at 210045, with the current date inside its
		// validity.
		List<?> bafs = baf.listIntBAFPriceWithNodesWithoutCache("210045", "MU", new Date());
		assertEquals(1, bafs.size());
		assertEquals(0.12d, ((IntBAFItem) bafs.get(0)).getPercentage(), 1e-9);
		// Another carrier code finds nothing, and an empty list is returned.
		assertTrue(baf.listIntBAFPriceWithNodesWithoutCache("210045", "CA", new Date()).isEmpty());
	}

	@Test
	public void orgRelationCodControlMaterialAddressAndAccounts() throws Exception {
		String relDao = OrgRelationItemDaoImpl.class.getName();
		DbUtils.createTable(relDao, "T_MDM_ORG_RELATION", null, 0);
		OrgRelation rel = new OrgRelation();
		rel.setId("R1");
		rel.setCode("210045");
		rel.setRelationOrgCode("210046|210047");
		rel.setVersionNo(4L);
		OrgRelationItemDaoImpl relation = new OrgRelationItemDaoImpl();
		// The relation codes are stored as one pipe-separated string and read back unchanged.
		assertEquals(1, relation.insertFromServer(Collections.<ISynchronize> singletonList(rel)));
		assertEquals(4L, relation.selectMaxVersion());
		assertEquals("210046|210047", relation.selectRelationOrgCodeByCode("210045"));
		assertNull(relation.selectRelationOrgCodeByCode("000000"));
		Map<String, Integer> width = Collections.singletonMap("RELATION_ORGCODE", 2000);
		// Widens RELATION_ORGCODE to 2000 on the existing table.
		DbUtils.alertTable(relDao, "T_MDM_ORG_RELATION", new String[0], 0, width);

		String codDao = ExpCodExpcontrolDaoImpl.class.getName();
		DbUtils.createTable(codDao, "T_MDM_COD_EXPCONTROL", null, 0);
		ExpCodExpcontrol cod = new ExpCodExpcontrol();
		cod.setOrgCode("210045");
		cod.setCanAgencyFund("1");
		cod.setCanPostPay("0");
		// The version is a String here, yet selectMaxVersion below returns it as the long 8.
		cod.setVersionNo("8");
		ExpCodExpcontrolDaoImpl cods = new ExpCodExpcontrolDaoImpl();
		assertEquals(1, cods.insert(Arrays.asList(cod)));
		// The same row inserted twice returns 1 both times, and selectAll still sees one row.
		assertEquals(1, cods.insert(Arrays.asList(cod)));
		assertEquals(8L, cods.selectMaxVersion());
		assertEquals("1", cods.selectList("210045").get(0).getCanAgencyFund());
		// An unknown org gives an empty list here, not null.
		assertTrue(cods.selectList("000000").isEmpty());
		assertEquals(1, cods.selectAll().size());

		String matDao = ExpActiveMaterialItemDaoImpl.class.getName();
		String[] indexes = { "createOrgCodeIndex", "createParentOrgCodeIndex", "createRangeNoIndex",
				"createVersionNoIndex", "createCreateTimeIndex" };
		DbUtils.createTable(matDao, "T_MAT_ACTIVED_MATERIAL", indexes, 0);
		// The alter repeats the index methods used at creation and must pass on the existing
		// table.
		DbUtils.alertTable(matDao, "T_MAT_ACTIVED_MATERIAL", indexes, 0);
		ExpActivedMaterialItem mat = new ExpActivedMaterialItem();
		mat.setId("A1");
		mat.setVersionNo(12L);
		ExpActiveMaterialItemDaoImpl materials = new ExpActiveMaterialItemDaoImpl();
		assertEquals(1, materials.insert(Arrays.asList(mat)));
		assertEquals(12L, materials.selectMaxVersion());
		cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial range = new cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial();
		range.setId("A2");
		range.setStartNo("1000000000");
		range.setEndNo("1000000999");
		range.setVersionNo(13L);
		// The server range is copied with its start and end numbers and version 13.
		assertEquals(1, materials.insertFromServer(Arrays.<ISynchronize>asList(range)));
		// The count is of ranges holding the waybill: 1000000500 lies between 1000000000 and
		// 1000000999, so 1; 1000001500 lies outside, so 0.
		assertEquals(1L, materials.selectMatActivedMaterial(Collections.singletonMap("waybillno", "1000000500")));
		assertEquals(0L, materials.selectMatActivedMaterial(Collections.singletonMap("waybillno", "1000001500")));

		String addrDao = AddrCensubConfigDaoImpl.class.getName();
		DbUtils.createTable(addrDao, "T_ADDR_CENSUB_CONFIG", null, 0);
		exec("insert into T_ADDR_CENSUB_CONFIG (DES_ORG_CODE, DES_ORG_NAME, DES_CENSHORT_CODE) values ('1', '上海浦东', 'SH1'), ('2', '上海闵行', 'SH2')");
		AddrCensubConfigDaoImpl addr = new AddrCensubConfigDaoImpl();
		// Both seeded names contain the text passed, so two rows come back, the second with short
		// code SH2.
		List<?> centres = addr.selectCenshortCodeByWaybillNo("上海");
		assertEquals(2, centres.size());
		assertEquals("SH2", ((AddrCensubConfigItem) centres.get(1)).getDes_censhort_code());
		assertNull(addr.selectCenshortCodeByWaybillNo("北京"));
		exec("alter table T_ADDR_CENSUB_CONFIG modify DES_ORG_NAME varchar(100)");
		// The column is changed by raw SQL first, then alterColmunlength is called with an empty
		// map.
		addr.alterColmunlength(new HashMap<String, Object>());

		BalanceAccountsDaoImpl accounts = new BalanceAccountsDaoImpl();
		Map<String, Object> lh = new HashMap<String, Object>();
		lh.put("tableName", "LH_SALESMAN_ACCOUNT");
		// The account table is not created through DbUtils; it is reported absent until the raw
		// create below.
		assertEquals(0, accounts.tableExist(lh));
		exec("create table LH_SALESMAN_ACCOUNT (CODE varchar(50), NAME varchar(100), EMP_BALANCE float,"
				+ " EMP_WARNING_FEE float, IN_SERVICE varchar(10))");
		exec("insert into LH_SALESMAN_ACCOUNT values ('S1', 'Li', 120.5, 100, '1')");
		assertEquals(1, accounts.tableExist(lh));
		assertEquals(120.5f, accounts.getAccountInfo("S1").getEmpBalance(), 0.001f);
		// An unknown code gives null.
		assertNull(accounts.getAccountInfo("S2"));
	}

	/**
	 * Builds a server-side group member at version 2.
	 */
	private static OrgGroupBuildOrg member(String id, String group, String org) {
		OrgGroupBuildOrg m = new OrgGroupBuildOrg();
		m.setId(id);
		m.setOrgGroupId(group);
		m.setOrgCode(org);
		m.setVersionNo(2L);
		return m;
	}

	/** An item with every String property "s" (id given), dates now, numbers 1, the version given. */
	private static Object item(Class<?> type, String id, long version) throws Exception {
		Object item = type.newInstance();
		// Only fields declared on the class itself are filled; fields of other types, such as long
		// or float, keep their defaults.
		for (Field f : type.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers())) {
				continue;
			}
			f.setAccessible(true);
			Class<?> t = f.getType();
			// The version follows the field's type: for a String field, 5 becomes "5"; otherwise
			// it is set as a Long.
			if (f.getName().equals("versionNo")) {
				f.set(item, t == String.class ? String.valueOf(version) : Long.valueOf(version));
			} else if (t == String.class) {
				f.set(item, f.getName().equals("id") ? id : "s");
			} else if (t == Date.class) {
				f.set(item, new Date());
			} else if (t == Double.class) {
				f.set(item, 1d);
			} else if (t == int.class || t == Integer.class) {
				f.set(item, 1);
			}
		}
		return item;
	}

	/**
	 * Reads a field declared on the item's own class, not on a superclass, bypassing access
	 * checks.
	 */
	private static Object get(Object item, String field) throws Exception {
		Field f = item.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(item);
	}

	private static boolean has(Object dao, String name, Class<?>... types) {
		try {
			// getMethod finds public methods only, with exactly these parameter types.
			dao.getClass().getMethod(name, types);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/** Calls the DAO method of that name and arity whose parameters take the arguments. */
	private static Object call(Object dao, String name, Object... args) throws Exception {
		// The first matching method in getMethods order is invoked; bridge methods are skipped so
		// only the declared signature is tried.
		for (Method m : dao.getClass().getMethods()) {
			Class<?>[] p = m.getParameterTypes();
			if (!m.getName().equals(name) || p.length != args.length || m.isBridge()) {
				continue;
			}
			boolean fits = true;
			for (int i = 0; i < p.length; i++) {
				// isInstance is false for null arguments and for primitive parameter types, so
				// such methods never fit.
				fits &= p[i].isInstance(args[i]);
			}
			if (fits) {
				try {
					return m.invoke(dao, args);
				} catch (java.lang.reflect.InvocationTargetException e) {
					// Unwraps the DAO's own exception so callers can catch ExpException and read
					// its error code.
					throw (Exception) e.getTargetException();
				}
			}
		}
		// No method of that name and arity accepted the arguments.
		throw new NoSuchMethodException(dao.getClass().getName() + "." + name);
	}

	/**
	 * Opens a new JDBC connection to the local MySQL test database named by LocalDatabase.TEST_DB,
	 * runs one statement, and closes the statement and connection through try-with-resources.
	 */
	static void exec(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB
				+ "?useUnicode=true&characterEncoding=UTF-8", "exp", "exp"); Statement st = c.createStatement()) {
			st.execute(sql);
		}
	}
}
