/*
 * Mutable record holding one vehicle's data. It carries String keys that point at an owner, a
 * line, a vehicle type and a bank account, plus organization and creator codes, size and cost
 * figures, dates and flags. There is no logic beyond getters and setters, so nothing here
 * validates, defaults or cross-checks a value. Every field except opType is a wrapper or reference
 * type that stays null until set. Unlike the other classes here it implements no interface, so it
 * is not Serializable.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import java.util.Date;

/**
 * 车辆信息表
 */
public class GisVehicle {
    /**
     * Any String, including null, is accepted as the id; nothing in this class generates or checks
     * it.
     */
    private String id;
    /**
     * Related records are held only as String keys, not object references, so nothing here can
     * confirm that the owner or line they name exists.
     */
    private String vehicleOwnerId;
    private String fictitiousLineId;
    /**
     * Name and code are stored independently; the setters do not keep them in step, and the same
     * holds for the creator and fee organization pairs below.
     */
    private String orgName;
    private String orgCode;
    private String vehiclePlateNo;
    /**
     * vehicleTypeVolume, vehicleType and vehicleTypeId are three separate fields, so setting one
     * leaves the others untouched.
     */
    private Double vehicleTypeVolume;
    private String status;
    /**
     * versionNo is never incremented here; whoever saves the record must set it.
     */
    private Long versionNo;
    private char opType;
    private String vehicleShelfNumber;
    private String vehicleType;
    private String creatorName;
    private String creatorCode;
    private String creatorOrgName;
    private String creatorOrgCode;
    private String feeOrgName;
    private String feeOrgCode;
    private String lineProperty;
    private String vehicleProperty;
    private String motorFuelType;
    private String vehicleTypeId;
    private String bankAccountId;
    private String vehicleNo;
    private String remark;

    /**
     * Null-able Double wrappers: unboxing an unset value into a double, as in double c =
     * getContainerCost(), throws NullPointerException.
     */
    private Double containerCost;
    private Double vehicleWeight;
    private Double vehicleLoad;
    private Double fuelConsumption;
    /**
     * The code records no unit for length, wide or high, and does not require positive values.
     */
    private Double length;
    private Double wide;
    private Double high;
    /**
     * The container sizes are not compared with the vehicle sizes above, so a container larger
     * than the vehicle is accepted.
     */
    private Double containerLength;
    private Double containerWide;

    private Double containerHigh;
    private Double logoCost;
    private Double buyingPrice;
    private Double purchaseTax;
    /**
     * The Date getters return the stored instance itself, so calling setTime on a returned Date
     * changes this record as well.
     */
    private Date vehiclePurchaseDate;
    private Date logoDate;
    /**
     * No ordering between onlineDate and offlineDate is enforced; an offline date earlier than the
     * online date is stored as given.
     */
    private Date onlineDate;
    private Date offlineDate;
    private Date latestExecutionDate;
    private Date logoDeductionDate;
    /**
     * Short holds -32768 to 32767, so a caller converting a larger int must narrow it before
     * calling the setter.
     */
    private Short horsepower;
    private Short approveStatus;
    private String vehicleBrand;
    private String engineNo;
    private String configureLevel;
    /**
     * These Booleans have three states, null, TRUE and FALSE; an if on an unset value throws
     * NullPointerException during unboxing.
     */
    private Boolean logoNeeds;
    private Boolean ventureFundDeduction;

    /**
     * Accessor order in the class is not significant; setVehiclePurchaseDate sits between getId
     * and setId with no effect on behavior.
     */
    public String getId() {
        return id;
    }

    public Date getVehiclePurchaseDate() {
        return vehiclePurchaseDate;
    }

