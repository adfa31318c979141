/*
 * Holds one row linking a carrier to a carrier group, by id and code, with a status and a version
 * number. It is a plain bean with no logic, so each getter returns whatever its setter last
 * stored.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 承运商组成员 (T_MDM_CARRIER_GROUP_CARRIER), copied from the server's CarrierGroupCarrier.
 */
public class CarrierGroupCarrierItem implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 19358987513136L;

	private String id;
	private String carrierId;
	private String carrierCode;
	private String carrierGroupId;
	private String status;
	/**
	 * Boxed, so null means no version was set.
	 */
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

	public String getCarrierGroupId() {
		return carrierGroupId;
	}

	public void setCarrierGroupId(String carrierGroupId) {
		this.carrierGroupId = carrierGroupId;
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
