/*
 * Wraps an ExpOpRecordStay so that a stay item reads and writes its fields through typed
 * accessors. getRecord creates the record on first use, so the accessors also work on a fresh
 * item. The waybill number doubles as the item key.
 */
package com.talnelin.coresystem.module.expstay.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.apache.commons.lang.StringUtils;

public class ExpStayBaseItem extends ExpBaseAux<ExpOpRecordStay> {
	private static final long serialVersionUID = -64620755757447377L;
	
	public ExpStayBaseItem() {
		super();
	}
	
	public ExpStayBaseItem(String deviceType) {
		super(deviceType);
	}

	@Override
	public void init(String deviceType) {
		// Creates the record first so the base init never sees a null record.
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpOpRecordStay());
		}
		super.init(deviceType);
	}

	private String itemNumber = "";

	/**
	 * @return Returns the number.
	 */
	public String getItemNumber() {
		// The record is the source of truth. If its waybill number has changed, for example cached
		// "" and record "W1", the cache becomes "W1" and setKey("W1") runs before "W1" is
		// returned.
		String id = getRecord().getWaybillNo();
		if (!StringUtils.equals(itemNumber, id)) {
			itemNumber = id;
			this.setKey(this.itemNumber);
		}
		return id;
	}
	/**
	 * @param wayBillNumber
	 */
	public void setItemNumber(String wayBillNumber) {
		// The record, the cache and the key are set together, so a later getItemNumber finds
		// nothing to resync.
		this.getRecord().setWaybillNo(wayBillNumber);
		this.itemNumber = wayBillNumber;
		this.setKey(this.itemNumber);
	}

	public ExpOpRecordStay getRecord() {
		if (this.getExpOpRecord() == null) {
			this.setExpOpRecord(new ExpOpRecordStay());
		}
		return this.getExpOpRecord();
	}

	public void setRecord(ExpOpRecordStay item) {
		this.setExpOpRecord(item);
	}
	/**
	 * @return Returns the exptype.
	 */
	public String getExptype() {
		// stripToEmpty turns a null or padded type into a trimmed string, or "" at worst.
		return StringUtils.stripToEmpty(this.getRecord().getExpType());
	}

	/**
	 * @param exptype
	 *            The exptype to set.
	 */
	public void setExptype(String exptype) {
		this.getRecord().setExpType(exptype);
	}
	/**
	 * @return Returns the opCode.
	 */
	public String getOpCode() {
		return this.getRecord().getOpCode().toString();
	}
	/**
	 * @param opCode
	 *            The opCode to set.
	 */
	public void setOpCode(int opCode) {
		this.getRecord().setOpCode(new Integer(opCode));
	}

	@Override
	protected void createBaseData() {
		super.createBaseData();
	}
	/**
	 * Updates the modify info.
	 */
	public void updateModifyInfo() {
		super.addModifyInfo();
	}
}
