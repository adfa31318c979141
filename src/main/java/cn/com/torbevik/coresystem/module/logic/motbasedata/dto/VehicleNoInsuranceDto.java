/*
 * Carries a vehicle's id, plate number, organisation name and code, purchase date and status.
 * Every member is a plain accessor except getStatus, which turns the stored status code into one
 * of two fixed display texts.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.dto;

import java.util.Date;

public class VehicleNoInsuranceDto {

	private String id;

	private String vehiclePlateNo;

	private String orgName;

	private String orgCode;

	private Date vehiclePurchaseDate;

	private String status;

	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public Date getVehiclePurchaseDate() {
		return vehiclePurchaseDate;
	}

	public void setVehiclePurchaseDate(Date vehiclePurchaseDate) {
		this.vehiclePurchaseDate = vehiclePurchaseDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		// The call is made on the literal, so a null status is handled and falls through. "VALID"
		// in any letter case gives the first text; null or any other code gives the second. The
		// raw code cannot be read back.
		if ("VALID".equalsIgnoreCase(status)) {
			return "\u6b63\u5e38";
		}
		return "\u6ce8\u9500";
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
