/*
 * Holds one vehicle owner record as a BaseEntity subclass: the person in charge and the emergency
 * contact with their phone numbers, bank card details, addresses, organization name and code, an
 * owner number, a type code, a status and a version number. Every accessor only reads or assigns
 * its field, with no validation, trimming or defaulting, so each field stays null until set and
 * keeps whatever the caller passes.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * 车主 (vehicle owner).
 */
public class VehicleOwner extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Contact fields are plain strings; phone numbers are not checked for format or length here.
	 */
	private String manInChargeName;
	private String manInChargePhoneNumber;
	/**
	 * Bank card number, bank and card name are three independent fields; nothing here keeps them
	 * consistent with each other.
	 */
	private String bankCardNo;
	private String accountBank;
	private String bankCardName;
	/**
	 * Boxed Short, so an unset type stays null; the meaning of each code is not defined in this
	 * class.
	 */
	private Short vehicleOwnerType;
	/**
	 * Status is a free string, unlike the numeric type code above.
	 */
	private String status;
	private String emergencyContactName;
	private String emergencyContactPhoneNumber;
	/**
	 * Boxed Long, null until set; no method here increments it.
	 */
	private Long versionNo;
	private String vehicleOwnerNo;
	private String residentialAddress;
	private String residentialPhoneNumber;
	private String identityCardAddress;
	/**
	 * Name and code are set separately, so changing one does not update the other.
	 */
	private String orgName;
	private String orgCode;

	public String getManInChargeName() {
		return manInChargeName;
	}

	public void setManInChargeName(String manInChargeName) {
		this.manInChargeName = manInChargeName;
	}

	public String getManInChargePhoneNumber() {
		return manInChargePhoneNumber;
	}

	public void setManInChargePhoneNumber(String manInChargePhoneNumber) {
		this.manInChargePhoneNumber = manInChargePhoneNumber;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getAccountBank() {
		return accountBank;
	}

	public void setAccountBank(String accountBank) {
		this.accountBank = accountBank;
	}

	public String getBankCardName() {
		return bankCardName;
	}

	public void setBankCardName(String bankCardName) {
		this.bankCardName = bankCardName;
	}

	public Short getVehicleOwnerType() {
		return vehicleOwnerType;
	}

	public void setVehicleOwnerType(Short vehicleOwnerType) {
		this.vehicleOwnerType = vehicleOwnerType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEmergencyContactName() {
		return emergencyContactName;
	}

	public void setEmergencyContactName(String emergencyContactName) {
		this.emergencyContactName = emergencyContactName;
	}

	public String getEmergencyContactPhoneNumber() {
		return emergencyContactPhoneNumber;
	}

	public void setEmergencyContactPhoneNumber(String emergencyContactPhoneNumber) {
		this.emergencyContactPhoneNumber = emergencyContactPhoneNumber;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public String getVehicleOwnerNo() {
		return vehicleOwnerNo;
	}

	public void setVehicleOwnerNo(String vehicleOwnerNo) {
		this.vehicleOwnerNo = vehicleOwnerNo;
	}

	public String getResidentialAddress() {
		return residentialAddress;
	}

	public void setResidentialAddress(String residentialAddress) {
		this.residentialAddress = residentialAddress;
	}

	public String getResidentialPhoneNumber() {
		return residentialPhoneNumber;
	}

	public void setResidentialPhoneNumber(String residentialPhoneNumber) {
		this.residentialPhoneNumber = residentialPhoneNumber;
	}

	public String getIdentityCardAddress() {
		return identityCardAddress;
	}

	public void setIdentityCardAddress(String identityCardAddress) {
		this.identityCardAddress = identityCardAddress;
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

}
