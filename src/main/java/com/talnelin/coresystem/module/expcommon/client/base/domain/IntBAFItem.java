/*
 * Carries one international fuel-surcharge row, keyed by carrier, as a serializable bean. Each
 * field is stored and returned unchanged by its getter and setter, with no validation, so every
 * field is null until set.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 国际燃油附加费 (T_MDM_INT_FUEL_SUR), copied from the server's IntBAF.
 */
public class IntBAFItem implements Serializable {

	/**
	 * Keep this fixed so stored serialized instances keep deserializing; changing it breaks
	 * reading them.
	 */
	private static final long serialVersionUID = 32514154372194L;

	private String id;
	private String carrierId;
	private String carrierCode;
	/**
	 * percentage is a nullable Double with no range check and no stated scale; whatever value is
	 * set is returned as is.
	 */
	private Double percentage;
	private String orgCode;
	private String orgName;
	/**
	 * No check keeps startDate before endDate, and both fields hold the caller's Date reference
	 * rather than a copy.
	 */
	private Date startDate;
	private Date endDate;
	private String status;
	private Long versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarrierId() {
		return carrierId;
	}

	public void setCarrierId(String carrierId) {
		this.carrierId = carrierId;
	}

	public String getCarrierCode() {
		return carrierCode;
	}

	public void setCarrierCode(String carrierCode) {
		this.carrierCode = carrierCode;
	}

	public Double getPercentage() {
		return percentage;
	}

	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}
}