    public void setVehiclePurchaseDate(Date vehiclePurchaseDate) {
        this.vehiclePurchaseDate = vehiclePurchaseDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleOwnerId() {
        return vehicleOwnerId;
    }

    public void setVehicleOwnerId(String vehicleOwnerId) {
        this.vehicleOwnerId = vehicleOwnerId;
    }

    public String getFictitiousLineId() {
        return fictitiousLineId;
    }

    public void setFictitiousLineId(String fictitiousLineId) {
        this.fictitiousLineId = fictitiousLineId;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }

    public char getOpType() {
        return opType;
    }

    public void setOpType(char opType) {
        this.opType = opType;
    }

    public String getVehicleShelfNumber() {
        return vehicleShelfNumber;
    }

    public void setVehicleShelfNumber(String vehicleShelfNumber) {
        this.vehicleShelfNumber = vehicleShelfNumber;
    }

    public String getVehicleProperty() {
        return vehicleProperty;
    }

    public void setVehicleProperty(String vehicleProperty) {
        this.vehicleProperty = vehicleProperty;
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

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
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

    public String getFeeOrgName() {
        return feeOrgName;
    }

    public void setFeeOrgName(String feeOrgName) {
        this.feeOrgName = feeOrgName;
    }

    public String getFeeOrgCode() {
        return feeOrgCode;
    }

    public void setFeeOrgCode(String feeOrgCode) {
        this.feeOrgCode = feeOrgCode;
    }

    public String getLineProperty() {
        return lineProperty;
    }

    public void setLineProperty(String lineProperty) {
        this.lineProperty = lineProperty;
    }

    public Double getContainerLength() {
        return containerLength;
    }

    public void setContainerLength(Double containerLength) {
        this.containerLength = containerLength;
    }

    public Double getContainerWide() {
        return containerWide;
    }

    public void setContainerWide(Double containerWide) {
        this.containerWide = containerWide;
    }

    public Double getContainerHigh() {
        return containerHigh;
    }

    public void setContainerHigh(Double containerHigh) {
        this.containerHigh = containerHigh;
    }


    public Double getLogoCost() {
        return logoCost;
    }

    public void setLogoCost(Double logoCost) {
        this.logoCost = logoCost;
    }

    public Double getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(Double buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public Double getPurchaseTax() {
        return purchaseTax;
    }

    public void setPurchaseTax(Double purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    public Double getContainerCost() {
        return containerCost;
    }

    public void setContainerCost(Double containerCost) {
        this.containerCost = containerCost;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(String bankAccountId) {
        this.bankAccountId = bankAccountId;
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

    public Date getLogoDate() {
        return logoDate;
    }

    public void setLogoDate(Date logoDate) {
        this.logoDate = logoDate;
    }

    public Date getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(Date onlineDate) {
        this.onlineDate = onlineDate;
    }

    public Date getOfflineDate() {
        return offlineDate;
    }

    public void setOfflineDate(Date offlineDate) {
        this.offlineDate = offlineDate;
    }

    public Date getLatestExecutionDate() {
        return latestExecutionDate;
    }

    public void setLatestExecutionDate(Date latestExecutionDate) {
        this.latestExecutionDate = latestExecutionDate;
    }

    public Date getLogoDeductionDate() {
        return logoDeductionDate;
    }

    public void setLogoDeductionDate(Date logoDeductionDate) {
        this.logoDeductionDate = logoDeductionDate;
    }

    public Short getHorsepower() {
        return horsepower;
    }

    public void setHorsepower(Short horsepower) {
        this.horsepower = horsepower;
    }

    public Short getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Short approveStatus) {
        this.approveStatus = approveStatus;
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

    public String getConfigureLevel() {
        return configureLevel;
    }

    public void setConfigureLevel(String configureLevel) {
        this.configureLevel = configureLevel;
    }

    /**
     * The getter is named getLogoNeeds, not isLogoNeeds, because the field is a wrapper Boolean,
     * and it may return null.
     */
    public Boolean getLogoNeeds() {
        return logoNeeds;
    }

    public void setLogoNeeds(Boolean logoNeeds) {
        this.logoNeeds = logoNeeds;
    }

    public Boolean getVentureFundDeduction() {
        return ventureFundDeduction;
    }

    public void setVentureFundDeduction(Boolean ventureFundDeduction) {
        this.ventureFundDeduction = ventureFundDeduction;
    }

}
