/*
 * Guice singleton whose processWayBill only prints a trace line to standard output, and whose
 * getWayBillInfo returns null for any waybill number.
 */
package com.talnelin.coresystem.module.expie.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.google.inject.Singleton;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpBiz;
import com.talnelin.coresystem.module.expie.client.biz.ExpIeExportBiz;

@Singleton
public class ExpIeExportBizImpl extends BaseExpBiz implements ExpIeExportBiz {

	@Override
	public void processWayBill() {
		
		System.out.println("1\t调用【国际部出口件Service. getRotateInfo】");

	}


	public ExpOpRecordTaking getWayBillInfo(String waybillNo) {

		ExpOpRecordTaking opRec = null;
		
		return opRec;
	}

}
