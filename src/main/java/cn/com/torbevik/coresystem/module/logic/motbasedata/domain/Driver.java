package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * Persistent driver record owned by a VehicleOwner. GisDriver carries the same fields flat with
 * the owner held only as an id, so a field added here is absent there unless it is added to both.
 */
public class Driver extends BaseEntity implements ISynchronize {

	/**
	 * Changing this value makes previously serialized Driver instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8468838911909204228L;

	/** The 汽服商. */
	private VehicleOwner vehicleOwner;

	/** The 司机名. */
	private String name;

	/** The 身份证号. */
	private String identityCardNo;

	/** The 允许开车车辆种类. */
	private String motorAllowedVehicleType;
	/** The 货运证号. */
	private String freightLicenseNo;

	/** The 货运证开始时间. */
	private Date freightLicenseStartDate;

	/** The 货运证结束时间. */
	private Date freightLicenseEndDate;

	/** The 住址. */
	private String residentialAddress;

	/** The 最后体检时间. */
	private Date lastPhysicalExaminationDate;

	/** The 手机号. */
	private String cellphoneNo;

	/** The 工号. */
	private String driverNo;

	/** The 个人经历. */
	private String personalRecords;

	/** The 备注. */
	private String note;

	/** The 驾驶证照. */
	private String drivingLicense;

	/** The 驾驶证开始时间. */
	private Date drivingLicenseStartDate;

	/** The 驾驶证结束时间. */
	private Date drivingLicenseEndDate;
	/** 紧急联系人姓名 */
	private String emergencyContactName;
	/** 紧急联系人电话号码 */
	private String emergencyContactPhoneNumber;

	/** The 司机的状态. */
	private String driverStatus;

	/** The 公共状态  在用停用*/
	private String status;

	/** The 版本号. */
	private Long versionNo;

	/** 创建人名 **/
	private String creatorName;
	/** 创建人Code **/
	private String creatorCode;

	/** 创建人所属组织名称 **/
	private String creatorOrgName;

	/** 创建人所属组织编码 **/
	private String creatorOrgCode;

	/**
	 * These name the office the driver is bound to and are separate from the creatorOrg fields;
	 * nothing here keeps the two pairs in step.
	 */
	private String orgName;// 该司机绑定的营业部名

	private String orgCode;// 营业部编码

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
	 * Leaves every field, including id and vehicleOwner, null.
	 */
	public Driver() {
		super();
	}

	/**
	 * Sets id, which is inherited from BaseEntity, plus eight driver fields. The vehicleOwner, all
	 * dates, contacts, org and creator fields and versionNo stay null.
	 */
	public Driver(String id, String name, String identityCardNo, String motorAllowedVehicleType,
			String freightLicenseNo, String cellphoneNo, String driverNo, String drivingLicense, String status) {
		this.id = id;
		this.name = name;
		this.identityCardNo = identityCardNo;
		this.motorAllowedVehicleType = motorAllowedVehicleType;
		this.freightLicenseNo = freightLicenseNo;
		this.cellphoneNo = cellphoneNo;
		this.driverNo = driverNo;
		this.drivingLicense = drivingLicense;
		this.status = status;
	}

