/*
 * Truck unloading item that maps waybill number, package count and weight onto the record returned
 * by getRecord, and keeps a needArrTrunk flag held only in this object.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import org.apache.commons.lang.StringUtils;

public class ExpTruckDownItem extends ExpContainerBaseItem {
    private static final long serialVersionUID = 5032674713784642162L;

    public ExpTruckDownItem() {
    }

    public ExpTruckDownItem(String deviceType) {
        super(deviceType);
    }

    private boolean needArrTrunk;

    public void setNeedArrTrunk(boolean needArrTrunk) {
        this.needArrTrunk = needArrTrunk;
    }

    public boolean isNeedArrTrunk() {
        return this.needArrTrunk;
    }

    private String containerNumber;

    /**
     * The waybill number serves as container number and key at once; a read that finds a new value
     * in the record refreshes both the cache and the key.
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
     * A missing quantity reads as "0".
     */
    public String getCount() {
        final Integer count = this.getRecord().getPkgQty();
        if (count == null) {
            return "0";
        }
        return count.toString();
    }

    /**
     * Parse errors are caught as RuntimeException, so unparsable or null text stores 0 here and
     * 0.0 in setTotalWeight.
     */
    public void setCount(String count) {
        try {
            this.getRecord().setPkgQty(Integer.valueOf(count));
        } catch (RuntimeException localRuntimeException) {
            this.getRecord().setPkgQty(new Integer(0));
        }
    }

    public Double getTotalWeight() {
        return this.getRecord().getWeighWeight();
    }

    public void setTotalWeight(String totalWeight) {
        try {
            this.getRecord().setWeighWeight(Double.valueOf(totalWeight));
        } catch (RuntimeException localRuntimeException) {
            this.getRecord().setWeighWeight(new Double(0.0D));
        }
    }
}
