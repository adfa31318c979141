/*
 * Base row model for waybill scanning lists, wrapping one ExpOpRecordBill and exposing its fields
 * to the table. The record is created lazily by both init and getRecord, so subclasses can call
 * getRecord() in createBaseData without a null check. The waybill number also serves as the row
 * key. The setter always pushes it into setKey, and the getter does so only when the record's
 * number differs from the one last seen.
 */
package com.talnelin.coresystem.module.expbill.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.apache.commons.lang.StringUtils;

/**
 * 批量运单物流跟踪基础列表模型
 *
 * @version V1.0
 */
public class ExpBillBaseItem extends ExpBaseAux<ExpOpRecordBill> {

	private static final long serialVersionUID = 1L;

	public ExpBillBaseItem() {
		super();
	}

	public ExpBillBaseItem(String deviceType) {
       super(deviceType);
    }

	@Override
	public void init(String deviceType) {
		// Makes sure a record exists before the parent's init runs.
		if (this.getExpOpRecord() == null) {
			this.setExpOpRecord(new ExpOpRecordBill());
		}
		super.init(deviceType);
	}

	@Override
	protected void createBaseData() {
		super.createBaseData();
		this.getExpOpRecord().setExpType("10");
		this.getExpOpRecord().setPkgQty(1);
	}

	/**
	 * Last waybill number pushed into the row key, so repeated reads do not reset the key.
	 */
	private String itemNumber = "";

	/**
	 * 获取运单编号
	 *
	 * @return 运单编号
	 */
	public String getItemNumber() {
		final String id = getRecord().getWaybillNo();
		// Example: itemNumber is "" and the record's number is null, so they differ and the key
		// becomes null. A second read then finds null equal to null and skips setKey.
		if (!StringUtils.equals(itemNumber, id)) {
			itemNumber = id;
			setKey(itemNumber);
		}
		return id;
	}

	/**
	 * 设置运单编号
	 *
	 * @param wayBillNumber
	 *            运单编号
	 */
	public void setItemNumber(final String wayBillNumber) {
		getRecord().setWaybillNo(wayBillNumber);
		itemNumber = wayBillNumber;
		setKey(wayBillNumber);
	}

	/**
	 * 获取操作代码
	 *
	 * @return 操作代码
	 */
	public String getOpCode() {
		// The record's operation code must be set, because toString is called on it directly.
		return getRecord().getOpCode().toString();
	}

	/**
	 * 设置操作代码
	 *
	 * @param opCode
	 *            操作代码
	 */
	public void setOpCode(int opCode) {
		getRecord().setOpCode(new Integer(opCode));
	}

	/**
	 * 填入提交信息
	 *
	 */
	@Override
	public void addModifyInfo() {
		super.addModifyInfo();
	}

	public ExpOpRecordBill getRecord() {
		if (this.getExpOpRecord() == null) {
			this.setExpOpRecord(new ExpOpRecordBill());
		}
		return this.getExpOpRecord();
	}

	public void setRecord(ExpOpRecordBill item) {
		this.setExpOpRecord(item);
	}

}
