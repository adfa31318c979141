/*
 * Exercises the customer, customer-difference, invoice, transfer-request, front-db and lock DAOs
 * against a local database that is emptied before every test. Each test first creates its tables,
 * through DbUtils keyed by the DAO class name or through the DAO's own createTable, then inserts
 * rows and checks what the queries return, including how repeated ids, missing rows and duplicate
 * inserts come back. A one-time setup puts a Guice injector with fixed partner DAO instances into
 * BeanHolder's static instance before any DAO is built.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.logic.exptransfer.domain.ExpFrontDbInfo;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.IbatisSessionFactory;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpIeInvoiceDetailItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpTransReqDetailItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerDiffCompInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLockItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Customer, customer comparison, invoice, transfer request, front-db and lock tables through the
 * first commit's DAOs, created as the program creates them (DbUtils by class name, or new).
 */
public class CustomerInvoiceDaoImplTest {

	/**
	 * Some DAO constructors look their partner DAO up in BeanHolder (Guice); Guice 4 cannot build
	 * classes on Java 17 without --add-opens, so the partners are bound as instances here.
	 */
	@BeforeClass
	public static void partnerDaos() throws Exception {
		// The injector is bound to instances created here, so every DAO that asks BeanHolder for a
		// partner gets these same two objects for the whole class.
		BeanHolder holder = new BeanHolder();
		holder.setInjector(Guice.createInjector(new AbstractModule() {
			@Override
			protected void configure() {
				bind(IExpIeInvoiceDetailItemDao.class).toInstance(new ExpIeInvoiceDetailItemDaoImpl());
				bind(IExpTransReqDetailItemDao.class).toInstance(new ExpTransReqDetailItemDaoImpl());
			}
		}));
		// The holder is installed by reflection into the static field, hence set with a null
		// target; a renamed field makes the class fail with NoSuchFieldException before any test
		// runs.
		Field instance = BeanHolder.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, holder);
	}

	@Before
	public void emptyDatabase() throws Exception {
		// Every test starts from an empty database, which the table-absent assertions rely on.
		LocalDatabase.reset();
	}

	/**
	 * Builds the parameter map the DAOs' table methods read; only the tableName key is set, and
	 * callers add further keys such as colmunName.
	 */
	private static Map<String, Object> table(String name) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tableName", name);
		return map;
	}

	@Test
	public void customersAreRememberedByMobileAndAddress() throws Exception {
		String dao = ExpCustomerInfoItemDaoImpl.class.getName();
		assertFalse(DbUtils.tableExist(dao, "T_EXP_CUSTOMER_INFO"));
		// The first call creates the table with two index methods; the second, on an existing
		// table without indexes, must pass without an error.
		DbUtils.createTable(dao, "T_EXP_CUSTOMER_INFO", new String[] { "createIndex_name", "createIndex_mobile" }, 0);
		DbUtils.createTable(dao, "T_EXP_CUSTOMER_INFO", null, 0);
		assertTrue(DbUtils.tableExist(dao, "T_EXP_CUSTOMER_INFO"));
		// the result map DB4OOldDataDelete compares with the table
		assertTrue(IbatisSessionFactory.getInstance().getConfiguration().getResultMap("ExpCustomerInfoItemResult")
				.getMappedColumns().contains("CUS_MOBILE"));

		ExpCustomerInfoItemDaoImpl customers = new ExpCustomerInfoItemDaoImpl();
		customers.createIndex("code");
		// An empty table gives null, not an exception, for an unknown mobile and address.
		assertNull(customers.selectById("13800000000", "上海"));
		assertEquals(1, customers.insert(customer("C1", "张三", "13800000000", "上海")));
		assertEquals(1, customers.insert(customer("C2", "李四", "13800000000", null)));

		assertEquals("C1", customers.selectById("13800000000", "上海").getId());
		// C2 was stored with a null address, yet an empty address finds it, so both are expected
		// to match the same row.
		assertEquals("C2", customers.selectById("13800000000", "").getId());
		assertEquals(2, customers.selectById("13800000000").size());
		// A partial name finds only C1, while the mobile and tel lookups return both rows sharing
		// the number.
		assertEquals(1, customers.selectByName("张").size());
		assertEquals(2, customers.selectByTel("13800000000").size());

		ExpCustomerInfoItem changed = customer(null, "张三丰", "13800000000", "上海");
		// The update carries no id and is matched by mobile and address; it sets the hit count to
		// 5, and updateHitCount then adds one, so C1 reads back 6.
		changed.setHitCount(5);
		assertEquals(1, customers.updateByPhoneAndAddress(changed));
		assertEquals(1, customers.updateHitCount("C1"));
		ExpCustomerInfoItem c1 = customers.selectById("13800000000", "上海");
		assertEquals("张三丰", c1.getCusName());
		assertEquals(6, c1.getHitCount());
		assertEquals(1, customers.delete("C1"));
		// Deleting a row that is already gone returns 0 rather than throwing.
		assertEquals(0, customers.delete("C1"));
		// a duplicate id is reported as 0 rows
		assertEquals(0, customers.insert(customer("C2", "重复", "1", null)));
	}

	private static ExpCustomerInfoItem customer(String id, String name, String mobile, String addr) {
		ExpCustomerInfoItem item = new ExpCustomerInfoItem();
		item.setId(id);
		item.setCusName(name);
		item.setCusMobile(mobile);
		item.setCusTel(mobile);
		item.setCusAddr(addr);
		item.setCreateTime(new Date());
		item.setLastHitTime(new Date());
		return item;
	}

	@Test
	public void customerDifferencesAreAdjustedAndUploaded() throws Exception {
		ExpCustomerDiffCompInfoItemDaoImpl dao = new ExpCustomerDiffCompInfoItemDaoImpl();
		// This DAO reports table existence as a count, 0 before creation and 1 after.
		assertEquals(0, dao.tableExist(table("T_EXP_CUSTOMER_DIFF_COMP_INFO")));
		dao.createTable(table("T_EXP_CUSTOMER_DIFF_COMP_INFO"));
		dao.createIndex("waybillno");
		dao.createIndex("diffitemcode");
		dao.createIndex("createtime");
		assertEquals(1, dao.tableExist(table("T_EXP_CUSTOMER_DIFF_COMP_INFO")));

		assertEquals(1, dao.insert(diff("D1", "W1", "1")));
		// The batch holds a new row D2 and D1 again; the search below finding two rows shows the
		// repeated D1 did not add a third.
		dao.batchSave(Arrays.asList(diff("D2", "W2", "3"), diff("D1", "W1", "1")));
		Map<String, Object> search = new HashMap<String, Object>();
		// The search window runs from one minute before to one minute after now, which covers the
		// create times set by diff.
		search.put("startTime", new Date(System.currentTimeMillis() - 60000));
		search.put("endTime", new Date(System.currentTimeMillis() + 60000));
		search.put("orgCode", "210045");
		search.put("diffProject", null);
		search.put("adjustStatus", "0");
		// Both rows carry org 210045 and the given adjust status, so both come back.
		assertEquals(2, dao.selectCustomerDiffCompInfoItems(search).size());

		ExpCustomerDiffCompInfoItem adjust = new ExpCustomerDiffCompInfoItem();
		adjust.setId("D1");
		adjust.setIgnoreFlg("1");
		adjust.setAdjustEmpCode("E1");
		adjust.setAdjustTime(new Timestamp(System.currentTimeMillis()));
		assertEquals(1, dao.updateCompInfo(adjust));
		// With diffStatus 1 added, the first row returned is expected to be D1 with the adjuster
		// E1 just written.
		search.put("diffStatus", "1");
		assertEquals("E1", dao.selectCustomerDiffCompInfoItems(search).get(0).getAdjustEmpCode());
		adjust.setId("D2");
		dao.batchUpdateAdjustInfo(Collections.singletonList(adjust));
		adjust.setMemo("checked");
		// The same item, now with id D2 and a memo, writes the memo that is read back from W2
		// below.
		assertEquals(1, dao.updateCustomerCompInfo(adjust));

		ExpCustomerDiffCompInfoItem uploaded = new ExpCustomerDiffCompInfoItem();
		uploaded.setId("D2");
		uploaded.setUploadFlg("1");
		// Only the id and the upload flag are set on the item.
		assertEquals(1, dao.updateUploadedCompInfo(uploaded));
		Map<String, Object> byWaybill = new HashMap<String, Object>();
		byWaybill.put("waybillNo", "W2");
		byWaybill.put("diffItemCode", "3");
		ExpCustomerDiffCompInfoItem w2 = dao.selectCustCompInfo(byWaybill).get(0);
		assertEquals("1", w2.getUploadFlg());
		// The upload time was never set on the item, so it must be filled in by the update itself.
		assertNotNull(w2.getUploadTime());
		assertEquals("checked", w2.getMemo());
		byWaybill.put("waybillNo", "W9");
		// A waybill with no rows gives null, not an empty list.
		assertNull(dao.selectCustCompInfo(byWaybill));
	}

	private static ExpCustomerDiffCompInfoItem diff(String id, String waybill, String diffItem) {
		ExpCustomerDiffCompInfoItem item = new ExpCustomerDiffCompInfoItem();
		item.setId(id);
		item.setWaybillNo(waybill);
		item.setDiffItemCode(diffItem);
		item.setCreateOrgCode("210045");
		item.setIgnoreFlg("0");
		item.setUploadFlg("0");
		item.setCreateTime(new Timestamp(System.currentTimeMillis()));
		item.setVersionNo(1L);
		return item;
	}

	@Test
	public void invoicesWithTheirLinesReplaceTheLocalCopy() throws Exception {
		DbUtils.createTable(ExpIeInvoiceItemDaoImpl.class.getName(), "T_EXP_IE_INVOICE", null, 0);
		DbUtils.createTable(ExpIeInvoiceDetailItemDaoImpl.class.getName(), "T_EXP_IE_INVOICE_DETAIL", null, 0);
		ExpIeInvoiceItemDaoImpl invoices = new ExpIeInvoiceItemDaoImpl();
		ExpIeInvoiceDetailItemDaoImpl lines = new ExpIeInvoiceDetailItemDaoImpl();
		// An empty invoice table reports version 0 rather than failing.
		assertEquals(0L, invoices.selectMaxVersion());
		assertNull(invoices.selectById("W1"));

		ExpIeInvoiceItem invoice = new ExpIeInvoiceItem();
		invoice.setId("I1");
		invoice.setWaybillNo("W1");
		invoice.setGoodsValue(12.5);
		invoice.setVersionNo(7L);
		ExpIeInvoiceDetailItem line = new ExpIeInvoiceDetailItem();
		line.setId("L1");
		line.setRefId("I1");
		line.setNo(1);
		line.setVersionNo(3L);
		assertEquals(1, invoices.insert(Collections.singletonList(invoice), Collections.singletonList(line)));
		// Inserting the same invoice and line again returns 1 again, so this insert replaces rows
		// instead of adding duplicates.
		assertEquals(1, invoices.insert(Collections.singletonList(invoice), Collections.singletonList(line)));
		assertEquals(7L, invoices.selectMaxVersion());
		// Each table keeps its own maximum: 7 from the invoice, 3 from the line.
		assertEquals(3L, lines.selectMaxVersion());
		invoice.setGoodsName("books");
		assertEquals(1, invoices.update(invoice));
		assertEquals("books", invoices.selectById("W1").getGoodsName());
		line.setQty(4);
		assertEquals(1, lines.update(line));
		assertEquals(Integer.valueOf(4), lines.selectById("L1").getQty());
		assertEquals(1, lines.selectByRefId("I1").size());
		// The transfer-request detail DAO is expected to find one row under ref id I1 as well.
		assertEquals(1, new ExpTransReqDetailItemDaoImpl().selectByRefId("I1").size());

		Map<String, Object> column = table("T_EXP_IE_INVOICE");
		column.put("colmunName", "GOODS_NAME");
		// The map key is spelled colmunName, as the DAO reads it; the column is widened to 800 so
		// that the 700-character name below fits on update.
		invoices.alterColmunlength(column, 800);
		Map<String, Object> detailColumn = table("T_EXP_IE_INVOICE_DETAIL");
		detailColumn.put("colmunName", "UNIT");
		lines.alterColmunlength(detailColumn, 300);
		// Builds 700 'x' characters by replacing the NUL characters of a fresh char array.
		invoice.setGoodsName(new String(new char[700]).replace('\0', 'x'));
		assertEquals(1, invoices.update(invoice));
		// The single-row insert, unlike insert(List, List) above, rejects an existing id with
		// error code 950.
		try {
			lines.insert(line);
			fail("same line id twice");
		} catch (ExpException e) {
			assertEquals("950", e.getErrorCode());
		}
	}

	@Test
	public void transferRequestsFrontDbAndLocks() throws Exception {
		String dao = ExpTransReqItemDaoImpl.class.getName();
		DbUtils.createTable(dao, "T_EXP_TRANS_REQ", null, 0);
		DbUtils.createTable(dao, "T_EXP_TRANS_REQ_DETAIL", null, 0);
		Map<String, Integer> lengths = new HashMap<String, Integer>();
		lengths.put("FILE_NAME", 500);
		// The alter receives a column-length map, here FILE_NAME at 500, on the table just
		// created.
		DbUtils.alertTable(dao, "T_EXP_TRANS_REQ", null, 0, lengths);
		ExpTransReqItemDaoImpl requests = new ExpTransReqItemDaoImpl();
		ExpTransReqItem request = new ExpTransReqItem();
		request.setReqId(42L);
		request.setReqType(1);
		request.setExecuteFlag(0);
		request.setReqDate(new Date());
		ExpTransReqDetailItem detail = new ExpTransReqDetailItem();
		detail.setReqId(42L);
		detail.setId(7);
		detail.setNodeName("T_EXP_P2P_TAKING");
		detail.setOutSql("SELECT ID FROM T_EXP_P2P_TAKING WHERE ID='1'");
		// The request and its detail are stored in one call, which returns 1.
		assertEquals(1, requests.insert(request, detail));
		assertEquals(Integer.valueOf(1), requests.selectById(42L).getReqType());
		assertNull(requests.selectById(43L));

		ExpFrontDbInfoDaoImpl front = new ExpFrontDbInfoDaoImpl();
		front.createTable(table("T_EXP_FRONTDB_INFO"));
		ExpFrontDbInfo info = new ExpFrontDbInfo();
		info.setId("F1");
		info.setOrgcode("210045");
		info.setDbip("127.0.0.1");
		assertEquals(1, front.insertFromServer(info));
		info.setDbip("10.0.0.1");
		// A second insertFromServer with the same id returns 1 and replaces the stored IP, as the
		// lookup by org shows.
		assertEquals(1, front.insertFromServer(info));
		assertEquals("10.0.0.1", front.queryByOrgCode("210045").getDbip());
		// An org with no row gives null.
		assertNull(front.queryByOrgCode("999999"));

		ExpLockItemDaoImpl locks = new ExpLockItemDaoImpl();
		Map<String, String> lockTable = new HashMap<String, String>();
		lockTable.put("tableName", "T_EXP_LOCK");
		// The lock DAO takes a String-to-String map, unlike the other table maps.
		assertEquals(0, locks.tableExist(lockTable));
		locks.createLockTable(lockTable);
		ExpLockItem lock = new ExpLockItem();
		lock.setLockType("T_EXP_IE_INVOICE_LOCK");
		lock.setLastVersion("0");
		lock.setStatus("COMPLETED");
		lock.setLockKey("me");
		assertEquals(1, locks.insert(lock));
		// The lock key is the owner: the first lock by me with argument 10 succeeds, returning 1.
		assertEquals(1, locks.lock(lock, 10));
		lock.setLockKey("other");
		// A different key can neither take the held lock nor release it; both calls return 0.
		assertEquals(0, locks.lock(lock, 10));
		assertEquals(0, locks.unlock(lock));
		lock.setLockKey("me");
		lock.setLastVersion("15");
		// The owner's unlock returns 1 and stores the new last version 15, read back below with
		// the status unchanged.
		assertEquals(1, locks.unlock(lock));
		ExpLockItem stored = locks.getLockItemByType("T_EXP_IE_INVOICE_LOCK");
		assertEquals("15", stored.getLastVersion());
		assertEquals("COMPLETED", stored.getStatus());
		// The stored item also carries a current time, which the test did not set.
		assertNotNull(stored.getCurrentTime());
		assertNull(locks.getLockItemByType("NONE"));
	}
}
