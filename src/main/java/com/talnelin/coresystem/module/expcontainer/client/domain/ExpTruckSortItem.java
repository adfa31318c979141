/*
 * Truck sorting item that keeps waybill number, next org code, frequency number and the in/out
 * difference flag in its own fields rather than in a record, and overrides the superclass in/out
 * accessors to use its local flag.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

public class ExpTruckSortItem extends ExpContainerBaseItem {
    private static final long serialVersionUID = 7192505560415597919L;

    public ExpTruckSortItem() {
    }

    public ExpTruckSortItem(String deviceType) {
        super(deviceType);
    }

    public String getWaybillNo() {
        return this.waybillNo;
    }

    @Override
    public boolean getItemInOutDiff() {
        return this.itemInOutDiff;
    }

    @Override
    public void setItemInOutDiff(final boolean itemInOutDiff) {
        this.itemInOutDiff = itemInOutDiff;
    }

    public void setNextOrgCode(final String nextOrgCode) {
        this.nextOrgCode = nextOrgCode;
    }

    public void setWaybillNo(final String waybillNo) {
        this.waybillNo = waybillNo;
    }

    private String waybillNo;

    private String nextOrgCode;
    private boolean itemInOutDiff = false;

    public String getNextOrgCode() {
        return this.nextOrgCode;
    }

    public void setNextOrgName(final String nextOrgCode) {
        this.nextOrgCode = nextOrgCode;
    }

    private String frequencyNo;

    public String getFrequencyNo() {
        return this.frequencyNo;
    }

    public void setFrequencyNo(final String frequencyNo) {
        this.frequencyNo = frequencyNo;
    }

}