	/**
	 * Builds a minimal driver carrying only id and name; every other field is null.
	 */
	public Driver(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	/**
	 * Gets the 汽服商.
	 *
	 * @return the 汽服商
	 */
	public VehicleOwner getVehicleOwner() {
		return vehicleOwner;
	}

	/**
	 * Sets the 汽服商.
	 *
	 * @param vehicleOwner
	 *            the new 汽服商
	 */
	public void setVehicleOwner(VehicleOwner vehicleOwner) {
		// Stores the given reference, so later changes to that VehicleOwner object are visible
		// through this driver.
		this.vehicleOwner = vehicleOwner;
	}

	/**
	 * Gets the 司机名.
	 *
	 * @return the 司机名
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the 司机名.
	 *
	 * @param name
	 *            the new 司机名
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the 身份证号.
	 *
	 * @return the 身份证号
	 */
	public String getIdentityCardNo() {
		return identityCardNo;
	}

	/**
	 * Sets the 身份证号.
	 *
	 * @param identityCardNo
	 *            the new 身份证号
	 */
	public void setIdentityCardNo(String identityCardNo) {
		this.identityCardNo = identityCardNo;
	}

	/**
	 * Gets the 允许开车车辆种类.
	 *
	 * @return the 允许开车车辆种类
	 */
	public String getMotorAllowedVehicleType() {
		return motorAllowedVehicleType;
	}

	/**
	 * Sets the 允许开车车辆种类.
	 *
	 * @param motorAllowedVehicleType
	 *            the new 允许开车车辆种类
	 */
	public void setMotorAllowedVehicleType(String motorAllowedVehicleType) {
		this.motorAllowedVehicleType = motorAllowedVehicleType;
	}

	/**
	 * Gets the 货运证号.
	 *
	 * @return the 货运证号
	 */
	public String getFreightLicenseNo() {
		return freightLicenseNo;
	}

	/**
	 * Sets the 货运证号.
	 *
	 * @param freightLicenseNo
	 *            the new 货运证号
	 */
	public void setFreightLicenseNo(String freightLicenseNo) {
		this.freightLicenseNo = freightLicenseNo;
	}

	/**
	 * Gets the 货运证开始时间.
	 *
	 * @return the 货运证开始时间
	 */
	public Date getFreightLicenseStartDate() {
		return freightLicenseStartDate;
	}

	/**
	 * Sets the 货运证开始时间.
	 *
	 * @param freightLicenseStartDate
	 *            the new 货运证开始时间
	 */
	public void setFreightLicenseStartDate(Date freightLicenseStartDate) {
		// Date setters keep the caller's Date object, so mutating it afterwards changes this
		// driver. No start-before-end check is made for this pair or for the driving licence
		// dates.
		this.freightLicenseStartDate = freightLicenseStartDate;
	}

	/**
	 * Gets the 货运证结束时间.
	 *
	 * @return the 货运证结束时间
	 */
	public Date getFreightLicenseEndDate() {
		return freightLicenseEndDate;
	}

	/**
	 * Sets the 货运证结束时间.
	 *
	 * @param freightLicenseEndDate
	 *            the new 货运证结束时间
	 */
	public void setFreightLicenseEndDate(Date freightLicenseEndDate) {
		this.freightLicenseEndDate = freightLicenseEndDate;
	}

	/**
	 * Gets the 住址.
	 *
	 * @return the 住址
	 */
	public String getResidentialAddress() {
		return residentialAddress;
	}

	/**
	 * Sets the 住址.
	 *
	 * @param residentialAddress
	 *            the new 住址
	 */
	public void setResidentialAddress(String residentialAddress) {
		this.residentialAddress = residentialAddress;
	}

	/**
	 * Gets the 最后体检时间.
	 *
	 * @return the 最后体检时间
	 */
	public Date getLastPhysicalExaminationDate() {
		return lastPhysicalExaminationDate;
	}

	/**
	 * Sets the 最后体检时间.
	 *
	 * @param lastPhysicalExaminationDate
	 *            the new 最后体检时间
	 */
	public void setLastPhysicalExaminationDate(Date lastPhysicalExaminationDate) {
		this.lastPhysicalExaminationDate = lastPhysicalExaminationDate;
	}

	/**
	 * Gets the 手机号.
	 *
	 * @return the 手机号
	 */
	public String getCellphoneNo() {
		return cellphoneNo;
	}

	/**
	 * Sets the 手机号.
	 *
	 * @param cellphoneNo
	 *            the new 手机号
	 */
	public void setCellphoneNo(String cellphoneNo) {
		this.cellphoneNo = cellphoneNo;
	}

	/**
	 * Gets the 工号.
	 *
	 * @return the 工号
	 */
	public String getDriverNo() {
		return driverNo;
	}

	/**
	 * Sets the 工号.
	 *
	 * @param driverNo
	 *            the new 工号
	 */
	public void setDriverNo(String driverNo) {
		this.driverNo = driverNo;
	}

	/**
	 * Gets the 备注.
	 *
	 * @return the 备注
	 */
	public String getNote() {
		return note;
	}

	/**
	 * Sets the 备注.
	 *
	 * @param note
	 *            the new 备注
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Gets the 驾驶证照.
	 *
	 * @return the 驾驶证照
	 */
	public String getDrivingLicense() {
		return drivingLicense;
	}

	/**
	 * Sets the 驾驶证照.
	 *
	 * @param drivingLicense
	 *            the new 驾驶证照
	 */
	public void setDrivingLicense(String drivingLicense) {
		this.drivingLicense = drivingLicense;
	}

	/**
	 * Gets the 驾驶证开始时间.
	 *
	 * @return the 驾驶证开始时间
	 */
	public Date getDrivingLicenseStartDate() {
		return drivingLicenseStartDate;
	}

	/**
	 * Sets the 驾驶证开始时间.
	 *
	 * @param drivingLicenseStartDate
	 *            the new 驾驶证开始时间
	 */
	public void setDrivingLicenseStartDate(Date drivingLicenseStartDate) {
		this.drivingLicenseStartDate = drivingLicenseStartDate;
	}

	/**
	 * Gets the 驾驶证结束时间.
	 *
	 * @return the 驾驶证结束时间
	 */
	public Date getDrivingLicenseEndDate() {
		return drivingLicenseEndDate;
	}

	/**
	 * Sets the 驾驶证结束时间.
	 *
	 * @param drivingLicenseEndDate
	 *            the new 驾驶证结束时间
	 */
	public void setDrivingLicenseEndDate(Date drivingLicenseEndDate) {
		this.drivingLicenseEndDate = drivingLicenseEndDate;
	}

	/**
	 * Gets the 司机的状态.
	 *
	 * @return the 司机的状态
	 */
	public String getDriverStatus() {
		return driverStatus;
	}

	/**
	 * Sets the 司机的状态.
	 *
	 * @param driverStatus
	 *            the new 司机的状态
	 */
	public void setDriverStatus(String driverStatus) {
		// The driverStatus and status fields are independent; status is the in-use or disabled
		// flag, and setting one never changes the other.
		this.driverStatus = driverStatus;
	}

	/**
	 * Gets the 公共状态  在用停用.
	 *
	 * @return the 公共状态  在用停用
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the 公共状态  在用停用.
	 *
	 * @param status
	 *            the new 公共状态  在用停用
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Gets the 版本号.
	 *
	 * @return the 版本号
	 */
	public Long getVersionNo() {
		return versionNo;
	}

	/**
	 * Sets the 版本号.
	 *
	 * @param versionNo
	 *            the new 版本号
	 */
	public void setVersionNo(Long versionNo) {
		// Boxed Long, so it stays null until set, and callers that unbox it must handle null.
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

}
