/*
 * Carries one vehicle's record: identity numbers, purchase date, brand, dimensions, load and fuel
 * figures, organisation, line property, approval state and access card data. Most members read or
 * write a field directly. getStatus turns the stored record code into a display label, and
 * getApproveStatusDesc fills its label from the numeric approval status through ApproveStatus the
 * first time it is read. The class is Serializable, so its fields form its serialized shape.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.dto;

import cn.com.torbevik.coresystem.module.logic.motbasedata.common.ApproveStatus;

import java.io.Serializable;
import java.util.Date;

public class VehicleDto implements Serializable {
    /**
     * The fixed serialVersionUID keeps streams written before a compatible field change readable;
     * without it the JVM would compute a value that shifts with the class shape.
     */
    private static final long serialVersionUID = 2244212547024237333L;

    private String id;
    private String vehicleTypeName;

    private String manInChargeName;
    private String manInChargePhoneNumber;

    private String vehiclePlateNo;

    private Date vehiclePurchaseDate;

    private String vehicleBrand;

    private String engineNo;

    private String vehicleShelfNumber;

    private String configureLevel;

    /**
     * Display label for configureLevel; the caller fills it, since no method here derives it.
     */
    private String configureLevelValue;

    private Double vehicleTypeVolume;

    private Double vehicleWeight;

    private Double vehicleLoad;

    private Double fuelConsumption;

    private String motorFuelType;

    /**
     * Label for motorFuelType, set independently of the code.
     */
    private String motorFuelTypeValue;

    /**
     * Dimensions are nullable Doubles; this class applies no unit or range check.
     */
    private Double length;

    private Double wide;

    private Double high;

    /**
     * A Short holds only -32768 to 32767, so a larger horsepower must be narrowed before it can be
     * set.
     */
    private Short horsepower;

    private String vehicleType;

    /**
     * Raw record status code as set; reading it back goes through getStatus, which returns a label
     * instead.
     */
    private String status;

    private String orgName;

    private String orgCode;

    private String lineProperty;
    /**
     * Label for lineProperty, supplied by the caller; unlike approveStatusDesc it is never
     * computed here.
     */
    private String linePropertyDesc;

    /**
     * Numeric approval state; getApproveStatusDesc turns it into text via ApproveStatus.getDesc.
     */
    private Short approveStatus;
    /**
     * Cached label for approveStatus; stays null until the getter first computes it or the setter
     * runs.
     */
    private String approveStatusDesc;

    private String vehicleNo;

    private String accessControlNo;

    private String cardStatus;

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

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

    /**
     * The suppression annotations in this class only silence a static-analysis rule; the getters
     * still return their fields unchanged.
     */
    @SuppressWarnings("pmd:UselessOverridingMethod")
    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    @SuppressWarnings("pmd:UselessOverridingMethod")
    public String getVehicleShelfNumber() {
        return vehicleShelfNumber;
    }

    public void setVehicleShelfNumber(String vehicleShelfNumber) {
        this.vehicleShelfNumber = vehicleShelfNumber;
    }

    @SuppressWarnings("pmd:UselessOverridingMethod")
    public String getConfigureLevel() {
        return configureLevel;
    }

    public void setConfigureLevel(String configureLevel) {
        this.configureLevel = configureLevel;
    }

    @SuppressWarnings("pmd:UselessOverridingMethod")
    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    @SuppressWarnings("pmd:UselessOverridingMethod")
    public Double getVehicleTypeVolume() {
        return vehicleTypeVolume;
    }

    public void setVehicleTypeVolume(Double vehicleTypeVolume) {
        this.vehicleTypeVolume = vehicleTypeVolume;
    }

    @SuppressWarnings("pmd:UselessOverridingMethod")
    public Double getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(Double vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    @SuppressWarnings("pmd:UselessOverridingMethod")
    public Double getVehicleLoad() {
        return vehicleLoad;
    }

    public void setVehicleLoad(Double vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    @SuppressWarnings("pmd:UselessOverridingMethod")
    public Double getFuelConsumption() {
        return fuelConsumption;
    }

    public void setFuelConsumption(Double fuelConsumption) {
        this.fuelConsumption = fuelConsumption;
    }

    @SuppressWarnings("pmd:UselessOverridingMethod")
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

    @SuppressWarnings("pmd:UselessOverridingMethod")
    public Double getHigh() {
        return high;
    }

    public void setHigh(Double high) {
        this.high = high;
    }

    @SuppressWarnings("pmd:UselessOverridingMethod")
    public Short getHorsepower() {
        return horsepower;
    }

    public void setHorsepower(Short horsepower) {
        this.horsepower = horsepower;
    }

    @SuppressWarnings("pmd:UselessOverridingMethod")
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

    @SuppressWarnings("pmd:UselessOverridingMethod")
    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Uses the same mapping as the driver record status: only VALID, matched ignoring case, gives
     * 正常 (normal), and anything else, null included, gives 注销 (cancelled). For example, a status
     * of DEL or NOVALID reads back as 注销, and passing that label back to setStatus keeps it 注销.
     */
    public String getStatus() {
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

    @SuppressWarnings("pmd:UselessOverridingMethod")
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

    /**
     * Computes the label lazily: on the first read with a null cache it asks ApproveStatus.getDesc
     * for the current approveStatus and keeps the result. Later reads return the kept text, so
     * changing approveStatus afterwards does not change what this returns. If getDesc yields null,
     * the cache stays null and the lookup repeats on the next read.
     */
    public String getApproveStatusDesc() {
        if (approveStatusDesc == null) {
            approveStatusDesc = ApproveStatus.getDesc(approveStatus);
        }
        return approveStatusDesc;
    }

    public void setApproveStatusDesc(String approveStatusDesc) {
        this.approveStatusDesc = ApproveStatus.getDesc(this.approveStatus);
    }

    public String getLinePropertyDesc() {
        return linePropertyDesc;
    }

    public void setLinePropertyDesc(String linePropertyDesc) {
        this.linePropertyDesc = linePropertyDesc;
    }

    public String getAccessControlNo() {
        return accessControlNo;
    }

    public void setAccessControlNo(String accessControlNo) {
        this.accessControlNo = accessControlNo;
    }

    public String getManInChargePhoneNumber() {
        return manInChargePhoneNumber;
    }

    public void setManInChargePhoneNumber(String manInChargePhoneNumber) {
        this.manInChargePhoneNumber = manInChargePhoneNumber;
    }

}
