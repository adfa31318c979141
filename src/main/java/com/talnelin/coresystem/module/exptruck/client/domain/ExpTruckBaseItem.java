/*
 * Base for the truck operation items: an ExpBaseAux bound to an ExpOpRecordTruck whose key follows
 * the record's waybill number. getRecord creates a record on first use, and init does the same
 * before delegating, so later accessors find a record present. itemNumber caches the last waybill
 * number seen, so setKey runs only when that number changes.
 */
package com.talnelin.coresystem.module.exptruck.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p>Title: 陆运基础item</p>
 * Description: 陆运基础item
 *
 */
public class ExpTruckBaseItem extends ExpBaseAux<ExpOpRecordTruck>{

	private static final long serialVersionUID = 702743511899050134L;
	public ExpTruckBaseItem() {
		super();
	}
	public ExpTruckBaseItem(String deviceType) {
		super(deviceType);
	}
	@Override
	public void init(String deviceType) {
		// Keeps any record that is already attached and creates a new one only when none exists.
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpOpRecordTruck());
		}
		super.init(deviceType);
	}
	
	/**
	 * Holds the waybill number last pushed into the key; it is compared with the record on every
	 * read.
	 */
	private String itemNumber = "";
	public String getItemNumber() {
		// Example: with itemNumber "" and waybill "W1", the first call sets both itemNumber and
		// the key to "W1", and later calls see equal values and skip setKey. A null waybill
		// differs from "", so the key is set to null once.
		String id = getRecord().getWaybillNo();
		if( !StringUtils.equals(itemNumber, id)) {
			itemNumber = id;
			setKey(itemNumber);
		}
		return id;
	}
	public void setItemNumber(String wayBillNumber) {
		getRecord().setWaybillNo(wayBillNumber);
		itemNumber = wayBillNumber;
		setKey(wayBillNumber);
	}
	
	public ExpOpRecordTruck getRecord() {
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpOpRecordTruck());
		}
		return getExpOpRecord();
	}
	
	public void setRecord(ExpOpRecordTruck item) {
		setExpOpRecord(item);
	}
	
	public String getExptype() {
		return StringUtils.stripToEmpty(getRecord().getExpType());
	}
	public void setExptype(String exptype) {
		getRecord().setExpType(exptype);
	}
	
	public String getOpCode() {
		// The record's opCode must be set; it is returned as decimal text, so 3 becomes "3".
		return getRecord().getOpCode().toString();
	}
	
	public void setOpCode(int opCode) {
		getRecord().setOpCode(new Integer(opCode));
	}
	
	@Override
	protected void createBaseData() {
		super.createBaseData();
	}
	/**
	 * 添加修改信息
	 */
	public void updateModifyInfo(){
		super.addModifyInfo();
	}
}
