/*
 * Carries one pending pickup-or-return entry for automatic sorting as a mutable JavaBean with
 * pass-through accessors. Unlike the other sorting records in this package, its op code, package
 * quantity, piece count and process type are primitive ints that start at 0. Its weights and
 * package dimensions are strings, and createTime is a String rather than a Date, so any arithmetic
 * or date handling needs parsing by the caller. The two boolean switches start as false and limit
 * starts as null. The parent-child flag can be written through either of two setters that store
 * into the same field.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 自动分拣的揽收/退件待处理记录 (T_EXP_WAYBILL_TAKING_RETURN_SORTING); procType 0/1 tells the two apart, limit is the batch size of a query.
 */
public class ExpWaybillTakingReturnSorting implements Serializable {

	/**
	 * Fixed version id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 27810795540050L;

	private String id;
	private String waybillNo;
	/**
	 * An int, so an op code that was never set reads as 0 and cannot be told apart from an
	 * explicit 0, unlike the nullable op code on the other records.
	 */
	private int opCode;
	private String auxOpCode;
	private String orgCode;
	private String expType;
	private String effectiveTypeCode;
	private String expressContentCode;
	private String businessTypeCode;
	private String empCode;
	private String empName;
	/**
	 * Both counts are ints defaulting to 0; nothing stops negative values.
	 */
	private int pkgQty;
	private int pieceNum;
	/**
	 * Weights are held as text and never parsed here, so empty, non-numeric or differently
	 * formatted values are stored as given.
	 */
	private String inputWeight;
	private String weighWeight;
	private String volumeWeight;
	/**
	 * Dimensions are text too, with no unit or numeric check.
	 */
	private String pkgLength;
	private String pkgWidth;
	private String pkgHeight;
	private String feeFlag;
	private String ieFlag;
	private String airForbidden;
	private String parentchildFlag;
	/**
	 * Defaults to 0 when setProcType is never called.
	 */
	private int procType;
	private String status;
	private String remark;
	/**
	 * Free text, independent of status; setting one does not change the other.
	 */
	private String errMsg;
	private String deviceType;
	/**
	 * A String, not a Date, so its format is whatever the caller supplies and nothing here
	 * validates it.
	 */
	private String createTime;
	private String createUserCode;
	private String createUserName;
	private String createOrgCode;
	private String createTerminal;
	/**
	 * Both flags are primitive booleans, false until set.
	 */
	private boolean autoDesOrg;
	private boolean checkPdaTaking;
	/**
	 * Boxed, so null until set; unboxing a null limit into an int throws NullPointerException.
	 */
	private Integer limit;

	/** Setter name as the callers spell it. */
	public void setparentchildFlag(String parentchildFlag) {
		// Writes the same field as setParentchildFlag, so either setter works and the later call
		// wins.
		this.parentchildFlag = parentchildFlag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	/**
	 * Never null; 0 when unset.
	 */
	public int getOpCode() {
		return opCode;
	}

	public void setOpCode(int opCode) {
		this.opCode = opCode;
	}

	public String getAuxOpCode() {
		return auxOpCode;
	}

	public void setAuxOpCode(String auxOpCode) {
		this.auxOpCode = auxOpCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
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

	public String getExpressContentCode() {
		return expressContentCode;
	}

	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
	}

	public String getBusinessTypeCode() {
		return businessTypeCode;
	}

	public void setBusinessTypeCode(String businessTypeCode) {
		this.businessTypeCode = businessTypeCode;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public int getPkgQty() {
		return pkgQty;
	}

	public void setPkgQty(int pkgQty) {
		this.pkgQty = pkgQty;
	}

	public int getPieceNum() {
		return pieceNum;
	}

	public void setPieceNum(int pieceNum) {
		this.pieceNum = pieceNum;
	}

	/**
	 * Returns the raw text, which may be null or empty.
	 */
	public String getInputWeight() {
		return inputWeight;
	}

	public void setInputWeight(String inputWeight) {
		this.inputWeight = inputWeight;
	}

	public String getWeighWeight() {
		return weighWeight;
	}

	public void setWeighWeight(String weighWeight) {
		this.weighWeight = weighWeight;
	}

	public String getVolumeWeight() {
		return volumeWeight;
	}

	public void setVolumeWeight(String volumeWeight) {
		this.volumeWeight = volumeWeight;
	}

	public String getPkgLength() {
		return pkgLength;
	}

	public void setPkgLength(String pkgLength) {
		this.pkgLength = pkgLength;
	}

	public String getPkgWidth() {
		return pkgWidth;
	}

	public void setPkgWidth(String pkgWidth) {
		this.pkgWidth = pkgWidth;
	}

	public String getPkgHeight() {
		return pkgHeight;
	}

	public void setPkgHeight(String pkgHeight) {
		this.pkgHeight = pkgHeight;
	}

	public String getFeeFlag() {
		return feeFlag;
	}

	public void setFeeFlag(String feeFlag) {
		this.feeFlag = feeFlag;
	}

	public String getIeFlag() {
		return ieFlag;
	}

	public void setIeFlag(String ieFlag) {
		this.ieFlag = ieFlag;
	}

	public String getAirForbidden() {
		return airForbidden;
	}

	public void setAirForbidden(String airForbidden) {
		this.airForbidden = airForbidden;
	}

	public String getParentchildFlag() {
		return parentchildFlag;
	}

	/**
	 * Same effect as setparentchildFlag; getParentchildFlag returns whichever value was written
	 * last.
	 */
	public void setParentchildFlag(String parentchildFlag) {
		this.parentchildFlag = parentchildFlag;
	}

	public int getProcType() {
		return procType;
	}

	public void setProcType(int procType) {
		this.procType = procType;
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

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Returns the string exactly as stored, with no date parsing.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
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

	/**
	 * The is prefix makes bean tooling read these as the boolean properties autoDesOrg and
	 * checkPdaTaking.
	 */
	public boolean isAutoDesOrg() {
		return autoDesOrg;
	}

	public void setAutoDesOrg(boolean autoDesOrg) {
		this.autoDesOrg = autoDesOrg;
	}

	public boolean isCheckPdaTaking() {
		return checkPdaTaking;
	}

	public void setCheckPdaTaking(boolean checkPdaTaking) {
		this.checkPdaTaking = checkPdaTaking;
	}

	/**
	 * May return null; check before unboxing.
	 */
	public Integer getLimit() {
		return limit;
	}

	/**
	 * Accepts null, zero or negative values without checking.
	 */
	public void setLimit(Integer limit) {
		this.limit = limit;
	}
}
