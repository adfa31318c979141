/*
 * Test fixture builder: gen returns a PDA op-record wrapper with fixed header fields and an
 * ExpOpRecordBill payload filled with constant sample values.
 */
package com.talnelin.coresystem.module.exptransfer.client.json.test;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;

import java.util.Date;

public class PdaExpOpRecordBill extends AbstractPdaOpRecord<ExpOpRecordBill> {
	/**
	 * Fixed version id, so serialized instances stay compatible as long as the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = -674306310430648308L;

	public static PdaExpOpRecordBill gen() {
		PdaExpOpRecordBill ret = new PdaExpOpRecordBill();
		ret.setMty("0100");
		ret.setTrace("012345");
		ret.setRespcode("000");

		ExpOpRecordBill record = new ExpOpRecordBill();
		record.setWaybillNo("F123456789");
		record.setPkgQty(1);
		record.setFeeFlag("0");
		record.setOrgCode("YT001");
		record.setAuxOpCode("NEW");
		record.setCreateOrgCode("YT00101");
		record.setCreateTerminal("099817722");
		// The only value that changes between calls: each gen stamps the current time.
		record.setCreateTime(new Date());
		record.setCreateUserCode("E11223");
		record.setCreateUserName("张三");
		record.setDeviceType("PDA");
		record.setRemark("");
		record.setExpType("10");
		record.setOpCode(750);
		record.setEmpCode("E091872");
		record.setEmpName("张三");
		ret.setOpRecord(record);

		return ret;
	}
}
