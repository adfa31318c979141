/*
 * Exposes the fields of an ExpOpRecordTaking record as a pickup item on top of ExpBaseAux. Each
 * getter and setter goes through getRecord, which creates an empty record the first time one is
 * needed. A getter or setter therefore always has a record to work on, even on an item built with
 * the no-argument constructor. The values live in the record, so swapping the record through
 * setRecord changes what every getter returns.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 揽件
 */
public class ExpTruckTakingItem extends ExpBaseAux<ExpOpRecordTaking>
{
	private static final long serialVersionUID = 1L;
	private String waybillNo;
	private String empCode;
	private String backNumber;
	private String parentchildFlag;
	private String desOrgCode;
	private Double weighWeight;
	private Double volumWeight;
	private Double inputWeight;
	private Date creteTime;
	private String orderNo;

	public ExpTruckTakingItem() {

	}

	public ExpTruckTakingItem(String deviceType) {
		super(deviceType);
	}

	public String getWaybillNo() {
		return this.getRecord().getWaybillNo();
	}
	public void setWaybillNo(final String waybillNo) {
		this.getRecord().setWaybillNo(waybillNo);
	}

	public String getDesOrgCode() {
		return this.getRecord().getDesOrgCode();
	}

	public void setDesOrgCode(String desOrgCode) {
		this.getRecord().setDesOrgCode(desOrgCode);
	}

	/**
	 * Creates and stores an empty ExpOpRecordTaking when none is set yet, and reuses it on later
	 * calls, so every accessor in this class can dereference the result without a null check.
	 */
	public ExpOpRecordTaking getRecord() {
		if (this.getExpOpRecord() == null) {
			this.setExpOpRecord(new ExpOpRecordTaking());
		}
		return this.getExpOpRecord();
	}
	/**
	 * Replaces the whole backing record, so all later getters read from the new one.
	 */
	public void setRecord(final ExpOpRecordTaking item) {
		this.setExpOpRecord(item);
	}

	public String getEmpCode() {
		return this.getRecord().getEmpCode();
	}

	public void setEmpCode(String empCode) {
		this.getRecord().setEmpCode(empCode);
	}

	public Double getWeighWeight() {
		return this.getRecord().getWeighWeight();
	}
	public void setWeighWeight(Double weighWeight) {
		this.getRecord().setWeighWeight(weighWeight);
	}
	public Double getVolumWeight() {
		return this.getRecord().getVolumeWeight();
	}
	public void setVolumWeight(Double volumWeight) {
		this.getRecord().setVolumeWeight(volumWeight);
	}
	public Double getInputWeight() {
		return this.getRecord().getInputWeight();
	}
	public void setInputWeight(Double inputWeight) {
		this.getRecord().setInputWeight(inputWeight);
	}

	public Date getCreteTime() {
		return this.getRecord().getCreateTime();
	}
	public void setCreteTime(Date creteTime) {
		this.getRecord().setCreateTime(creteTime);
	}

	public String getOrderNo() {
		return this.getRecord().getOrderNo();
	}
	public void setOrderNo(final String orderNo) {
		this.getRecord().setOrderNo(orderNo);
	}

	/**
	 * The back number is kept in the record's return waybill number field, so the two names always
	 * refer to one value.
	 */
	public String getBackNumber() {
		return this.getRecord().getReturnWaybillNo();
	}

	public void setBackNumber(String backNumber) {
		this.getRecord().setReturnWaybillNo(backNumber);
	}

	public String getParentchildFlag() {
		return this.getRecord().getParentchildFlag();
	}

	public void setParentchildFlag(String parentchildFlag) {
		this.getRecord().setParentchildFlag(parentchildFlag);
	}

	/**
	 * Turns a null type into "" and strips surrounding whitespace, so callers can compare without
	 * a null check; the setter stores the value unchanged, so " A " is read back as "A".
	 */
	public String getExptype() {
		return StringUtils.stripToEmpty(this.getRecord().getExpType());
	}

	public void setExptype(String exptype) {
		this.getRecord().setExpType(exptype);
	}



}
