/*
 * Holds one pickup record for automatic sorting as a mutable JavaBean whose getters and setters
 * pass values straight through, with no checks, conversion or defaults. Its fields are a subset of
 * the return-scan record's, with the same names and types. It has no sourceOrgCode or ioType, and
 * of the extend columns it keeps only extend1, extend5 and extend10. Because the names line up,
 * property-by-property copying between the two types can match every field here by name. All
 * instance fields are object types, so a new instance has each of them null, and no method relies
 * on another having run first.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 自动分拣用的揽收记录 (T_EXP_WAYBILL_CHECK_SORTING).
 */
public class ExpWayBillTakingSortingItem implements Serializable {

	/**
	 * Fixed so compatible field edits keep older serialized instances loadable; changing it breaks
	 * deserializing them.
	 */
	private static final long serialVersionUID = 28261675192567L;

	private String id;
	private String waybillno;
	/**
	 * Boxed, so an unset op code is null rather than 0.
	 */
	private Integer opCode;
	private String auxOpCode;
	private String auxRouteCode;
	private String orgCode;
	/**
	 * Free string; nothing here relates it to orgCode or desOrgCode.
	 */
	private String nextOrgCode;
	private String desOrgCode;
	private String expType;
	private String effectiveTypeCode;
	private String frequencyNo;
	/**
	 * Nullable count; unboxing a null pkgQty throws NullPointerException.
	 */
	private Integer pkgQty;
	/**
	 * Nullable weight with no unit or range check.
	 */
	private Double weight;
	private String feeFlag;
	private String status;
	private String remark;
	private String memo;
	private String deviceType;
	/**
	 * Holds the caller's Date object itself, so later mutation of that object shows through
	 * getCreateTime.
	 */
	private Date createTime;
	private String createUserCode;
	private String createUserName;
	private String createOrgCode;
	private String createTerminal;
	/**
	 * Independent of createTime; either may be null.
	 */
	private Date modifyTime;
	private String modifyUserCode;
	private String modifyUserName;
	private String modifyOrgCode;
	private String modifyTerminal;
	/**
	 * Only three extend columns exist on this type, so values in the other extend fields of a
	 * return-scan record have nowhere to go here.
	 */
	private String extend1;
	private String extend5;
	private String extend10;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillno() {
		return waybillno;
	}

	public void setWaybillno(String waybillno) {
		this.waybillno = waybillno;
	}

	/**
	 * May return null; compare with equals, or unbox only after a null check.
	 */
	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	public String getAuxOpCode() {
		return auxOpCode;
	}

	public void setAuxOpCode(String auxOpCode) {
		this.auxOpCode = auxOpCode;
	}

	public String getAuxRouteCode() {
		return auxRouteCode;
	}

	public void setAuxRouteCode(String auxRouteCode) {
		this.auxRouteCode = auxRouteCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getNextOrgCode() {
		return nextOrgCode;
	}

	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	public void setDesOrgCode(String desOrgCode) {
		this.desOrgCode = desOrgCode;
	}

	public String getExpType() {
		return expType;
	}

	public void setExpType(String expType) {
		this.expType = expType;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	public String getFrequencyNo() {
		return frequencyNo;
	}

	public void setFrequencyNo(String frequencyNo) {
		this.frequencyNo = frequencyNo;
	}

	public Integer getPkgQty() {
		return pkgQty;
	}

	public void setPkgQty(Integer pkgQty) {
		this.pkgQty = pkgQty;
	}

	/**
	 * Null when never set.
	 */
	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getFeeFlag() {
		return feeFlag;
	}

	public void setFeeFlag(String feeFlag) {
		this.feeFlag = feeFlag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Returns the stored Date reference, not a copy.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateOrgCode() {
		return createOrgCode;
	}

	public void setCreateOrgCode(String createOrgCode) {
		this.createOrgCode = createOrgCode;
	}

	public String getCreateTerminal() {
		return createTerminal;
	}

	public void setCreateTerminal(String createTerminal) {
		this.createTerminal = createTerminal;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getModifyUserCode() {
		return modifyUserCode;
	}

	public void setModifyUserCode(String modifyUserCode) {
		this.modifyUserCode = modifyUserCode;
	}

	public String getModifyUserName() {
		return modifyUserName;
	}

	public void setModifyUserName(String modifyUserName) {
		this.modifyUserName = modifyUserName;
	}

	public String getModifyOrgCode() {
		return modifyOrgCode;
	}

	public void setModifyOrgCode(String modifyOrgCode) {
		this.modifyOrgCode = modifyOrgCode;
	}

	public String getModifyTerminal() {
		return modifyTerminal;
	}

	public void setModifyTerminal(String modifyTerminal) {
		this.modifyTerminal = modifyTerminal;
	}

	public String getExtend1() {
		return extend1;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}

	public String getExtend5() {
		return extend5;
	}

	public void setExtend5(String extend5) {
		this.extend5 = extend5;
	}

	/**
	 * Returns null until setExtend10 stores a value.
	 */
	public String getExtend10() {
		return extend10;
	}

	/**
	 * Accepts null and empty strings alike without change.
	 */
	public void setExtend10(String extend10) {
		this.extend10 = extend10;
	}
}
