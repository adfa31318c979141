/*
 * Extends the base customs item with truck-loading data. Package count, total weight, frequency,
 * line, vehicle plate and next org are read from and written to the shared record, while display
 * names and flags are held locally. The container number is stored in the record's waybill number
 * field and drives the item key, so it and the base item number are always the same value. Count
 * and total weight setters take strings and fall back to zero on bad input.
 */
package com.talnelin.coresystem.module.expcustoms.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * Customs truck loading item. frequencyID is a plain field, separate from getFrequencyId, which reads the
 * record's frequency number.
 */
public class ExpCustomsTruckLoadingItem extends ExpCustomsBaseItem {
    private static final long serialVersionUID = -7712095345121964470L;

    public ExpCustomsTruckLoadingItem() {
    }

    public ExpCustomsTruckLoadingItem(String deviceType) {
        super(deviceType);
    }

    /**
     * Local only; never copied to or read from the record.
     */
    private String frequencyID;

    public String getFrequencyID() {
        return frequencyID;
    }

    public void setFrequencyID(String frequencyID) {
        this.frequencyID = frequencyID;
    }

    /**
     * Local flag, separate from the base item's I/O type, which lives in the record.
     */
    private String ioTypeFlag;

    public String getIoTypeFlag() {
        return ioTypeFlag;
    }

    public void setIoTypeFlag(String ioTypeFlag) {
        this.ioTypeFlag = ioTypeFlag;
    }

    private boolean backTruckDes;

    public boolean isBackTruckDes() {
        return backTruckDes;
    }

    private String transType;

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setBackTruckDes(boolean backTruckDes) {
        this.backTruckDes = backTruckDes;
    }

    private String containerNumber;

    /**
     * Shares the record's waybill number with getItemNumber; if the record's value differs from
     * the cached one, the cache and key are updated first.
     */
    public String getContainerNumber() {
        final String id = this.getRecord().getWaybillNo();
        if (!StringUtils.equals(this.containerNumber, id)) {
            this.containerNumber = id;
            this.setKey(this.containerNumber);
        }
        return id;
    }

    public void setContainerNumber(String packageNumber) {
        this.containerNumber = packageNumber;
        this.getRecord().setWaybillNo(packageNumber);
        this.setKey(packageNumber);
    }

    /**
     * A null package quantity is reported as "0", so callers always get a numeric string.
     */
    public String getCount() {
        final Integer count = this.getRecord().getPkgQty();
        if (count == null) {
            return "0";
        }
        return count.toString();
    }

    /**
     * Integer.valueOf throws NumberFormatException, a RuntimeException, for null, empty or
     * non-numeric text; it is caught and 0 is stored. "12" stores 12, while "abc" or "" store 0.
     */
    public void setCount(String count) {
        try {
            this.getRecord().setPkgQty(Integer.valueOf(count));
        } catch (RuntimeException localRuntimeException) {
            this.getRecord().setPkgQty(new Integer(0));
        }
    }

    /**
     * Same record field as getItemWeight1, so the two views always agree.
     */
    public Double getTotalWeight() {
        return this.getRecord().getWeighWeight();
    }

    /**
     * Null input makes Double.valueOf throw NullPointerException and bad text throws
     * NumberFormatException; both store 0.0. Unlike setItemWeight1, which leaves the weight
     * unchanged on empty input, this overwrites it with zero.
     */
    public void setTotalWeight(String totalWeight) {
        try {
            this.getRecord().setWeighWeight(Double.valueOf(totalWeight));
        } catch (RuntimeException localRuntimeException) {
            this.getRecord().setWeighWeight(new Double(0.0D));
        }
    }

    public String getFrequencyId() {
        return StringUtils.stripToEmpty(this.getRecord().getFrequencyNo());
    }

    public void setFrequencyId(String frequency) {
        this.getRecord().setFrequencyNo(frequency);
    }

    public String getLineFrequencyId() {
        return StringUtils.stripToEmpty(this.getRecord().getLineFrequencyNo());
    }

    public void setLineFrequencyId(String frequency) {
        this.getRecord().setLineFrequencyNo(frequency);
    }

    private String frequencyName;

    public String getFrequencyName() {
        return StringUtils.stripToEmpty(frequencyName);
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public String getLineId() {
        return StringUtils.stripToEmpty(this.getRecord().getLineNo());
    }

    public void setLineId(String lineId) {
        this.getRecord().setLineNo(lineId);
    }

    private String lineName;

    public String getLineName() {
        return StringUtils.stripToEmpty(lineName);
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getVehicleIdentificationNumber() {
        return StringUtils.stripToEmpty(this.getRecord().getVehiclePlateNo());
    }

    public void setVehicleIdentificationNumber(String vehicleIdentificationNumber) {
        this.getRecord().setVehiclePlateNo(vehicleIdentificationNumber);
    }

    /**
     * Reads the same next-org code as getItemToOrgId, so setting either changes both.
     */
    public String getNextOrgID() {
        return StringUtils.stripToEmpty(this.getRecord().getNextOrgCode());
    }

    public void setNextOrgID(String nextOrgID) {
        this.getRecord().setNextOrgCode(nextOrgID);
    }

    private String nextOrgName;

    public String getNextOrgName() {
        return StringUtils.stripToEmpty(nextOrgName);
    }

    public void setNextOrgName(String nextOrgName) {
        this.nextOrgName = nextOrgName;
    }

}
