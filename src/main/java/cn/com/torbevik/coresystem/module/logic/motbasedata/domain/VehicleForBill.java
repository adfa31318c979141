/*
 * Carries seven vehicle fields, each with the same name and type as a Vehicle property, so a
 * by-name property copy from Vehicle fills every field here. Accessors store and return values
 * unchanged.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

/**
 * Light vehicle record synchronized to the client for billing (plate number, fee org, empty weight).
 */
public class VehicleForBill extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	private String vehicleNo;
	private String vehiclePlateNo;
	/**
	 * feeOrgCode and feeOrgName are set separately and are never checked against each other.
	 */
	private String feeOrgCode;
	private String feeOrgName;
	/**
	 * Boxed Double, null when unset. Unboxing null in a weight calculation throws
	 * NullPointerException.
	 */
	private Double vehicleWeight;
	private String status;
	/**
	 * Same name and type as Vehicle.versionNo. Nothing here compares or increments it; it changes
	 * only through setVersionNo.
	 */
	private Long versionNo;

	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}

	public String getFeeOrgCode() {
		return feeOrgCode;
	}

	public void setFeeOrgCode(String feeOrgCode) {
		this.feeOrgCode = feeOrgCode;
	}

	public String getFeeOrgName() {
		return feeOrgName;
	}

	public void setFeeOrgName(String feeOrgName) {
		this.feeOrgName = feeOrgName;
	}

	public Double getVehicleWeight() {
		return vehicleWeight;
	}

	public void setVehicleWeight(Double vehicleWeight) {
		this.vehicleWeight = vehicleWeight;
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
