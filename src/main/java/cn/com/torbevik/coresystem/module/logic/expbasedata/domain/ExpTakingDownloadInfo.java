/*
 * Plain data carrier on top of BaseEntity and ISynchronize: thirteen private fields with direct
 * getters and setters, no checks or defaults, so each field is null until set.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * A taking (pickup) record downloaded to the clients of the destination org (T_EXP_TAKING_DOWNLOAD_INFO).
 */
public class ExpTakingDownloadInfo extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	private String waybillNo;

	/**
	 * Boxed Double: an unset weight is null, and unboxing it unchecked throws
	 * NullPointerException.
	 */
	private Double weight;

	private String orgCode;

	/**
	 * Kept apart from orgCode; nothing here ties the two orgs together or requires either.
	 */
	private String desOrgCode;

	/**
	 * A second waybill number beside waybillNo; this class links them only by holding both.
	 */
	private String returnWaybillNo;

	/**
	 * createTime and uploadTime are independent Dates, stored by reference; nothing here orders
	 * them or stamps them.
	 */
	private Date createTime;

	private Date uploadTime;

	/**
	 * empCode and createUserCode are separate fields, and neither is filled from the other.
	 */
	private String empCode;

	private String effectiveTypeCode;

	private String createUserCode;

	/**
	 * Free String; no set of allowed values is checked here.
	 */
	private String status;

	private String remark;

	/**
	 * Boxed Long, null until set, so unboxing it without a check throws.
	 */
	private Long versionNo;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	public void setDesOrgCode(String desOrgCode) {
		this.desOrgCode = desOrgCode;
	}

	public String getReturnWaybillNo() {
		return returnWaybillNo;
	}

	public void setReturnWaybillNo(String returnWaybillNo) {
		this.returnWaybillNo = returnWaybillNo;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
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

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

}
