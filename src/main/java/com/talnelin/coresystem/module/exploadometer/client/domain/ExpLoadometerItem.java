package com.talnelin.coresystem.module.exploadometer.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 入站码表页面应该管理属性<br>
 *
 *
 */

public class ExpLoadometerItem extends ExpLoadometerBaseItem {

    private static final long serialVersionUID = -9043473348055111231L;

    // 路由 ID
    private String lineId;

    // 路由 名称
    private String lineName;

    // 频次名称
    private String frequencyName;

    // 运输公司名称
    private String TruckOrgName;

    // 称重类型
    private boolean weigthType;

    /**
     * 默认构造函数
     */
    public ExpLoadometerItem() {
    }

    /**
     * 指定操作类型的构造函数
     */
    public ExpLoadometerItem(String operationType) {
        super(operationType);
    }

    /**
     * @return weigthType
     */
    public boolean isWeigthType() {
        return weigthType;
    }

    /**
     * @param weigthType
     */
    public void setWeigthType(boolean weigthType) {
        this.weigthType = weigthType;
    }

    /**
     * @return lineId
     */
    public String getLineId() {
        // lineId is only trimmed of control characters, while the other name getters strip
        // whitespace; all of them return "" for null.
        return StringUtils.trimToEmpty(lineId);
    }

    /**
     * @param lineId the lineId to set
     */
    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * @return lineName
     */
    public String getLineName() {
        return StringUtils.stripToEmpty(lineName);
    }

    /**
     * @param lineName the lineName to set
     */
    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    /**
     * @return frequencyId
     */
    public String getFrequencyId() {
        return StringUtils.stripToEmpty(getRecord().getFrequencyNo());
    }

    /**
     * @param frequency the frequency to set
     */
    public void setFrequencyId(String frequency) {
        getRecord().setFrequencyNo(frequency);
    }

    /**
     * @return frequencyName
     */
    public String getFrequencyName() {
        return StringUtils.stripToEmpty(frequencyName);
    }

    /**
     * @param frequencyName the frequencyName to set
     */
    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    /**
     * @return vehicleIdentificationNumber
     */
    public String getVehicleIdentificationNumber() {
        return StringUtils.stripToEmpty(getRecord().getVehiclePlateNo());
    }

    /**
     * @param vehicleIdentificationNumber the vehicleIdentificationNumber to set
     */
    public void setVehicleIdentificationNumber(String vehicleIdentificationNumber) {
        getRecord().setVehiclePlateNo(vehicleIdentificationNumber);
    }

    /**
     * @return truckOrgCode
     */
    public String getTruckOrgCode() {
        return StringUtils.stripToEmpty(getRecord().getTruckOrgCode());
    }

    /**
     * @param truckOrgCode the truckOrgCode to set
     */
    public void setTruckOrgCode(String truckOrgCode) {
        getRecord().setTruckOrgCode(truckOrgCode);
    }

    /**
     * @return TruckOrgName
     */
    public String getTruckOrgName() {
        return StringUtils.stripToEmpty(TruckOrgName);
    }

    /**
     * @param truckOrgName the TruckOrgName to set
     */
    public void setTruckOrgName(String truckOrgName) {
        TruckOrgName = truckOrgName;
    }

    /**
     * @return grossWeight
     */
    public String getGrossWeight() {
        // A missing weight is shown as "", but a value that failed to parse was stored as 0 and is
        // shown as "0.0".
        Double d = getRecord().getGrossWeight();
        if (d == null) {
            return "";
        }
        return String.valueOf(d);
    }

    /**
     * @param totalWeight the totalWeight to set
     */
    public void setGrossWeight(String totalWeight) {
        // Any text Double.valueOf rejects, including null or "", becomes 0 instead of an error;
        // for example "12.5" stores 12.5 and "abc" stores 0.0.
        try {
            getRecord().setGrossWeight(Double.valueOf(totalWeight));
        } catch (RuntimeException e) {
            getRecord().setGrossWeight(new Double(0));
        }
    }

    /**
     * @return the truckWeight
     */
    public String getTruckWeight() {
        Double d = getRecord().getTruckWeight();
        if (d == null) {
            return "";
        }
        return String.valueOf(d);
    }

    /**
     * @param truckWeight the truckWeight to set
     */
    public void setTruckWeight(String truckWeight) {
        // Same fallback as gross weight: text that does not parse becomes a truck weight of 0.
        try {
            getRecord().setTruckWeight(Double.valueOf(truckWeight));
        } catch (RuntimeException e) {
            getRecord().setTruckWeight(new Double(0));
        }
    }

    /**
     * @return netWeight
     */
    public String getNetWeight() {
        // Net weight is kept in the record's weighWeight field.
        Double d = getRecord().getWeighWeight();
        if (d == null) {
            return "";
        }
        return String.valueOf(d);
    }

    /**
     * @param netWeight the netWeight to set
     */
    public void setNetWeight(String netWeight) {
        // Same fallback: text that does not parse becomes 0.
        try {
            getRecord().setWeighWeight(Double.valueOf(netWeight));
        } catch (RuntimeException e) {
            getRecord().setWeighWeight(new Double(0));
        }
    }

    /**
     * @return vehicleBillNo
     */
    public String getVehicleBillNo() {
        // The getter and the setter both use the record's waybillNo.
        return StringUtils.stripToEmpty(getRecord().getWaybillNo());
    }

    /**
     * @param vehicleBillNo the vehicleBillNo to set
     */
    public void setVehicleBillNo(String vehicleBillNo) {
        getRecord().setWaybillNo(vehicleBillNo);
    }
}
