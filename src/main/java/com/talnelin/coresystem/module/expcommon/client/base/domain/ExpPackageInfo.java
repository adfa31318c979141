/*
 * Holds one local package record as a mutable bean. The record covers the waybill and container,
 * operation code, next and destination organisations, type codes, a piece count, four separate
 * weight figures and three dimensions. No method chooses, combines or checks these values, so
 * which weight counts is decided by the code that reads the record.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 本地建包信息 (T_EXP_PACKAGE_RECORD).
 */
public class ExpPackageInfo implements Serializable {

	/**
	 * Fixed serial version; changing it makes earlier serialized records unreadable.
	 */
	private static final long serialVersionUID = 4636697490007L;

	private String id;
	private String waybillNo;
	private String containerNo;
	/**
	 * The operation code is a String here, unlike the Integer opCode of ExpWayBillCheckItem and
	 * ExpP2PContainerItem. Copying between them needs conversion.
	 */
	private String opCode;
	private String nextOrgCode;
	private String desOrgCode;
	private String expType;
	private String effectiveTypeCode;
	/**
	 * The piece count is held as a String, so callers must parse it before counting or comparing.
	 * Null and non-numeric text are not rejected here.
	 */
	private String totalNum;
	/**
	 * Input, weighed, volume and final weight are four independent boxed Doubles, each null until
	 * set. Setting one never updates weight or any other figure.
	 */
	private Double inputWeight;
	private Double weighWeight;
	private Double volumeWeight;
	private Double weight;
	/**
	 * Length, width and height are stored but never multiplied here. volumeWeight is set
	 * separately and is not computed from them in this class.
	 */
	private Double pkgLength;
	private Double pkgWidth;
	private Double pkgHeight;
	/**
	 * Single String extension field, the same name and type as extend2 in ExpWayBillCheckItem.
	 */
	private String extend2;
	/**
	 * Same Date reference in and out; no copy is made.
	 */
	private Date createTime;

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

	public String getOpCode() {
		return opCode;
	}

	public void setOpCode(String opCode) {
		this.opCode = opCode;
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

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public Double getInputWeight() {
		return inputWeight;
	}

	public void setInputWeight(Double inputWeight) {
		this.inputWeight = inputWeight;
	}

	public Double getWeighWeight() {
		return weighWeight;
	}

	public void setWeighWeight(Double weighWeight) {
		this.weighWeight = weighWeight;
	}

	public Double getVolumeWeight() {
		return volumeWeight;
	}

	public void setVolumeWeight(Double volumeWeight) {
		this.volumeWeight = volumeWeight;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Double getPkgLength() {
		return pkgLength;
	}

	public void setPkgLength(Double pkgLength) {
		this.pkgLength = pkgLength;
	}

	public Double getPkgWidth() {
		return pkgWidth;
	}

	public void setPkgWidth(Double pkgWidth) {
		this.pkgWidth = pkgWidth;
	}

	public Double getPkgHeight() {
		return pkgHeight;
	}

	public void setPkgHeight(Double pkgHeight) {
		this.pkgHeight = pkgHeight;
	}

	public String getExtend2() {
		return extend2;
	}

	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
