/*
 * Carries one vehicle record as a bean whose getters mostly return what the setters stored, with
 * two exceptions that turn stored codes into display text. getStatus maps the raw status to one of
 * two fixed Chinese labels, so the value read back differs from the value set. The approval
 * description is built from approveStatus through ApproveStatus.getDesc and cached in its own
 * field. Because of that cache, the order in which approveStatus and the description are set
 * decides which text is shown.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

import cn.com.torbevik.coresystem.module.commons.exp.constants.ApproveStatus;

import java.util.Date;

public class VehicleDto {

    private String id;

    private String vehicleTypeName;

    private String manInChargeName;

    private String vehiclePlateNo;

    /**
     * The getter returns this same mutable Date reference, so a caller that changes the returned
     * object changes the stored value.
     */
    private Date vehiclePurchaseDate;

    private String vehicleBrand;

    private String engineNo;

    private String vehicleShelfNumber;

    /**
     * configureLevel and configureLevelValue, like motorFuelType and motorFuelTypeValue and
     * lineProperty and linePropertyDesc, are stored independently; nothing here derives one from
     * the other.
     */
    private String configureLevel;

    private String configureLevelValue;

    /**
     * The measurements are boxed Doubles, so each one stays null until set; no unit or range is
     * enforced.
     */
    private Double vehicleTypeVolume;

    private Double vehicleWeight;

    private Double vehicleLoad;

    private Double fuelConsumption;

    private String motorFuelType;

    private String motorFuelTypeValue;

    private Double length;

    private Double wide;

    private Double high;

    private Short horsepower;

    private String vehicleType;

    /**
     * This holds the raw status code, which getStatus never returns directly.
     */
    private String status;

    private String orgName;

    private String orgCode;

    private String lineProperty;

    private String linePropertyDesc;

    /**
     * This boxed code, null included, is passed as is to ApproveStatus.getDesc when the
     * description is computed.
     */
    private Short approveStatus;

    /**
     * This is a cache filled from approveStatus; once it holds a non-null value it is not
     * recomputed.
     */
    private String approveStatusDesc;

    /**
     * This is kept apart from vehiclePlateNo; the two are set and read independently.
     */
    private String vehicleNo;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getManInChargeName() {
        return manInChargeName;
    }

    public void setManInChargeName(String manInChargeName) {
        this.manInChargeName = manInChargeName;
    }

    public Date getVehiclePurchaseDate() {
        return vehiclePurchaseDate;
    }

    public void setVehiclePurchaseDate(Date vehiclePurchaseDate) {
        this.vehiclePurchaseDate = vehiclePurchaseDate;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getVehicleShelfNumber() {
        return vehicleShelfNumber;
    }

    public void setVehicleShelfNumber(String vehicleShelfNumber) {
        this.vehicleShelfNumber = vehicleShelfNumber;
    }

    public String getConfigureLevel() {
        return configureLevel;
    }

    public void setConfigureLevel(String configureLevel) {
        this.configureLevel = configureLevel;
    }

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    public Double getVehicleTypeVolume() {
        return vehicleTypeVolume;
    }

    public void setVehicleTypeVolume(Double vehicleTypeVolume) {
        this.vehicleTypeVolume = vehicleTypeVolume;
    }

    public Double getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(Double vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public Double getVehicleLoad() {
        return vehicleLoad;
    }

    public void setVehicleLoad(Double vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    public Double getFuelConsumption() {
        return fuelConsumption;
    }

    public void setFuelConsumption(Double fuelConsumption) {
        this.fuelConsumption = fuelConsumption;
    }

    public String getMotorFuelType() {
        return motorFuelType;
    }

    public void setMotorFuelType(String motorFuelType) {
        this.motorFuelType = motorFuelType;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public Double getWide() {
        return wide;
    }

    public void setWide(Double wide) {
        this.wide = wide;
    }

    public Double getHigh() {
        return high;
    }

    public void setHigh(Double high) {
        this.high = high;
    }

    public Short getHorsepower() {
        return horsepower;
    }

    public void setHorsepower(Short horsepower) {
        this.horsepower = horsepower;
    }

    public String getMotorFuelTypeValue() {
        return motorFuelTypeValue;
    }

    public void setMotorFuelTypeValue(String motorFuelTypeValue) {
        this.motorFuelTypeValue = motorFuelTypeValue;
    }

    public String getConfigureLevelValue() {
        return configureLevelValue;
    }

    public void setConfigureLevelValue(String configureLevelValue) {
        this.configureLevelValue = configureLevelValue;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getStatus() {
        // The match ignores case, so "VALID", "valid" or "Valid" all give 正常; any other value,
        // including null, gives 注销 because equalsIgnoreCase returns false for null.
        if ("VALID".equalsIgnoreCase(this.status)) {
            return "正常";
        }
        return "注销";
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getLineProperty() {
        return lineProperty;
    }

    public void setLineProperty(String lineProperty) {
        this.lineProperty = lineProperty;
    }

    public Short getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Short approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApproveStatusDesc() {
        // The description is computed on the first read that finds the field null and is cached
        // after that. A later setApproveStatus leaves the cached text unchanged. If getDesc
        // returns null, the lookup runs again on every read.
        if (this.approveStatusDesc == null) {
            this.approveStatusDesc = ApproveStatus.getDesc(this.approveStatus);
        }
        return approveStatusDesc;
    }

    public void setApproveStatusDesc(String approveStatusDesc) {
        // The argument is ignored, and the description is recomputed from the current
        // approveStatus. For example, setApproveStatus(x) followed by setApproveStatusDesc("any")
        // caches getDesc(x), while calling them in the reverse order caches the text for the
        // earlier code.
        this.approveStatusDesc = ApproveStatus.getDesc(this.approveStatus);
    }

    public String getLinePropertyDesc() {
        return linePropertyDesc;
    }

    public void setLinePropertyDesc(String linePropertyDesc) {
        this.linePropertyDesc = linePropertyDesc;
    }
}
