/*
 * Holds a driver record as a flat, standalone object with the same personal, licence, contact,
 * status, version, creator and branch fields as Driver. It differs in keeping the vehicle owner as
 * the string vehicleOwnerId instead of a VehicleOwner reference, and it adds its own id field and
 * an extra opType character. It extends nothing and implements no interface, so it carries no
 * inherited entity state. Every member is a plain getter or setter over one field, with no
 * validation or derived values.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import java.util.Date;

public class GisDriver {

	/**
	 * Declared here because the class has no base entity to inherit an id from; it stays null
	 * until setId is called.
	 */
	private String id;
	
	/**
	 * 汽服商id
	 */
	private String vehicleOwnerId;

	/** 司机名. */
	private String name;

	/** 身份证号. */
	private String identityCardNo;

	/** 允许开车车辆种类. */
	private String motorAllowedVehicleType;
	/** 货运证号. */
	private String freightLicenseNo;

	/** 货运证开始时间. */
	private Date freightLicenseStartDate;

	/** 货运证结束时间. */
	private Date freightLicenseEndDate;

	/** 住址. */
	private String residentialAddress;

	/** 最后体检时间. */
	private Date lastPhysicalExaminationDate;

	/** 手机号. */
	private String cellphoneNo;

	/** 工号. */
	private String driverNo;

	/** 个人经历. */
	private String personalRecords;

	/** 备注. */
	private String note;

	/** 驾驶证照. */
	private String drivingLicense;

	/** 驾驶证开始时间. */
	private Date drivingLicenseStartDate;

	/** 驾驶证结束时间. */
	private Date drivingLicenseEndDate;
	/** 紧急联系人姓名 */
	private String emergencyContactName;
	/** 紧急联系人电话号码 */
	private String emergencyContactPhoneNumber;

	/** 司机的状态. */
	private String driverStatus;

	/** 公共状态  在用停用*/
	private String status;

	/** 版本号. */
	private Long versionNo;

	/** 创建人名 **/
	private String creatorName;
	/** 创建人Code **/
	private String creatorCode;

	/** 创建人所属组织名称 **/
	private String creatorOrgName;

	/** 创建人所属组织编码 **/
	private String creatorOrgCode;

	private String orgName;// 该司机绑定的营业部名

	/**
	 * orgName and orgCode are set independently; nothing in this class keeps the name matching the
	 * code.
	 */
	private String orgCode;// 营业部编码
	
	/**
	 * A primitive char, so an instance whose setOpType was never called reads as the char value 0
	 * rather than null, and an unset value cannot be detected with a null check. No values for it
	 * are defined in this class.
	 */
	private char opType;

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
	 * name, identityCardNo and the other strings are accepted as given, null and empty included;
	 * no trimming or format check is done on card or phone numbers.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdentityCardNo() {
		return identityCardNo;
	}

	public void setIdentityCardNo(String identityCardNo) {
		this.identityCardNo = identityCardNo;
	}

	public String getMotorAllowedVehicleType() {
		return motorAllowedVehicleType;
	}

	public void setMotorAllowedVehicleType(String motorAllowedVehicleType) {
		this.motorAllowedVehicleType = motorAllowedVehicleType;
	}

	public String getFreightLicenseNo() {
		return freightLicenseNo;
	}

	public void setFreightLicenseNo(String freightLicenseNo) {
		this.freightLicenseNo = freightLicenseNo;
	}

	/**
	 * The Date setters and getters pass the same object reference, so mutating a Date after
	 * setting or getting it changes the value held here.
	 */
	public Date getFreightLicenseStartDate() {
		return freightLicenseStartDate;
	}

	public void setFreightLicenseStartDate(Date freightLicenseStartDate) {
		this.freightLicenseStartDate = freightLicenseStartDate;
	}

	public Date getFreightLicenseEndDate() {
		return freightLicenseEndDate;
	}

	public void setFreightLicenseEndDate(Date freightLicenseEndDate) {
		this.freightLicenseEndDate = freightLicenseEndDate;
	}

	public String getResidentialAddress() {
		return residentialAddress;
	}

	public void setResidentialAddress(String residentialAddress) {
		this.residentialAddress = residentialAddress;
	}

	public Date getLastPhysicalExaminationDate() {
		return lastPhysicalExaminationDate;
	}

	public void setLastPhysicalExaminationDate(Date lastPhysicalExaminationDate) {
		this.lastPhysicalExaminationDate = lastPhysicalExaminationDate;
	}

	public String getCellphoneNo() {
		return cellphoneNo;
	}

	public void setCellphoneNo(String cellphoneNo) {
		this.cellphoneNo = cellphoneNo;
	}

	public String getDriverNo() {
		return driverNo;
	}

	public void setDriverNo(String driverNo) {
		this.driverNo = driverNo;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDrivingLicense() {
		return drivingLicense;
	}

	public void setDrivingLicense(String drivingLicense) {
		this.drivingLicense = drivingLicense;
	}

	public Date getDrivingLicenseStartDate() {
		return drivingLicenseStartDate;
	}

	public void setDrivingLicenseStartDate(Date drivingLicenseStartDate) {
		this.drivingLicenseStartDate = drivingLicenseStartDate;
	}

	public Date getDrivingLicenseEndDate() {
		return drivingLicenseEndDate;
	}

	public void setDrivingLicenseEndDate(Date drivingLicenseEndDate) {
		this.drivingLicenseEndDate = drivingLicenseEndDate;
	}

	/**
	 * driverStatus and status are two independent strings; setting one never updates the other.
	 */
	public String getDriverStatus() {
		return driverStatus;
	}

	public void setDriverStatus(String driverStatus) {
		this.driverStatus = driverStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Boxed Long, so versionNo is null until set, and unboxing it to long without a check would
	 * throw.
	 */
	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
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

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorCode() {
		return creatorCode;
	}

	public void setCreatorCode(String creatorCode) {
		this.creatorCode = creatorCode;
	}

	public String getCreatorOrgName() {
		return creatorOrgName;
	}

	public void setCreatorOrgName(String creatorOrgName) {
		this.creatorOrgName = creatorOrgName;
	}

	public String getCreatorOrgCode() {
		return creatorOrgCode;
	}

	public void setCreatorOrgCode(String creatorOrgCode) {
		this.creatorOrgCode = creatorOrgCode;
	}
	public void setPersonalRecords(String personalRecords) {
		this.personalRecords = personalRecords;
	}

	public String getPersonalRecords() {
		return personalRecords;
	}

	public char getOpType() {
		return opType;
	}

	/**
	 * Stores any char, including 0, without checking it.
	 */
	public void setOpType(char opType) {
		this.opType = opType;
	}

	/**
	 * The owner is held only as an id string, so unlike Driver no owner object is reachable from
	 * an instance, and comparing owners means comparing these strings.
	 */
	public String getVehicleOwnerId() {
		return vehicleOwnerId;
	}

	public void setVehicleOwnerId(String vehicleOwnerId) {
		this.vehicleOwnerId = vehicleOwnerId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	
}
