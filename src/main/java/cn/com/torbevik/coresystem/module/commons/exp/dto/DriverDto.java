/*
 * Carries one driver record as plain String properties, with the responsible organisation,
 * identity and licence numbers, contact and emergency-contact details and status fields, and
 * implements Serializable so instances can be written out and read back. Every property is a
 * simple get/set pair except status, whose getter maps the stored code to one of two fixed Chinese
 * labels instead of returning it. Coded fields that come with a Value partner (vehicle type,
 * driver status) are stored independently, and nothing here keeps a code and its value in step.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

import java.io.Serializable;

public class DriverDto implements Serializable {

	/**
	 * Changing this number makes previously serialized instances fail to deserialize against the
	 * new class.
	 */
	private static final long serialVersionUID = 8468838911909204228L;
	//责任机构名称
	private String orgName;
	//责任机构代码
	private String orgCode;
	//ID
	private String id;
	//姓名
	private String name;
	//身份证号码
	private String identityCardNo;
	//机动车允许准驾车型
	private String motorAllowedVehicleType;
	//机动车允许准驾车型
	private String motorAllowedVehicleTypeValue;
	//货运从业资格证号
	private String freightLicenseNo;
	//手机号码
	private String cellphoneNo;
	//司机代码
	private String driverNo;
	//个人档案
	private String personalRecords;
	//机动车驾驶证
	private String drivingLicense;
	//司机状态
	private String driverStatus;
	//司机状态
	private String driverStatusValue;
	//紧急联系人
	private String emergencyContactName;
	//紧急联系人号码
	private String emergencyContactPhoneNumber;
	
	/**
	 * Raw status code. It is read only through getStatus, which returns one of two fixed labels
	 * rather than the stored code.
	 */
	private String status;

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

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setIdentityCardNo(String identityCardNo) {
		this.identityCardNo = identityCardNo;
	}

	public String getIdentityCardNo() {
		return identityCardNo;
	}

	public void setDriverNo(String driverNo) {
		this.driverNo = driverNo;
	}

	public String getDriverNo() {
		return driverNo;
	}

	public void setCellphoneNo(String cellphoneNo) {
		this.cellphoneNo = cellphoneNo;
	}

	public String getCellphoneNo() {
		return cellphoneNo;
	}

	public void setMotorAllowedVehicleType(String motorAllowedVehicleType) {
		this.motorAllowedVehicleType = motorAllowedVehicleType;
	}

	public String getMotorAllowedVehicleType() {
		return motorAllowedVehicleType;
	}

	public void setMotorAllowedVehicleTypeValue(String motorAllowedVehicleTypeValue) {
		this.motorAllowedVehicleTypeValue = motorAllowedVehicleTypeValue;
	}

	public String getMotorAllowedVehicleTypeValue() {
		return motorAllowedVehicleTypeValue;
	}

	public void setFreightLicenseNo(String freightLicenseNo) {
		this.freightLicenseNo = freightLicenseNo;
	}

	public String getFreightLicenseNo() {
		return freightLicenseNo;
	}

	public void setDrivingLicense(String drivingLicense) {
		this.drivingLicense = drivingLicense;
	}

	public String getDrivingLicense() {
		return drivingLicense;
	}

	public String getDriverStatus() {
		return driverStatus;
	}

	/**
	 * driverStatus and driverStatusValue are separate fields, so setting one leaves the other as
	 * it was.
	 */
	public void setDriverStatus(String driverStatus) {
		this.driverStatus = driverStatus;
	}

	public String getDriverStatusValue() {
		return driverStatusValue;
	}

	public void setDriverStatusValue(String driverStatusValue) {
		this.driverStatusValue = driverStatusValue;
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
	 * Maps the stored code to a label: VALID in any letter case, such as valid, gives 正常, and null
	 * or any other value gives 注销. A copy that feeds this getter into setStatus therefore stores
	 * 正常, which then reads back as 注销.
	 */
	public String getStatus() {
		if ("VALID".equalsIgnoreCase(status)) {
			return "正常";
		} else {
			return "注销";
		}
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPersonalRecords(String personalRecords) {
		this.personalRecords = personalRecords;
	}

	public String getPersonalRecords() {
		return personalRecords;
	}

}
