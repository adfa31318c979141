package com.talnelin.coresystem.module.expquery.client.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcontainer.client.utils.ExpBaseAuxItemConvertUtils;

import org.junit.Test;

/**
 * The un-uploaded query re-uploads each local row as the op record of its op code, built by the
 * biz that query.properties names (a row whose op code has no entry ends the whole re-upload in a
 * NullPointerException); the local queries show 835 rows through the same conversion.
 */
public class LocalUnUploadConversionTest {

	/** Every op code the un-uploaded view offers (350 goes through the waybill input), and 835. */
	private static final int[] OPS = { 110, 111, 120, 121, 130, 131, 135, 136, 137, 138, 139, 140, 160, 169, 170,
			171, 175, 176, 180, 181, 190, 191, 310, 330, 332, 444, 510, 511, 512, 530, 531, 570, 571, 710, 740, 741,
			750, 835 };

	@Test
	public void everyOfferedOpConvertsToItsRecord() {
		// One row per op code; the "op N" message names the code that fails.
		for (int op : OPS) {
			ExpWayBillCheckItem row = new ExpWayBillCheckItem();
			row.setWaybillno("D0000" + op);
			row.setOpCode(op);
			row.setPkgQty(1);
			row.setWeight(1.5);
			// Filled so that conversions reading extend6 find a value in it.
			row.setExtend6("30;20;10");
			row.setCreateTime(new java.util.Date());
			ExpBaseAux aux = ExpBaseAuxItemConvertUtils.executeExpBizConvertDataFromSQLServerMethod(row, op);
			assertNotNull("op " + op, aux);
			assertEquals("op " + op, "D0000" + op, aux.getExpOpRecord().getWaybillNo());
			// The record keeps the op code it was asked for, as an Integer.
			assertEquals("op " + op, Integer.valueOf(op), aux.getExpOpRecord().getOpCode());
		}
	}

	/** An exchange (729) row keeps the exchange waybill number its save wrote to CONTAINER_NO. */
	@Test
	public void anExchangeKeepsItsExchangeWaybillNo() {
		ExpWayBillCheckItem row = new ExpWayBillCheckItem();
		row.setWaybillno("D0000729");
		row.setOpCode(729);
		// The exchange waybill number travels in the container number field.
		row.setContainerNo("EX0000729");
		row.setCreateTime(new java.util.Date());
		ExpBaseAux aux = ExpBaseAuxItemConvertUtils.executeExpBizConvertDataFromSQLServerMethod(row, 729);
		// The cast also checks that 729 builds an ExpWaybillExch.
		assertEquals("EX0000729", ((ExpWaybillExch) aux.getExpOpRecord()).getExchangeWaybillNo());
	}
}
