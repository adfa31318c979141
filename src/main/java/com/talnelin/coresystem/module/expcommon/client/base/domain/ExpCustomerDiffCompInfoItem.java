/*
 * Holds one customer difference-comparison row for a waybill. It carries the customer and
 * destination, the weight, and the differing item's code and name with a confirmed value. It also
 * carries ignore, upload and adjust flags, and who adjusted, created and last modified the row. It
 * is a plain bean: setters store values as given, and the flags are free strings with no allowed
 * set checked here.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 客户揽收差异比对 (T_EXP_CUSTOMER_DIFF_COMP_INFO).
 */
public class ExpCustomerDiffCompInfoItem implements Serializable {

	/**
	 * Changing this explicit serialVersionUID makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 17248627030868L;

	private String id;
	private String waybillNo;
	private String customerCode;
	private String customerName;
	/**
	 * destination is free text kept next to the structured desProvCode, desOrgCode and desOrgName,
	 * and nothing here derives one from the others.
	 */
	private String destination;
	private String desProvCode;
	private String desOrgCode;
	private String desOrgName;
	/**
	 * BigDecimal keeps the scale it was given, so 1.5 and 1.50 are stored as different values and
	 * differ under equals, while compareTo treats them as equal.
	 */
	private BigDecimal weight;
	private String diffItemCode;
	private String diffItemName;
	/**
	 * confirmValue is held as text whatever diffItemCode names, and no conversion is done here.
	 */
	private String confirmValue;
	private String memo;
	/**
	 * ignoreFlg, uploadFlg and adjustFlg are plain strings. The class defines no values for them,
	 * and null is allowed.
	 */
	private String ignoreFlg;
	private String uploadFlg;
	/**
	 * uploadTime is a java.util.Date, while the adjust, create and modify times are
	 * java.sql.Timestamp, which extends Date and adds nanoseconds. Passing a Timestamp to
	 * setUploadTime therefore still compiles.
	 */
	private Date uploadTime;
	private String adjustFlg;
	private String adjustEmpCode;
	private String adjustEmpName;
	private String adjustOrgCode;
	private String adjustOrgName;
	/**
	 * Timestamps are stored by reference, and Timestamp is mutable, so changing one after setting
	 * it changes this bean.
	 */
	private Timestamp adjustTime;
	/**
	 * The audit groups here use employee codes and names rather than user codes, and the adjust,
	 * create and modify groups are each set separately.
	 */
	private String createEmpCode;
	private String createEmpName;
	private String createOrgCode;
	private String createOrgName;
	private Timestamp createTime;
	private String modifyEmpCode;
	private String modifyEmpName;
	private String modifyOrgCode;
	private String modifyOrgName;
	private Timestamp modifyTime;
	/**
	 * A primitive long, so a fresh bean reports 0 and cannot express an unset version. Passing a
	 * null Long to setVersionNo throws NullPointerException while unboxing at the call site.
	 */
	private long versionNo;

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

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getDesProvCode() {
		return desProvCode;
	}

	public void setDesProvCode(String desProvCode) {
		this.desProvCode = desProvCode;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	public void setDesOrgCode(String desOrgCode) {
		this.desOrgCode = desOrgCode;
	}

	public String getDesOrgName() {
		return desOrgName;
	}

	public void setDesOrgName(String desOrgName) {
		this.desOrgName = desOrgName;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public String getDiffItemCode() {
		return diffItemCode;
	}

	public void setDiffItemCode(String diffItemCode) {
		this.diffItemCode = diffItemCode;
	}

	public String getDiffItemName() {
		return diffItemName;
	}

	public void setDiffItemName(String diffItemName) {
		this.diffItemName = diffItemName;
	}

	public String getConfirmValue() {
		return confirmValue;
	}

	public void setConfirmValue(String confirmValue) {
		this.confirmValue = confirmValue;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getIgnoreFlg() {
		return ignoreFlg;
	}

	public void setIgnoreFlg(String ignoreFlg) {
		this.ignoreFlg = ignoreFlg;
	}

	public String getUploadFlg() {
		return uploadFlg;
	}

	public void setUploadFlg(String uploadFlg) {
		this.uploadFlg = uploadFlg;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getAdjustFlg() {
		return adjustFlg;
	}

	public void setAdjustFlg(String adjustFlg) {
		this.adjustFlg = adjustFlg;
	}

	public String getAdjustEmpCode() {
		return adjustEmpCode;
	}

	public void setAdjustEmpCode(String adjustEmpCode) {
		this.adjustEmpCode = adjustEmpCode;
	}

	public String getAdjustEmpName() {
		return adjustEmpName;
	}

	public void setAdjustEmpName(String adjustEmpName) {
		this.adjustEmpName = adjustEmpName;
	}

	public String getAdjustOrgCode() {
		return adjustOrgCode;
	}

	public void setAdjustOrgCode(String adjustOrgCode) {
		this.adjustOrgCode = adjustOrgCode;
	}

	public String getAdjustOrgName() {
		return adjustOrgName;
	}

	public void setAdjustOrgName(String adjustOrgName) {
		this.adjustOrgName = adjustOrgName;
	}

	public Timestamp getAdjustTime() {
		return adjustTime;
	}

	public void setAdjustTime(Timestamp adjustTime) {
		this.adjustTime = adjustTime;
	}

	public String getCreateEmpCode() {
		return createEmpCode;
	}

	public void setCreateEmpCode(String createEmpCode) {
		this.createEmpCode = createEmpCode;
	}

	public String getCreateEmpName() {
		return createEmpName;
	}

	public void setCreateEmpName(String createEmpName) {
		this.createEmpName = createEmpName;
	}

	public String getCreateOrgCode() {
		return createOrgCode;
	}

	public void setCreateOrgCode(String createOrgCode) {
		this.createOrgCode = createOrgCode;
	}

	public String getCreateOrgName() {
		return createOrgName;
	}

	public void setCreateOrgName(String createOrgName) {
		this.createOrgName = createOrgName;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public String getModifyEmpCode() {
		return modifyEmpCode;
	}

	public void setModifyEmpCode(String modifyEmpCode) {
		this.modifyEmpCode = modifyEmpCode;
	}

	public String getModifyEmpName() {
		return modifyEmpName;
	}

	public void setModifyEmpName(String modifyEmpName) {
		this.modifyEmpName = modifyEmpName;
	}

	public String getModifyOrgCode() {
		return modifyOrgCode;
	}

	public void setModifyOrgCode(String modifyOrgCode) {
		this.modifyOrgCode = modifyOrgCode;
	}

	public String getModifyOrgName() {
		return modifyOrgName;
	}

	public void setModifyOrgName(String modifyOrgName) {
		this.modifyOrgName = modifyOrgName;
	}

	public Timestamp getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Timestamp modifyTime) {
		this.modifyTime = modifyTime;
	}

	public long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}
}
