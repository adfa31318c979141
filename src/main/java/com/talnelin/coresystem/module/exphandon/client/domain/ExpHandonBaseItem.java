/*
 * Base item for exception-point packages, wrapping an ExpOpRecordHandon that getRecord creates on
 * first use, so accessors never see a null record. The waybill number in the record also serves as
 * the item's key, and both the getter and the setter keep the two in step.
 */
package com.talnelin.coresystem.module.exphandon.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.apache.commons.lang.StringUtils;

/**
 * 异常点包裹基本信息
 */
public class ExpHandonBaseItem extends ExpBaseAux<ExpOpRecordHandon>
{
	private static final long serialVersionUID = 702743511899050134L;
	public ExpHandonBaseItem() {
	}
	public ExpHandonBaseItem(String deviceType){
		super(deviceType);
	}

	public void init(String deviceType) {
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpOpRecordHandon());
		}

		super.init(deviceType);
	}

	//运单号或包裹号(流水号)
	private String itemNumber = "";

	public String getItemNumber() {
		String id = getRecord().getWaybillNo();
		// If the record's waybill changed behind this item, for example itemNumber "" and record
		// "123", the key is reset to "123". A null waybill also differs from "" and sets a null
		// key.
		if (!StringUtils.equals(itemNumber, id)) {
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

	public ExpOpRecordHandon getRecord() {

		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpOpRecordHandon());
		}

		return getExpOpRecord();
	}

	public void setRecord(ExpOpRecordHandon item) {
		setExpOpRecord(item);
	}


	public String getExptype() {
		return StringUtils.stripToEmpty(getRecord().getExpType());
	}

	public void setExptype(String exptype) {
		getRecord().setExpType(exptype);
	}


	public String getOpCode() {
		return getRecord().getOpCode().toString();
	}

	public void setOpCode(int opCode) {
		getRecord().setOpCode(new Integer(opCode));
	}

	public void updateModifyInfo() {
		super.addModifyInfo();
	}

}
