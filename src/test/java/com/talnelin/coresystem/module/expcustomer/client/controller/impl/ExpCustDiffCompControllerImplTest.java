/*
 * Checks the customer-comparison controller's taking query against three takings of org 210001 in
 * a freshly reset table. Two of them belong to customer C01 and one to C02, and D10003 is marked
 * through updateDiffStatus. The query helper builds the parameter map from the typed waybill list,
 * customer and status, and returns the found waybill numbers sorted. A second test reaches the
 * listener's getFile through reflection and expects a non-null result.
 */
package com.talnelin.coresystem.module.expcustomer.client.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcustomer.client.BeanHolder;
import com.talnelin.coresystem.module.expcustomer.client.controller.IExpCustDiffCompContoller;
import com.talnelin.coresystem.module.expcustomer.client.ui.listener.ExpCustDownloadListener;
import com.talnelin.coresystem.module.expcustomer.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * 直客比对: the takings (310) of the org found by the waybill list the operator types, narrowed by
 * customer and comparison status as the view's search conditions give them.
 */
public class ExpCustDiffCompControllerImplTest {

	/**
	 * Fetched from BeanHolder after the table is filled, so each test sees the same three takings.
	 */
	private IExpCustDiffCompContoller controller;

	@Before
	public void takings() throws Exception {
		LocalDatabase.reset();
		DbUtils.createTable(ExpWayBillCheckItemDaoImpl.class.getName(), "T_EXP_WAYBILL_CHECK", null, 0);
		ExpWayBillCheckItemDaoImpl dao = new ExpWayBillCheckItemDaoImpl();
		dao.insert(taking("T1", "D10001", "C01"));
		dao.insert(taking("T2", "D10002", "C02"));
		dao.insert(taking("T3", "D10003", "C01"));
		// updateDiffStatus takes a quoted list of waybill numbers; marking D10003 is why only it
		// is found under status 1.
		dao.updateDiffStatus("'D10003'");
		controller = BeanHolder.getBean(IExpCustDiffCompContoller.class);
	}

	private static ExpWayBillCheckItem taking(String id, String waybillNo, String customer) {
		ExpWayBillCheckItem item = new ExpWayBillCheckItem();
		item.setId(id);
		item.setWaybillno(waybillNo);
		item.setOpCode(310);
		item.setStatus("1");
		item.setOrgCode("210001");
		item.setExtend3(customer);
		item.setPkgQty(1);
		item.setCreateTime(new Date());
		return item;
	}

	/**
	 * A null waybill list or status leaves that key out of the map, while the customer code is
	 * always put, even when empty.
	 */
	private List<String> query(String waybillNos, String customer, String diffStatus) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orgCode", "210001");
		if (waybillNos != null) {
			params.put("waybillNo", StringUtils.getWaybillNoSqlEnter(waybillNos));
		}
		params.put("customerCode", customer);
		if (diffStatus != null) {
			params.put("diffStatus", diffStatus);
		}
		List<String> nos = new ArrayList<String>();
		List<ExpWayBillCheckItem> found = controller.queryCustomerTakings(params);
		// the DAO answers null for no row
		for (ExpWayBillCheckItem item : found == null ? new ArrayList<ExpWayBillCheckItem>() : found) {
			nos.add(item.getWaybillno());
		}
		// Sorted so the assertions do not depend on the order of the query result.
		java.util.Collections.sort(nos);
		return nos;
	}

	@Test
	public void waybillListCustomerAndStatusNarrowTheTakings() throws Exception {
		// The typed list mixes CRLF and a space; D10001 and D10002 are found, and D99999, having
		// no taking, adds nothing.
		assertEquals("[D10001, D10002]", query("D10001\r\nD10002 D99999", "", null).toString());
		assertEquals("[D10001, D10003]", query(null, "C01", null).toString());
		// Status 0 with customer C01 leaves out D10003, the taking marked by updateDiffStatus.
		assertEquals("[D10001]", query(null, "C01", "0").toString());
		assertEquals("[D10003]", query(null, "", "1").toString());
		// The partial number D1000 finds no taking.
		assertEquals("[]", query("D1000", "", null).toString());
	}

	@Test
	public void theImportTemplateShips() throws Exception {
		// getFile is not public, so it is reached by reflection.
		java.lang.reflect.Method file = ExpCustDownloadListener.class.getDeclaredMethod("getFile");
		file.setAccessible(true);
		assertNotNull(file.invoke(new ExpCustDownloadListener()));
	}
}
