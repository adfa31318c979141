/*
 * Customer-side item that wraps one ExpOpRecordBill and creates it lazily when init or getRecord
 * finds none set. When base data is built, it stamps a type code and a package quantity onto that
 * record.
 */
package com.talnelin.coresystem.module.expcustomer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

public class ExpCustomerBaseItem extends ExpBaseAux<ExpOpRecordBill> {
	private static final long serialVersionUID = 7324426073683670582L;

	public ExpCustomerBaseItem() {
		super();
	}

	public ExpCustomerBaseItem(String deviceType) {
		super(deviceType);
	}

	/**
	 * Supplies a fresh record only when none is set, so a record given earlier through setRecord
	 * is kept and handed on to the parent's init.
	 */
	public void init(String deviceType) {
		if (this.getExpOpRecord() == null) {
			this.setExpOpRecord(new ExpOpRecordBill());
		}
		super.init(deviceType);
	}

	/**
	 * Runs the parent defaults first, then overwrites the type code and sets a package quantity of
	 * one.
	 */
	protected void createBaseData() {
		super.createBaseData();

		getExpOpRecord().setExpType("10");
		getExpOpRecord().setPkgQty(1);
	}

	/**
	 * Lazily creates an empty record, so subclasses writing through this getter always get a
	 * non-null record.
	 */
	public ExpOpRecordBill getRecord() {
		if (getExpOpRecord() == null) {
			this.setExpOpRecord(new ExpOpRecordBill());
		}
		return getExpOpRecord();
	}

	public void setRecord(ExpOpRecordBill item) {
		this.setExpOpRecord(item);
	}

}
