/*
 * Holds one vehicle owner's contact, bank and identity details together with a type code and a
 * status. Most getters return what their setters stored, but two derive display text instead.
 * getVehicleOwnerTypeValue builds a localized label from vehicleOwnerType through I18nEl.i18n on
 * every call, whatever was passed to setVehicleOwnerTypeValue. getStatus maps the raw status to
 * one of two fixed labels.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

import com.ibm.gbs.ai.portal.framework.browser.tags.I18nEl;

public class VehicleOwnerDto {
	
	
	private String id;
	private String manInChargeName;
	private String manInChargePhoneNumber;
	private String bankCardNo;
	private String accountBank;
	private String bankCardName;
	private String identityCardNo;
	/**
	 * This is a boxed Short so it can be null. In getVehicleOwnerTypeValue, 1 and 2 select their
	 * own labels, and any other non-null value selects the default option label.
	 */
	private Short vehicleOwnerType;
	private String vehicleOwnerNo;
	private String vehicleOwnerTypeValue;
	private String emergencyContactName;
	private String emergencyContactPhoneNumber;
	private String companyName;
    private String status;
    
    /**
     * vehicleOwnerId and bankAccountId are held alongside id and are set and read independently of
     * it.
     */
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
		// The null check must come first, because switching on a null Short unboxes it and throws
		// NullPointerException; an unset type therefore yields an empty string.
		if (null==vehicleOwnerType) {
			return "";
		}else{
			// The switch unboxes the Short. For example, a type of 2 returns the text for key
			// motor.vehicleOwner.unit, and a type of 3 falls to the default key
			// global.jsp.option.default.
			switch (vehicleOwnerType) {
			case 1:
				return I18nEl.i18n("motor.vehicleOwner.single");
			case 2:
				return I18nEl.i18n("motor.vehicleOwner.unit");
			default:
				return I18nEl.i18n("global.jsp.option.default");
			}
		}
	}
	/**
	 * The stored value is never returned, because the getter always recomputes the label from
	 * vehicleOwnerType.
	 */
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
        // A case-insensitive "VALID" gives 正常, and any other value, including null, gives 注销; the
        // raw status set through setStatus is never returned.
        if ("VALID".equalsIgnoreCase(this.status)) {
            return "正常";
        }
        return "注销";
    }
	public void setIdentityCardNo(String identityCardNo) {
		this.identityCardNo = identityCardNo;
	}
	public String getIdentityCardNo() {
		return identityCardNo;
	}

}
