/*
 * Package container item whose properties map onto the operation record returned by getRecord:
 * codes, counts and weights go into the record, while display names, the return type and the
 * delete flag are held here. Getters for record strings and for names pass through stripToEmpty,
 * so they return "" rather than null. The waybill number doubles as the container number and the
 * key, kept in step by both container-number accessors.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import org.apache.commons.lang.StringUtils;

public class ExpPackageItem extends ExpContainerBaseItem {
    private static final long serialVersionUID = 24379699572121585L;

    public ExpPackageItem() {
    }

    public ExpPackageItem(String deviceType) {
        super(deviceType);
    }

    private String containerNumber;

    /**
     * Reads the waybill number from the record and, when it differs from the cached copy, updates
     * the cache and the key, so the key follows the record even if the record was changed
     * elsewhere.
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
     * Sets the cache, the record's waybill number and the key in one step.
     */
    public void setContainerNumber(String packageNumber) {
        this.containerNumber = packageNumber;
        this.getRecord().setWaybillNo(packageNumber);
        this.setKey(packageNumber);
    }

    public String getUpPackagePlaceID() {
        return StringUtils.stripToEmpty(this.getRecord().getDesOrgCode());
    }

    public void setUpPackagePlaceID(String upPackagePlaceID) {
        this.getRecord().setDesOrgCode(upPackagePlaceID);
    }

    /**
     * Names like this one are never stored in the record; only the matching code goes there.
     */
    private String upPackagePlaceName;

    public String getUpPackagePlaceName() {
        return StringUtils.stripToEmpty(this.upPackagePlaceName);
    }

    public void setUpPackagePlaceName(String upPackagePlaceName) {
        this.upPackagePlaceName = upPackagePlaceName;
    }

    public String getPackageTimeTypeID() {
        return StringUtils.stripToEmpty(this.getRecord().getEffectiveTypeCode());
    }

    public void setPackageTimeTypeID(String packageTimeTypeID) {
        this.getRecord().setEffectiveTypeCode(packageTimeTypeID);
    }

    private String packageTimeTypeName;

    public String getPackageTimeTypeName() {
        return StringUtils.stripToEmpty(packageTimeTypeName);
    }

    public void setPackageTimeTypeName(String packageTimeTypeName) {
        this.packageTimeTypeName = packageTimeTypeName;
    }

    public String getLastOrgID() {
        return StringUtils.stripToEmpty(this.getRecord().getPreviousOrgCode());
    }

    public void setLastOrgID(String lastOrgID) {
        this.getRecord().setPreviousOrgCode(lastOrgID);
    }

    private String lastOrgName;

    public String getLastOrgName() {
        return StringUtils.stripToEmpty(lastOrgName);
    }

    public void setLastOrgName(String lastOrgName) {
        this.lastOrgName = lastOrgName;
    }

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

    /**
     * A missing package quantity reads as "0".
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
     * Any RuntimeException from parsing stores 0: "7" stores 7, while "abc" or null store 0.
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

    /**
     * Double.valueOf trims spaces, so " 3.2" stores 3.2; unparsable or null input stores 0.0.
     */
    public void setTotalWeight(String totalWeight) {
        try {
            this.getRecord().setWeighWeight(Double.valueOf(totalWeight));
        } catch (RuntimeException localRuntimeException) {
            this.getRecord().setWeighWeight(new Double(0.0D));
        }
    }

    /**
     * The frequency number lives in the record; frequencyName below is local.
     */
    public String getFrequencyId() {
        return StringUtils.stripToEmpty(this.getRecord().getFrequencyNo());
    }

    public void setFrequencyId(String frequency) {
        this.getRecord().setFrequencyNo(frequency);
    }

    private String frequencyName;

    public String getFrequencyName() {
        return StringUtils.stripToEmpty(frequencyName);
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    private String returnType;

    /**
     * Returned as stored, not stripped, so it may be null.
     */
    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    private String delPackageFlag;

    public String getDelPackageFlag() {
        return delPackageFlag;
    }

    /**
     * The flag goes to both this field and the record; the getter reads only this field.
     */
    public void setDelPackageFlag(final String delPackageFlag) {
        this.delPackageFlag = delPackageFlag;
        this.getRecord().setDelPackageFlag(delPackageFlag);
    }

}
