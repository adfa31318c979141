/*
 * Records one point-to-point container entry as a mutable bean. Each entry links a waybill to a
 * container under an operation code and places it on an organisation chain (current, previous,
 * next, destination). It also carries weight, type and line data, a device type and a handful of
 * numbered extension fields. Accessors only store and return values, with no validation or
 * derivation.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 点到点建包记录 (T_EXP_P2P_CONTAINER).
 */
public class ExpP2PContainerItem implements Serializable {

	/**
	 * Fixed serial version; changing it breaks deserialization of earlier serialized instances.
	 */
	private static final long serialVersionUID = 27358232347708L;

	private String id;
	private String waybillNo;
	private String containerNo;
	/**
	 * Integer operation code, matching ExpWayBillCheckItem but not the String opCode in
	 * ExpPackageInfo or ExpLoadometerWeighing.
	 */
	private Integer opCode;
	/**
	 * The four organisation codes are separate Strings. Nothing checks that they form a consistent
	 * chain or that they differ from each other.
	 */
	private String orgCode;
	private String previousOrgCode;
	private String nextOrgCode;
	private String desOrgCode;
	/**
	 * Boxed Double, so a missing weight is null rather than 0.0. Callers doing arithmetic must
	 * handle null before unboxing.
	 */
	private Double weight;
	private String expType;
	/**
	 * The I/O type is an unconstrained String.
	 */
	private String ioType;
	private String line;
	/**
	 * Status and memo are free text that this class never reads.
	 */
	private String status;
	private String memo;
	private String deviceType;
	/**
	 * The Date reference is stored and returned as is, so outside changes to that object show
	 * here.
	 */
	private Date createTime;
	/**
	 * Only extension numbers 12 and 17 to 20 exist here. They share name and String type with the
	 * same-numbered fields of ExpWayBillCheckItem, and the other numbers have no counterpart in
	 * this class.
	 */
	private String extend12;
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

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getContainerNo() {
		return containerNo;
	}

	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}

	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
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

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getExpType() {
		return expType;
	}

	public void setExpType(String expType) {
		this.expType = expType;
	}

	public String getIoType() {
		return ioType;
	}

	public void setIoType(String ioType) {
		this.ioType = ioType;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getExtend12() {
		return extend12;
	}

	public void setExtend12(String extend12) {
		this.extend12 = extend12;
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
		this.extend20 = extend20;
	}
}
