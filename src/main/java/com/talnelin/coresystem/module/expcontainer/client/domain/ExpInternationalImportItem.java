/*
 * Wraps an ExpOpRecordIeInbound inbound operation record as a container item and exposes its
 * fields as strings and Doubles to callers that bind by property name. Most accessors read and
 * write straight through getRecord, which creates the record on first use, so no record-backed
 * getter sees a null record. Display names, the remote weight pair and several flags live only in
 * this object, not in the record. The waybill number, container number and IO type are also
 * mirrored in local fields, and the waybill number is the value passed to setKey.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpContainerItem;

import org.apache.commons.lang.StringUtils;

public class ExpInternationalImportItem extends ExpContainerItem<ExpOpRecordIeInbound> {
    private static final long serialVersionUID = -5494813858919003626L;

    /**
     * Comma-separated property names; itemContainerNo and itemIoType match fields below, which is
     * why their setters write both the record and the field of the same name.
     */
    public static final String DB4O_ITEM_KEY = "key,itemContainerNo,itemIoType";

    public ExpInternationalImportItem() {
    }

    public ExpInternationalImportItem(String deviceType) {
        super(deviceType);
    }

    @Override
    public void init(String deviceType) {
        // The record is created before super.init runs, so the superclass starts from a non-null
        // record; an existing record, such as one given to setRecord, is kept.
        if (getExpOpRecord() == null) {
            setExpOpRecord(new ExpOpRecordIeInbound());
        }
        super.init(deviceType);
    }

    private String containerNumber;

    /**
     * Takes the waybill number from the record, not from the cached field, so a record swapped in
     * through setRecord is picked up; when the two differ, the cache and the key are refreshed, so
     * the key follows the record on each read.
     */
    public String getContainerNumber() {
        final String id = this.getRecord().getWaybillNo();
        if (!StringUtils.equals(this.containerNumber, id)) {
            this.containerNumber = id;
            this.setKey(this.containerNumber);
        }
        return id;
    }

    /**
     * Writes the cache, the record's waybill number and the key together, so the getter finds no
     * difference afterwards.
     */
    public void setContainerNumber(final String packageNumber) {
        this.containerNumber = packageNumber;
        this.getRecord().setWaybillNo(packageNumber);
        this.setKey(packageNumber);
    }

    /**
     * A missing package quantity reads as "0", so callers always get a number string.
     */
    public String getCount() {
        final Integer count = this.getRecord().getPkgQty();
        if (count == null) {
            return "0";
        } else {
            return count.toString();
        }
    }

    /**
     * Any parse failure falls back to 0: "12" stores 12, while "abc" or null make Integer.valueOf
     * throw NumberFormatException and store 0; Integer.valueOf does not trim, so " 12" also stores
     * 0.
     */
    public void setCount(final String count) {
        try {
            this.getRecord().setPkgQty(Integer.valueOf(count));
        } catch (final RuntimeException localRuntimeException) {
            this.getRecord().setPkgQty(new Integer(0));
        }
    }

    public Double getTotalWeight() {
        return this.getRecord().getWeighWeight();
    }

    /**
     * Double.valueOf trims spaces, so " 2.5" stores 2.5; "abc" throws NumberFormatException and
     * null throws NullPointerException, both caught as RuntimeException and stored as 0.0. This is
     * the same record field that setItemWeight1 writes.
     */
    public void setTotalWeight(final String totalWeight) {
        try {
            this.getRecord().setWeighWeight(Double.valueOf(totalWeight));
        } catch (final RuntimeException localRuntimeException) {
            this.getRecord().setWeighWeight(new Double(0.0D));
        }
    }

    /**
     * These names and the neeWeight flag are held only in this object; the names never reach the
     * record and come back through stripToEmpty.
     */
    private String itemNumber = "";
    private String itemTimeTypeName = "";
    private String itemDeliveryTypeName = "";
    private String itemToPointName = "";
    private boolean neeWeight = false;

    public boolean isNeeWeight() {
        return this.neeWeight;
    }

    public void setNeeWeight(final boolean neeWeight) {
        this.neeWeight = neeWeight;
    }

    public String getItemIoType() {
        return this.getRecord().getIoType();
    }

    /**
     * Writes the record's IO type and the mirror field named in DB4O_ITEM_KEY; the getter reads
     * only the record.
     */
    public void setItemIoType(final String ioType) {
        this.getRecord().setIoType(ioType);
        this.itemIoType = ioType;
    }

    /**
     * Works like getContainerNumber but with its own cache; both caches mirror the same waybill
     * number and set the same key.
     */
    public String getItemNumber() {
        final String id = this.getRecord().getWaybillNo();
        if (!StringUtils.equals(this.itemNumber, id)) {
            this.itemNumber = id;
            this.setKey(this.itemNumber);
        }
        return id;
    }

    public void setItemNumber(final String wayBillNumber) {
        this.getRecord().setWaybillNo(wayBillNumber);
        this.itemNumber = wayBillNumber;
        this.setKey(wayBillNumber);
    }

    /**
     * Codes are stored in the record and returned through stripToEmpty, so null becomes "" and
     * surrounding whitespace is removed; the matching names are local.
     */
    public String getItemTimeTypeCode() {
        return StringUtils.stripToEmpty(this.getRecord().getEffectiveTypeCode());
    }

    public void setItemTimeTypeCode(final String timeTypeCode) {
        this.getRecord().setEffectiveTypeCode(timeTypeCode);
    }

    public String getItemTimeTypeName() {
        return StringUtils.stripToEmpty(this.itemTimeTypeName);
    }

    public void setItemTimeTypeName(final String itemTimeTypeName) {
        this.itemTimeTypeName = itemTimeTypeName;
    }

    public String getItemDeliveryTypeCode() {
        return StringUtils.stripToEmpty(this.getRecord().getExpressContentCode());
    }

    public void setItemDeliveryTypeCode(final String deliveryTypeCode) {
        this.getRecord().setExpressContentCode(deliveryTypeCode);
    }

    public String getItemDeliveryTypeName() {
        return StringUtils.stripToEmpty(this.itemDeliveryTypeName);
    }

    public void setItemDeliveryTypeName(final String deliveryType) {
        this.itemDeliveryTypeName = deliveryType;
    }

    public String getItemToPointID() {
        return StringUtils.stripToEmpty(this.getRecord().getDesOrgCode());
    }

    public void setItemToPointID(final String toPointID) {
        this.getRecord().setDesOrgCode(toPointID);
    }

    public String getItemToPointName() {
        return StringUtils.stripToEmpty(this.itemToPointName);
    }

    public void setItemToPointName(final String toPoint) {
        this.itemToPointName = toPoint;
    }

    public Double getItemWeight1() {
        return this.getRecord().getWeighWeight();
    }

    public void setItemWeight1(final String weight1) {
        // Null or empty input leaves the stored weight unchanged instead of zeroing it, unlike
        // setTotalWeight. A blank such as " " is not empty, reaches Double.valueOf and throws
        // NumberFormatException, which nothing here catches.
        if (!StringUtils.isEmpty(weight1)) {
            this.getRecord().setWeighWeight(Double.valueOf(weight1));
        }
    }

    public Double getItemWeight2() {
        return this.getRecord().getInputWeight();
    }

    public void setItemWeight2(final String weight2) {
        if (!StringUtils.isEmpty(weight2)) {
            this.getRecord().setInputWeight(Double.valueOf(weight2));
        }
    }

    public Double getItemWeight3() {
        return this.getRecord().getVolumeWeight();
    }

    public void setItemWeight3(final String weight3) {
        if (!StringUtils.isEmpty(weight3)) {
            this.getRecord().setVolumeWeight(Double.valueOf(weight3));
        }
    }

    /**
     * Returns the largest of the three weights, skipping nulls, and null only when all three are
     * null. Example: 1.5, null, 2.0 sets max to 1.5, skips the second, then Math.max(1.5, 2.0)
     * gives 2.0. After createBaseData all three are 0.0, so the result is 0.0.
     */
    public Double getItemMaxWeight() {
        Double max = null;
        if (this.getItemWeight1() != null) {
            max = this.getItemWeight1();
        }
        if (this.getItemWeight2() != null) {
            max = max == null ? this.getItemWeight2().doubleValue()
                : Math.max(max.doubleValue(), this.getItemWeight2().doubleValue());
        }
        if (this.getItemWeight3() != null) {
            max = max == null ? this.getItemWeight3().doubleValue()
                : Math.max(max.doubleValue(), this.getItemWeight3().doubleValue());
        }
        return max;
    }

    public Double getItemLength() {
        return this.getRecord().getPkgLength();
    }

    /**
     * Same empty-input rule as setItemWeight1, used for length, width and height alike.
     */
    public void setItemLength(final String length) {
        if (!StringUtils.isEmpty(length)) {
            this.getRecord().setPkgLength(Double.valueOf(length));
        }
    }

    public Double getItemWidth() {
        return this.getRecord().getPkgWidth();
    }

    public void setItemWidth(final String width) {
        if (!StringUtils.isEmpty(width)) {
            this.getRecord().setPkgWidth(Double.valueOf(width));
        }
    }

    public Double getItemHeight() {
        return this.getRecord().getPkgHeight();
    }

    public void setItemHeight(final String height) {
        if (!StringUtils.isEmpty(height)) {
            this.getRecord().setPkgHeight(Double.valueOf(height));
        }
    }

    private String itemContainerNo;

    /**
     * Refreshes the mirror field from the record's container number but, unlike the waybill
     * getters, never touches the key.
     */
    public String getItemContainerNo() {
        final String id = this.getRecord().getContainerNo();
        if (!StringUtils.equals(this.itemContainerNo, id)) {
            this.itemContainerNo = id;
        }
        return id;
    }

    public void setItemContainerNo(final String itemContainerNo) {
        this.getRecord().setContainerNo(itemContainerNo);
        this.itemContainerNo = itemContainerNo;
    }

    Double itemRemoteWeight = null;

    Double itemRemoteWeightOld;
    String itemIoType = "";

    public Double getItemRemoteWeight() {
        return this.itemRemoteWeight;
    }

    /**
     * The previous value moves to itemRemoteWeightOld before the new one is stored: setting 1.0
     * then 2.0 leaves 2.0 current and 1.0 old. Neither value is kept in the record.
     */
    public void setItemRemoteWeight(final Double itemRemoteWeight) {
        this.itemRemoteWeightOld = this.itemRemoteWeight;
        this.itemRemoteWeight = itemRemoteWeight;
    }

    public Double getItemRemoteWeightOld() {
        return this.itemRemoteWeightOld;
    }

    public void setItemRemoteWeightOld(final Double itemRemoteWeightOld) {
        this.itemRemoteWeightOld = itemRemoteWeightOld;
    }

    /**
     * Org codes are stored in the record, while the matching names itemPreOrgName and
     * itemToOrgName are held only here.
     */
    public String getItemPreOrgId() {
        return StringUtils.stripToEmpty(this.getRecord().getPreviousOrgCode());
    }

    public void setItemPreOrgId(final String itemPreOrgId) {
        this.getRecord().setPreviousOrgCode(itemPreOrgId);
    }

    private String itemPreOrgName;

    public String getItemPreOrgName() {
        return StringUtils.stripToEmpty(this.itemPreOrgName);
    }

    public void setItemPreOrgName(final String itemPreOrgName) {
        this.itemPreOrgName = itemPreOrgName;
    }

    public String getItemToOrgId() {
        return StringUtils.stripToEmpty(this.getRecord().getNextOrgCode());
    }

    public void setItemToOrgId(final String itemToOrgId) {
        this.getRecord().setNextOrgCode(itemToOrgId);
    }

    private String itemToOrgName;

    public String getItemToOrgName() {
        return StringUtils.stripToEmpty(this.itemToOrgName);
    }

    public void setItemToOrgName(final String itemToOrgName) {
        this.itemToOrgName = itemToOrgName;
    }

    public String getItemFeeFlag() {
        return StringUtils.stripToEmpty(this.getRecord().getFeeFlag());
    }

    public void setItemFeeFlag(final String feeFlag) {
        this.getRecord().setFeeFlag(feeFlag);
    }

    /**
     * Held only in this object and false until set.
     */
    private boolean itemInOutDiff = false;

    public boolean getItemInOutDiff() {
        return this.itemInOutDiff;
    }

    public void setItemInOutDiff(final boolean diff) {
        this.itemInOutDiff = diff;
    }

    /**
     * Creates an empty record on first access, so every record-backed accessor works on a freshly
     * constructed item.
     */
    public ExpOpRecordIeInbound getRecord() {
        if (this.getExpOpRecord() == null) {
            this.setExpOpRecord(new ExpOpRecordIeInbound());
        }
        return this.getExpOpRecord();
    }

    public void setRecord(final ExpOpRecordIeInbound record) {
        this.setExpOpRecord(record);
    }

    public String getExptype() {
        return StringUtils.stripToEmpty(this.getRecord().getExpType());
    }

    public void setExptype(final String exptype) {
        this.getRecord().setExpType(exptype);
    }

    public int getOpCode() {
        return this.getRecord().getOpCode();
    }

    /**
     * The int is boxed into an Integer for the record.
     */
    public void setOpCode(final int opCode) {
        this.getRecord().setOpCode(new Integer(opCode));
    }

    public void setOpOrgName(final String orgName) {
        this.getRecord().setOrgName(orgName);
    }

    @Override
    protected void createBaseData() {
        // After the superclass setup, the six numeric record fields start at 0.0 instead of null,
        // so their getters and getItemMaxWeight return 0.0 for fields never set.
        super.createBaseData();
        this.getRecord().setWeighWeight(new Double(0.0D));
        this.getRecord().setInputWeight(new Double(0.0D));
        this.getRecord().setPkgLength(new Double(0.0D));
        this.getRecord().setPkgWidth(new Double(0.0D));
        this.getRecord().setPkgHeight(new Double(0.0D));
        this.getRecord().setVolumeWeight(new Double(0.0D));
    }

    /**
     * Exposes the superclass addModifyInfo under this name and adds nothing else.
     */
    public void updateModifyInfo() {
        super.addModifyInfo();
    }

}
