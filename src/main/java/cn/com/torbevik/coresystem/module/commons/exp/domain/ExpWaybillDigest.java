/*
 * Holds a server-side summary of one waybill. It covers its orgs, service and content codes,
 * declared and collected weights, taking, delivery and signing flags with their staff, orgs and
 * times, and two amounts. Plain setters store every value with no derivation. A flag and its
 * matching time or staff fields are therefore consistent only if whoever sets them makes them so.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * Summary of a waybill on the server (T_EXP_WAYBILL_DIGEST): origin, destination,
 * taking/delivery/signature state and times.
 */
public class ExpWaybillDigest extends BaseEntity {

	/**
	 * Fixed at 1 so Java serialization of this bean does not use a version computed from its
	 * fields.
	 */
	private static final long serialVersionUID = 1L;

	/** 运单号 */
	private String waybillNo;

	/** 回单号 */
	private String returnWaybillNo;

	/** 状态 0无效 */
	private String status;

	/** 始发网点 */
	private String sourceOrgCode;

	/** 目的网点 */
	private String desOrgCode;

	/** 面单归属网点 */
	private String billSourceOrgCode;

	/** 时效类型 */
	private String effectiveTypeCode;

	/** 快件内容 */
	private String expressContentCode;

	/** 重量 */
	private Double weight;

	/** 揽收重量 */
	private Double collectWeight;

	/** 揽收标识 */
	private String takingFlg;

	/** 派件标识 */
	private String deliveryFlg;

	/** 签收标识 */
	private String signatureFlag;

	/** 收件员 */
	private String takingEmpCode;

	/**
	 * Set separately from takingEmpCode; the pair is not kept in step here.
	 */
	private String takingEmpName;

	/** 寄件时间 */
	private Date sendTime;

	/** 首次操作时间 */
	private Date firstOpTime;

	/** 派件员 */
	private String deliveryEmpCode;

	/**
	 * Like takingEmpName, independent of its code field.
	 */
	private String deliveryEmpName;

	/** 派件网点 */
	private String deliveryOrgCode;

	/** 签收网点 */
	private String siginoffOrgCode;

	/** 派件时间 */
	private Date deliveryTime;

	/** 签收时间 */
	private Date reveiveTime;

	/** 签收人 */
	private String siginoffCustomerName;

	/** 创建时间 */
	private Date createTime;

	/** 到付款 (the digest DAO's increment summary reads it as PAY) */
	private Double dfFee;

	/** 代收款 (read as COLLECT) */
	private Double dsAmt;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getReturnWaybillNo() {
		return returnWaybillNo;
	}

	/**
	 * The return number is a separate String; this class does not link it to another digest.
	 */
	public void setReturnWaybillNo(String returnWaybillNo) {
		this.returnWaybillNo = returnWaybillNo;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Status is text. The field note marks "0" as invalid, so tests compare strings with equals
	 * rather than numbers.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getSourceOrgCode() {
		return sourceOrgCode;
	}

	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	public void setDesOrgCode(String desOrgCode) {
		this.desOrgCode = desOrgCode;
	}

	public String getBillSourceOrgCode() {
		return billSourceOrgCode;
	}

	public void setBillSourceOrgCode(String billSourceOrgCode) {
		this.billSourceOrgCode = billSourceOrgCode;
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

	public Double getWeight() {
		return weight;
	}

	/**
	 * Independent of collectWeight; both may be set, and neither is filled from the other.
	 */
	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Double getCollectWeight() {
		return collectWeight;
	}

	public void setCollectWeight(Double collectWeight) {
		this.collectWeight = collectWeight;
	}

	public String getTakingFlg() {
		return takingFlg;
	}

	/**
	 * Flags are free Strings; setting one does not set the matching time, org or staff fields.
	 */
	public void setTakingFlg(String takingFlg) {
		this.takingFlg = takingFlg;
	}

	public String getDeliveryFlg() {
		return deliveryFlg;
	}

	public void setDeliveryFlg(String deliveryFlg) {
		this.deliveryFlg = deliveryFlg;
	}

	public String getSignatureFlag() {
		return signatureFlag;
	}

	public void setSignatureFlag(String signatureFlag) {
		this.signatureFlag = signatureFlag;
	}

	public String getTakingEmpCode() {
		return takingEmpCode;
	}

	public void setTakingEmpCode(String takingEmpCode) {
		this.takingEmpCode = takingEmpCode;
	}

	public String getTakingEmpName() {
		return takingEmpName;
	}

	public void setTakingEmpName(String takingEmpName) {
		this.takingEmpName = takingEmpName;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public Date getFirstOpTime() {
		return firstOpTime;
	}

	/**
	 * Stored as given; nothing compares it with sendTime or deliveryTime.
	 */
	public void setFirstOpTime(Date firstOpTime) {
		this.firstOpTime = firstOpTime;
	}

	public String getDeliveryEmpCode() {
		return deliveryEmpCode;
	}

	public void setDeliveryEmpCode(String deliveryEmpCode) {
		this.deliveryEmpCode = deliveryEmpCode;
	}

	public String getDeliveryEmpName() {
		return deliveryEmpName;
	}

	public void setDeliveryEmpName(String deliveryEmpName) {
		this.deliveryEmpName = deliveryEmpName;
	}

	public String getDeliveryOrgCode() {
		return deliveryOrgCode;
	}

	public void setDeliveryOrgCode(String deliveryOrgCode) {
		this.deliveryOrgCode = deliveryOrgCode;
	}

	public String getSiginoffOrgCode() {
		return siginoffOrgCode;
	}

	/**
	 * The property name siginoffOrgCode, as spelled, is what name-based mapping must use; the same
	 * holds for reveiveTime and siginoffCustomerName.
	 */
	public void setSiginoffOrgCode(String siginoffOrgCode) {
		this.siginoffOrgCode = siginoffOrgCode;
	}

	public Date getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(Date deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public Date getReveiveTime() {
		return reveiveTime;
	}

	/**
	 * Keeps the caller's Date object rather than a copy.
	 */
	public void setReveiveTime(Date reveiveTime) {
		this.reveiveTime = reveiveTime;
	}

	public String getSiginoffCustomerName() {
		return siginoffCustomerName;
	}

	public void setSiginoffCustomerName(String siginoffCustomerName) {
		this.siginoffCustomerName = siginoffCustomerName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Kept separately from the operational times above; setting it changes nothing else.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns null when unset. Unboxing it to a double then throws NullPointerException, so
	 * summing it with dsAmt needs a null check first.
	 */
	public Double getDfFee() {
		return dfFee;
	}

	public void setDfFee(Double dfFee) {
		this.dfFee = dfFee;
	}

	public Double getDsAmt() {
		return dsAmt;
	}

	/**
	 * Stored apart from dfFee; the two amounts are never combined here.
	 */
	public void setDsAmt(Double dsAmt) {
		this.dsAmt = dsAmt;
	}
}
