/*
 * Holds a vehicle owner's record as a plain bean: the person in charge and an emergency contact
 * with their phone numbers, bank card details, residential and identity-card addresses, an owner
 * type code, a status, a version number and the asset-owning organisation. Each accessor reads or
 * writes its field directly with no checks, so null or any string is stored as given. Vehicle
 * refers to an instance of this class through its vehicleOwner field.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * 车主
 */
public class VehicleOwner extends BaseEntity {

	// 负责人姓名
	private String manInChargeName;

	// 负责人电话
	private String manInChargePhoneNumber;

	// 银行卡号
	private String bankCardNo;

	// 开户行
	private String accountBank;

	// 开户行名称
	private String bankCardName;

	// 车主类型
	private Short vehicleOwnerType;

	// 状态， 停用启用
	private String status;

	// 紧急联系人姓名
	private String emergencyContactName;

	// 紧急联系人手机号
	private String emergencyContactPhoneNumber;

	// 版本号
	private Long versionNo;

	// 车主编码
	private String vehicleOwnerNo;

	// 住宅地址
	private String residentialAddress;

	// 住宅电话
	private String residentialPhoneNumber;

	// 身份证地址
	private String identityCardAddress;

	// 资产所属部门
	private String orgName;

	// 资产所属部门编码
	private String orgCode;

	/**
	 * The class declares no constructor, so only Java's implicit no-argument one exists and every
	 * field declared here starts null.
	 */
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

	/**
	 * Kept as a String, so leading zeros and long digit runs survive; no format or length check is
	 * done.
	 */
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

	/**
	 * A numeric code whose values are not defined in this class; any Short, or null, is accepted.
	 */
	public Short getVehicleOwnerType() {
		return vehicleOwnerType;
	}

	public void setVehicleOwnerType(Short vehicleOwnerType) {
		this.vehicleOwnerType = vehicleOwnerType;
	}

	/**
	 * Free text; nothing checks it against the enabled and disabled states the field comment
	 * names.
	 */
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

	/**
	 * Stored as given; nothing here increments or compares it.
	 */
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

	/**
	 * Fixed version for Java serialization; its place at the end of the class has no effect, but
	 * changing the value stops data serialized under the old one from deserializing.
	 */
	private static final long serialVersionUID = 1843355007004988873L;
}
