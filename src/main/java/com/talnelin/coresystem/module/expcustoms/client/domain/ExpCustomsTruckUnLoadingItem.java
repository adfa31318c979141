/*
 * Extends the base customs item for truck unloading. Container number, package count, total weight
 * and vehicle plate go through the shared record, with the same parsing and key rules as the
 * loading item, while the routing line and the four boolean flags are held only on this object.
 * The container number is the record's waybill number, so setting it also sets the item key.
 */
package com.talnelin.coresystem.module.expcustoms.client.domain;

import org.apache.commons.lang.StringUtils;

public class ExpCustomsTruckUnLoadingItem extends ExpCustomsBaseItem {
    private static final long serialVersionUID = -2874663109453627950L;
    /**
     * Cache of the record's waybill number, refreshed by getContainerNumber.
     */
    private String containerNumber;
    
    /**
     * 是否需要总包开包
     */
    private boolean needUnOpen;

    /**
     * 是否需要到车
     */
    private boolean needUnTrunk;

    /**
     * 是否需要分流
     */
    private boolean needRouting;
    
    /**
     * 回程车目的
     */
    private boolean backTruckDes;

    /**
     * 路由线路
     */
    private String line;

    public ExpCustomsTruckUnLoadingItem(){}

    public ExpCustomsTruckUnLoadingItem(final String deviceType){
        super(deviceType);
    }

    public boolean isNeedRouting() {
        return needRouting;
    }

    public void setNeedRouting(boolean needRouting) {
        this.needRouting = needRouting;
    }

    /**
     * Static accessor returning the serialisation version constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Local only; not stored in the record.
     */
    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public boolean isBackTruckDes() {
        return backTruckDes;
    }

    public void setBackTruckDes(boolean backTruckDes) {
        this.backTruckDes = backTruckDes;
    }

    /**
     * Syncs the cache and key from the record's waybill number when they differ, then returns the
     * record's value.
     */
    public String getContainerNumber() {
        final String id = this.getRecord().getWaybillNo();
        if(!StringUtils.equals(containerNumber, id)){
            containerNumber = id;
            setKey(containerNumber);
        }
        return id;
    }


    public void setContainerNumber(final String packageNumber) {
        containerNumber = packageNumber;
        this.getRecord().setWaybillNo(packageNumber);
        setKey(packageNumber);
    }

    /**
     * 件数
     * @return
     */
    public String getCount() {
        final Integer count = this.getRecord().getPkgQty();
        if (count == null){
            return "0";
        }
        return count.toString();
    }


    /**
     * Bad, empty or null text is caught and stored as 0; "7" stores 7.
     */
    public void setCount(final String count) {
        try {
            this.getRecord().setPkgQty(Integer.valueOf(count));
        } catch (final RuntimeException e) {
            this.getRecord().setPkgQty(new Integer(0));
        }
    }

    public Double getTotalWeight() {
        return this.getRecord().getWeighWeight();
    }

    /**
     * Any parse failure, including null input, stores 0.0 instead of keeping the old weight.
     */
    public void setTotalWeight(final String totalWeight) {
        try {
            this.getRecord().setWeighWeight(Double.valueOf(totalWeight));
        } catch (final RuntimeException e) {
            this.getRecord().setWeighWeight(new Double(0.0));
        }
    }

    public String getVehicleIdentificationNumber() {
        return StringUtils.stripToEmpty(this.getRecord().getVehiclePlateNo());
    }


    public void setVehicleIdentificationNumber(final String vehicleIdentificationNumber) {
        this.getRecord().setVehiclePlateNo(vehicleIdentificationNumber);
    }

    public void setNeedUnOpen(boolean needUnOpen) {
        this.needUnOpen = needUnOpen;
    }

    public boolean isNeedUnOpen() {
        return needUnOpen;
    }

    public boolean isNeedUnTrunk() {
        return needUnTrunk;
    }

    public void setNeedUnTrunk(boolean needUnTrunk) {
        this.needUnTrunk = needUnTrunk;
    }

}
