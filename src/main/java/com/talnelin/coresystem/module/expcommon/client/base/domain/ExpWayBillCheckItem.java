/*
 * Holds one local scan record for any operation as a wide mutable bean. It carries the waybill and
 * container, operation and route codes with their String auxiliaries, and an organisation chain.
 * It also holds type and fee codes, counts, weights and fees, several status and text fields, full
 * create/modify audit data, and twenty String extension fields. Every accessor only stores or
 * returns its field, with no validation, conversion or derived value. Several sibling beans reuse
 * some of these property names and types, which lets values be matched by name between them.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 本地扫描记录 (T_EXP_WAYBILL_CHECK): one scanned parcel/container row of any operation; mirrors the AbstractExpOpRecord properties.
 */
public class ExpWayBillCheckItem implements Serializable {

	/**
	 * Fixed serial version; changing it breaks deserialization of records serialized under the old
	 * value.
	 */
	private static final long serialVersionUID = 10027439641803L;

	private String id;
	/**
	 * Spelled waybillno in lower case, like ExpUploadTaskItem, where most sibling beans use
	 * waybillNo.
	 */
	private String waybillno;
	/**
	 * The main operation and route codes are boxed Integers, so each may be null. The matching aux
	 * codes are Strings, so their values are not limited to numbers.
	 */
	private Integer opCode;
	private String auxOpCode;
	private Integer routeCode;
	private String auxRouteCode;
	/**
	 * Bill source organisation is kept apart from sourceOrgCode. Setting one never changes the
	 * other.
	 */
	private String billSourceOrgCode;
	private String containerNo;
	/**
	 * Current, source, previous, next and destination organisation codes are independent Strings.
	 * No check ties them into a valid route.
	 */
	private String orgCode;
	private String sourceOrgCode;
	private String previousOrgCode;
	private String nextOrgCode;
	private String desOrgCode;
	/**
	 * ioType and inOutFlag are two separate free Strings. Nothing keeps them consistent, so
	 * readers should not assume one implies the other.
	 */
	private String ioType;
	private String inOutFlag;
	/**
	 * Type and fee codes are unconstrained Strings whose valid values are set outside this class.
	 */
	private String expType;
	private String effectiveTypeCode;
	private String effectiveFeeCode;
	private String expressContentCode;
	private String transportTypeCode;
	/**
	 * Frequency number, the same name and type as in ExpLineFrequencyCheckItem.
	 */
	private String frequencyNo;
	/**
	 * Boxed piece count; null means unset, and unboxing it unset throws NullPointerException.
	 */
	private Integer pkgQty;
	/**
	 * Weight, fee amount, fee weight and transport fee are independent boxed Doubles. No fee is
	 * computed from weight here, and each stays null until set.
	 */
	private Double weight;
	/**
	 * The fee flag is a String. It neither gates nor resets the fee fields.
	 */
	private String feeFlag;
	private Double feeAmt;
	private Double feeWeight;
	private Double transFee;
	/**
	 * Generic boxed counters whose meaning is fixed only by the code that writes them.
	 */
	private Integer number1;
	private Integer number2;
	/**
	 * status and diffStatus are separate free Strings. Updating one leaves the other unchanged.
	 */
	private String status;
	private String diffStatus;
	/**
	 * Reference to another record's id, stored as a plain String with no lookup or check.
	 */
	private String refId;
	/**
	 * Four free text fields that this class never reads.
	 */
	private String remark;
	private String memo;
	private String desc1;
	private String desc2;
	/**
	 * Device type, the same name and type as in ExpP2PContainerItem.
	 */
	private String deviceType;
	/**
	 * The creation audit fields stay null until set. No time or user is stamped automatically.
	 */
	private Date createTime;
	private String createUserCode;
	private String createUserName;
	private String createOrgCode;
	private String createTerminal;
	/**
	 * The modification audit group matches the creation group and is likewise only set by callers.
	 * Code that edits a record must update it itself.
	 */
	private Date modifyTime;
	private String modifyUserCode;
	private String modifyUserName;
	private String modifyOrgCode;
	private String modifyTerminal;
	/**
	 * Twenty numbered String extension fields with no fixed meaning here. extend2, extend10,
	 * extend12 and extend17 to extend20 share names and type with fields in sibling beans.
	 * Renaming any of them breaks matching by property name with those classes.
	 */
	private String extend1;
	private String extend2;
	private String extend3;
	private String extend4;
	private String extend5;
	private String extend6;
	private String extend7;
	private String extend8;
	private String extend9;
	private String extend10;
	private String extend11;
	private String extend12;
	private String extend13;
	private String extend14;
	private String extend15;
	private String extend16;
	private String extend17;
	private String extend18;
	private String extend19;
	private String extend20;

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

	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		// Accepts null, which leaves the operation code unset.
		this.opCode = opCode;
	}

	public String getAuxOpCode() {
		return auxOpCode;
	}

	public void setAuxOpCode(String auxOpCode) {
		this.auxOpCode = auxOpCode;
	}

	public Integer getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(Integer routeCode) {
		this.routeCode = routeCode;
	}

	public String getAuxRouteCode() {
		return auxRouteCode;
	}

	public void setAuxRouteCode(String auxRouteCode) {
		this.auxRouteCode = auxRouteCode;
	}

	public String getBillSourceOrgCode() {
		return billSourceOrgCode;
	}

	public void setBillSourceOrgCode(String billSourceOrgCode) {
		this.billSourceOrgCode = billSourceOrgCode;
	}

	public String getContainerNo() {
		return containerNo;
	}

	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getSourceOrgCode() {
		return sourceOrgCode;
	}

	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}

	public String getPreviousOrgCode() {
		return previousOrgCode;
	}

	public void setPreviousOrgCode(String previousOrgCode) {
		this.previousOrgCode = previousOrgCode;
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

	public String getIoType() {
		return ioType;
	}

	public void setIoType(String ioType) {
		this.ioType = ioType;
	}

	public String getInOutFlag() {
		return inOutFlag;
	}

	public void setInOutFlag(String inOutFlag) {
		this.inOutFlag = inOutFlag;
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

	public String getEffectiveFeeCode() {
		return effectiveFeeCode;
	}

	public void setEffectiveFeeCode(String effectiveFeeCode) {
		this.effectiveFeeCode = effectiveFeeCode;
	}

	public String getExpressContentCode() {
		return expressContentCode;
	}

	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
	}

	public String getTransportTypeCode() {
		return transportTypeCode;
	}

	public void setTransportTypeCode(String transportTypeCode) {
		this.transportTypeCode = transportTypeCode;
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

	public Double getFeeAmt() {
		return feeAmt;
	}

	public void setFeeAmt(Double feeAmt) {
		this.feeAmt = feeAmt;
	}

	public Double getFeeWeight() {
		return feeWeight;
	}

	public void setFeeWeight(Double feeWeight) {
		this.feeWeight = feeWeight;
	}

	public Double getTransFee() {
		return transFee;
	}

	public void setTransFee(Double transFee) {
		this.transFee = transFee;
	}

	public Integer getNumber1() {
		return number1;
	}

	public void setNumber1(Integer number1) {
		this.number1 = number1;
	}

	public Integer getNumber2() {
		return number2;
	}

	public void setNumber2(Integer number2) {
		this.number2 = number2;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDiffStatus() {
		return diffStatus;
	}

	public void setDiffStatus(String diffStatus) {
		this.diffStatus = diffStatus;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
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

	public String getDesc1() {
		return desc1;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public String getDesc2() {
		return desc2;
	}

	public void setDesc2(String desc2) {
		this.desc2 = desc2;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		// Stores the caller's Date object itself. Later changes to that object change this
		// record's creation time.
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

	public String getExtend2() {
		return extend2;
	}

	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}

	public String getExtend3() {
		return extend3;
	}

	public void setExtend3(String extend3) {
		this.extend3 = extend3;
	}

	public String getExtend4() {
		return extend4;
	}

	public void setExtend4(String extend4) {
		this.extend4 = extend4;
	}

	public String getExtend5() {
		return extend5;
	}

	public void setExtend5(String extend5) {
		this.extend5 = extend5;
	}

	public String getExtend6() {
		return extend6;
	}

	public void setExtend6(String extend6) {
		this.extend6 = extend6;
	}

	public String getExtend7() {
		return extend7;
	}

	public void setExtend7(String extend7) {
		this.extend7 = extend7;
	}

	public String getExtend8() {
		return extend8;
	}

	public void setExtend8(String extend8) {
		this.extend8 = extend8;
	}

	public String getExtend9() {
		return extend9;
	}

	public void setExtend9(String extend9) {
		this.extend9 = extend9;
	}

	public String getExtend10() {
		return extend10;
	}

	public void setExtend10(String extend10) {
		// extend10 is stored as given, like every other extension field.
		this.extend10 = extend10;
	}

	public String getExtend11() {
		return extend11;
	}

	public void setExtend11(String extend11) {
		this.extend11 = extend11;
	}

	public String getExtend12() {
		return extend12;
	}

	public void setExtend12(String extend12) {
		this.extend12 = extend12;
	}

	public String getExtend13() {
		return extend13;
	}

	public void setExtend13(String extend13) {
		this.extend13 = extend13;
	}

	public String getExtend14() {
		return extend14;
	}

	public void setExtend14(String extend14) {
		this.extend14 = extend14;
	}

	public String getExtend15() {
		return extend15;
	}

	public void setExtend15(String extend15) {
		this.extend15 = extend15;
	}

	public String getExtend16() {
		return extend16;
	}

	public void setExtend16(String extend16) {
		this.extend16 = extend16;
	}

	public String getExtend17() {
		return extend17;
	}

	public void setExtend17(String extend17) {
		this.extend17 = extend17;
	}

	public String getExtend18() {
		return extend18;
	}

	public void setExtend18(String extend18) {
		this.extend18 = extend18;
	}

	public String getExtend19() {
		return extend19;
	}

	public void setExtend19(String extend19) {
		this.extend19 = extend19;
	}

	public String getExtend20() {
		return extend20;
	}

	public void setExtend20(String extend20) {
		// The last extension setter; like the rest it accepts any String, including null.
		this.extend20 = extend20;
	}
}
