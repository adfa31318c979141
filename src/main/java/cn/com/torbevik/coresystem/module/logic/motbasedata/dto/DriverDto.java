/*
 * Holds one driver's record between layers: identity, licence and contact numbers, organisation,
 * vehicle-type and employment-status codes beside their display labels, and a record status. Every
 * member except the status getter reads or writes a field directly, with no validation. getStatus
 * does not return the stored code but maps it to a display label, so copying this object through
 * its getter and setter carries the label, not the original code.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.dto;

public class DriverDto {
    /**
     * 主键
     */
    private String id;
    /**
     * 司机姓名
     */
    private String name;

    /**
     * 所属区域，承运商运营项目
     */
    private String orgName;

    /**
     * 所属单位代码，承运商运营项目代码
     */
    private String orgCode;

    /**
     * 身份证号
     */
    private String identityCardNo;

    /**
     * 可驾驶车型
     */
    private String motorAllowedVehicleType;

    /**
     * Display text for motorAllowedVehicleType; nothing in this class keeps the two in step, so
     * whoever fills the code must also set this label.
     */
    private String motorAllowedVehicleTypeValue;

    /**
     * 运输证号
     */
    private String freightLicenseNo;

    /**
     * 个人记录
     */
    private String personalRecords;

    public String getPersonalRecords() {
        return personalRecords;
    }

    public void setPersonalRecords(String personalRecords) {
        this.personalRecords = personalRecords;
    }

    /**
     * 驾驶证号
     */
    private String drivingLicense;

    /**
     * 电话号码
     */
    private String cellphoneNo;

    /**
     * 司机编号
     */
    private String driverNo;

    /**
     * 司机在职状态
     */
    private String driverStatus;

    /**
     * 司机在职状态
     */
    private String driverStatusValue;

    /**
     * 紧急联系人姓名
     */
    private String emergencyContactName;

    /**
     * 紧急联系人手机号
     */
    private String emergencyContactPhoneNumber;

    /**
     * 记录状态 VALID DEL NOVALID 有效，删除，无效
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

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    /**
     * Label paired with driverStatus; like the vehicle-type label, the caller fills it and nothing
     * here derives it.
     */
    public String getDriverStatusValue() {
        return driverStatusValue;
    }

    public void setDriverStatusValue(String driverStatusValue) {
        this.driverStatusValue = driverStatusValue;
    }

    /**
     * The suppression annotation only quiets a static-analysis rule; the getter is a plain field
     * read.
     */
    @SuppressWarnings("pmd:UselessOverridingMethod")
    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public String getEmergencyContactPhoneNumber() {
        return emergencyContactPhoneNumber;
    }

    public void setEmergencyContactPhoneNumber(
            String emergencyContactPhoneNumber) {
        this.emergencyContactPhoneNumber = emergencyContactPhoneNumber;
    }

    /**
     * Maps the stored record status to a label instead of returning it. Only VALID, matched
     * ignoring case, gives 正常 (normal); every other value, including DEL, NOVALID, an empty string
     * and null, gives 注销 (cancelled). Example: after setStatus("valid") this returns 正常, and after
     * setStatus(null) it returns 注销.
     */
    public String getStatus() {
        // Calling equalsIgnoreCase on the literal keeps a null status from throwing; it simply
        // compares false.
        if ("VALID".equalsIgnoreCase(this.status)) {
            return "正常";
        }
        return "注销";
    }

    /**
     * Stores the raw code unchanged, and the label mapping happens only on read, so
     * setStatus(getStatus()) replaces VALID with 正常, which then reads back as 注销.
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
