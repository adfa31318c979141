/*
 * Carries a vehicle owner's contact, bank and identity data. Besides plain accessors, two getters
 * derive text instead of returning their field. getVehicleOwnerTypeValue turns the numeric owner
 * type into a localized label, and getStatus maps the status code to one of two fixed texts.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.dto;

import com.ibm.gbs.ai.portal.framework.browser.tags.I18nEl;

/**
 * 车主DTO
 */
public class VehicleOwnerDto {

	private String id;

	private String manInChargeName;

	private String manInChargePhoneNumber;

	private String bankCardNo;

	private String accountBank;

	private String bankCardName;

	private String identityCardNo;

	/**
	 * Codes 1 and 2 get their own labels in getVehicleOwnerTypeValue; any other value, such as 0
	 * or 3, gets the default label.
	 */
	private Short vehicleOwnerType;

	private String vehicleOwnerNo;

	private String vehicleOwnerTypeValue;

	private String emergencyContactName;

	private String emergencyContactPhoneNumber;

	private String companyName;

	private String status;

	private String vehicleOwnerId;

	private String bankAccountId;

	public String getVehicleOwnerNo() {
		return vehicleOwnerNo;
	}

	public void setVehicleOwnerNo(String vehicleOwnerNo) {
		this.vehicleOwnerNo = vehicleOwnerNo;
	}

	public Short getVehicleOwnerType() {
		return vehicleOwnerType;
	}

	public void setVehicleOwnerType(Short vehicleOwnerType) {
		this.vehicleOwnerType = vehicleOwnerType;
	}

	public String getId() {
		return id;
	}

	public String getVehicleOwnerId() {
		return vehicleOwnerId;
	}

	public void setVehicleOwnerId(String vehicleOwnerId) {
		this.vehicleOwnerId = vehicleOwnerId;
	}

	public String getBankAccountId() {
		return bankAccountId;
	}

	public void setBankAccountId(String bankAccountId) {
		this.bankAccountId = bankAccountId;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getVehicleOwnerTypeValue() {
		// The label is derived from vehicleOwnerType on every call, never from the stored
		// vehicleOwnerTypeValue field. The null check comes first because the switch unboxes the
		// Short and would throw NullPointerException on null, so an unset type yields an empty
		// string.
		if (vehicleOwnerType == null) {
			return "";
		}
		// Each case resolves a message key through I18nEl.i18n, so the text depends on the
		// available message resources. For example, type 2 looks up "motor.vehicleOwner.unit" and
		// type 5 falls to "global.jsp.option.default".
		switch (vehicleOwnerType) {
			case 1 :
				return I18nEl.i18n("motor.vehicleOwner.single");
			case 2 :
				return I18nEl.i18n("motor.vehicleOwner.unit");
			default :
				return I18nEl.i18n("global.jsp.option.default");
		}
	}

	public void setVehicleOwnerTypeValue(String vehicleOwnerTypeValue) {
		this.vehicleOwnerTypeValue = vehicleOwnerTypeValue;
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

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		// "VALID" in any letter case gives the first fixed text. null, or any other code such as
		// "INVALID", gives the second, because equalsIgnoreCase called on the literal returns
		// false for null.
		if ("VALID".equalsIgnoreCase(status)) {
			return "\u6b63\u5e38";
		}
		return "\u6ce8\u9500";
	}

	public void setIdentityCardNo(String identityCardNo) {
		this.identityCardNo = identityCardNo;
	}

	public String getIdentityCardNo() {
		return identityCardNo;
	}

}
