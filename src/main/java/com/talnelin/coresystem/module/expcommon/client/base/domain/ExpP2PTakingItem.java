/*
 * Holds a point-to-point collection record as a small mutable bean: waybill, collecting and
 * destination organisation codes, weight, status, creation time and a version number. Setters
 * store values unchanged and getters return them, with no checks.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 点到点揽收记录 (T_EXP_P2P_TAKING), copied from the server record.
 */
public class ExpP2PTakingItem implements Serializable {

	/**
	 * Fixed serial version for compatible serialization of this record.
	 */
	private static final long serialVersionUID = 3915141436424L;

	private String id;
	private String waybillNo;
	private String orgCode;
	private String desOrgCode;
	/**
	 * Boxed Double, so a missing weight stays null; unboxing it unset throws NullPointerException.
	 */
	private Double weight;
	private String status;
	private Date createTime;
	/**
	 * Boxed Long that stays null until set. Nothing in this class increments or compares it.
	 */
	private Long versionNo;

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

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}
}
