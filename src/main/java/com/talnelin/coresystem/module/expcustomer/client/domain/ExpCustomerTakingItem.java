/*
 * Row model for the customer collection check table. It inherits the waybill check item's fields
 * and adds a collection time.
 */
package com.talnelin.coresystem.module.expcustomer.client.domain;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;

import java.sql.Timestamp;

public class ExpCustomerTakingItem extends ExpWayBillCheckItem {
	private static final long serialVersionUID = -4854744762701513802L;
	/**
	 * Each row gives a column title, a property name and a width. Each property name must match an
	 * accessor on this item or its parent, and collectTime is the only one declared here.
	 */
	public static final String[][] TABLEVIEWER_NAMELIST = {
			{ "比对状态", "diffStatus", String.valueOf(100) },
			{ "扫描单号", "waybillno", String.valueOf(150) },
			{ "揽收扫描客户", "extend3", String.valueOf(70) },
			{ "揽收重量", "weight", String.valueOf(70) },
			{ "目的地省份", "desOrgCode", String.valueOf(150) },
			{ "揽收时间", "collectTime", String.valueOf(150) } };
	private Timestamp collectTime;

	public void setCollectTime(Timestamp collectTime) {
		this.collectTime = collectTime;
	}

	public Timestamp getCollectTime() {
		return collectTime;
	}
}
