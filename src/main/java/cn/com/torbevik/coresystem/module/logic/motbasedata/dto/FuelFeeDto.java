/*
 * Carries one energy price record for a vehicle fuel type within a region category. Each category
 * has a code and a display name, the price sits in up to four Double fields, and the validity
 * window sits in three Date fields. All members are plain field reads and writes, so nothing here
 * checks that startDate precedes endDate or that any price is set.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.dto;

import java.util.Date;

public class FuelFeeDto {

    /** 主键 */
    private String id;

    /** 车辆能源所属区域类别 */
    private String motorFuelRegionType;

    /** 车辆能源所属区域类别名称 */
    private String motorFuelRegionTypeValue;

    /** 车辆能源类别 */
    private String motorFuelType;

    /** 车辆能源类别名称 */
    private String motorFuelTypeValue;

    /** 车辆能源价格，结算价格 */
    private Double fuelFee;

    /********************************** 接口二使用字段 ********************************************/

    /** 申报价格 */
    private Double reportFee;

    /** 实际价格 */
    private Double actualFee;

    /** 采用价格 */
    private Double adoptedFee;

    /********************************** 接口二使用字段 ********************************************/

    /** 生效开始日期 */
    private Date startDate;

    /** 生效结束日期 */
    private Date endDate;

    /** 允许申报最大生效日期 */
    private Date maxStartDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMotorFuelRegionType() {
        return motorFuelRegionType;
    }

    public void setMotorFuelRegionType(String motorFuelRegionType) {
        this.motorFuelRegionType = motorFuelRegionType;
    }

    public String getMotorFuelRegionTypeValue() {
        return motorFuelRegionTypeValue;
    }

    public void setMotorFuelRegionTypeValue(String motorFuelRegionTypeValue) {
        this.motorFuelRegionTypeValue = motorFuelRegionTypeValue;
    }

    public String getMotorFuelType() {
        return motorFuelType;
    }

    public void setMotorFuelType(String motorFuelType) {
        this.motorFuelType = motorFuelType;
    }

    public String getMotorFuelTypeValue() {
        return motorFuelTypeValue;
    }

    public void setMotorFuelTypeValue(String motorFuelTypeValue) {
        this.motorFuelTypeValue = motorFuelTypeValue;
    }

    /**
     * Settlement price; as a Double it may be null, and unboxing a null into a double throws
     * NullPointerException.
     */
    public Double getFuelFee() {
        return fuelFee;
    }

    public void setFuelFee(Double fuelFee) {
        this.fuelFee = fuelFee;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * Keeps the caller's Date object itself rather than a copy, so later changes to that object
     * show through getStartDate; the same holds for endDate and maxStartDate.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Only stored; no method here compares it with startDate, so the caller must check that limit.
     */
    public Date getMaxStartDate() {
        return maxStartDate;
    }

    public void setMaxStartDate(Date maxStartDate) {
        this.maxStartDate = maxStartDate;
    }

    /**
     * reportFee, actualFee and adoptedFee are independent values; none is derived from another or
     * from fuelFee here.
     */
    public Double getReportFee() {
        return reportFee;
    }

    public void setReportFee(Double reportFee) {
        this.reportFee = reportFee;
    }

    public Double getActualFee() {
        return actualFee;
    }

    public void setActualFee(Double actualFee) {
        this.actualFee = actualFee;
    }

    public Double getAdoptedFee() {
        return adoptedFee;
    }

    public void setAdoptedFee(Double adoptedFee) {
        this.adoptedFee = adoptedFee;
    }

}
