/*
 * Base item for the taking screens: it wraps one ExpOpRecordTaking held through ExpBaseAux and
 * maps string and Double item properties onto that record's fields. getRecord creates the record
 * on demand, so accessors work even before init. The waybill number is mirrored into itemNumber
 * and passed to the parent key when it is set, or when a read finds it changed on the record.
 * createBaseData zeroes the weights and dimensions and fills the other defaults; subclasses call
 * it first and then set their own ieFlag.
 */
package com.talnelin.coresystem.module.exptaking.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.apache.commons.lang.StringUtils;

public class ExpTakingBaseItem extends ExpBaseAux<ExpOpRecordTaking>  {

    private static final long serialVersionUID = -2070831193907512072L;

    public ExpTakingBaseItem() {
        super();
    }

    public ExpTakingBaseItem(String deviceType) {
        super(deviceType);
    }

    @Override
    public void init(String deviceType) {
        // Creates the record before super.init, so the parent's initialisation finds one in place.
        if (this.getExpOpRecord() == null) {
            this.setExpOpRecord(new ExpOpRecordTaking());
        }
        super.init(deviceType);
    }

    /**
     * Last waybill number seen; getItemNumber compares against it to notice a changed record.
     */
    private String	itemNumber	        = "";
    private String	itemTimeTypeName	= "";
    private String	itemDeliveryTypeName= "";
    /**
     * These two flags live only on this object and are never copied to the record.
     */
    private boolean neeWeight;
    private boolean needVolume;

    public boolean isNeedVolume() {
        return needVolume;
    }

    public void setNeedVolume(boolean needVolume) {
        this.needVolume = needVolume;
    }

    public boolean isNeeWeight() {
        return neeWeight;
    }

    public void setNeeWeight(boolean neeWeight) {
        this.neeWeight = neeWeight;
    }

    /**
     * @return the waybillNo
     */
    public String getItemNumber() {
        // A waybill changed directly on the record, for example after setRecord, differs from the
        // cached value, so the key is resynced here: record "A" with cache "" sets itemNumber and
        // key to "A".
        String id = this.getRecord().getWaybillNo();
        if (!StringUtils.equals(this.itemNumber, id)) {
            this.itemNumber = id;
            this.setKey(this.itemNumber);
        }
        return id;
    }

    /**
     * @param wayBillNumber
     *            the waybillNo to set
     */
    public void setItemNumber(String wayBillNumber) {
        // Record, cache and key are updated together, so the next getItemNumber sees no change.
        getRecord().setWaybillNo(wayBillNumber);
        this.itemNumber = wayBillNumber;
        this.setKey(wayBillNumber);
    }

    /**
     * @return the effectiveTypeCode
     */
    public String getItemTimeTypeCode() {
        return StringUtils.stripToEmpty(this.getRecord().getEffectiveTypeCode());
    }

    /**
     * @param timeTypeCode
     *            the effectiveTypeCode to set
     */
    public void setItemTimeTypeCode(String timeTypeCode) {
        this.getRecord().setEffectiveTypeCode(timeTypeCode);
    }

    /**
     * @return the itemTimeTypeName
     */
    public String getItemTimeTypeName() {
        return StringUtils.stripToEmpty(itemTimeTypeName);
    }

    /**
     * @param itemTimeTypeName
     *            the itemTimeTypeName to set
     */
    public void setItemTimeTypeName(String itemTimeTypeName) {
        this.itemTimeTypeName = itemTimeTypeName;
    }

    /**
     * @return the expressContentCode
     */
    public String getItemDeliveryTypeCode() {
        return StringUtils.stripToEmpty(this.getRecord().getExpressContentCode());
    }

    /**
     * @param deliveryTypeCode
     *            the expressContentCode to set
     */
    public void setItemDeliveryTypeCode(String deliveryTypeCode) {
        this.getRecord().setExpressContentCode(deliveryTypeCode);
    }

    /**
     * @return the itemDeliveryTypeName
     */
    public String getItemDeliveryTypeName() {
        return StringUtils.stripToEmpty(this.itemDeliveryTypeName);
    }

    /**
     * @param deliveryType
     *            the itemDeliveryTypeName to set
     */
    public void setItemDeliveryTypeName(String deliveryType) {
        this.itemDeliveryTypeName = deliveryType;
    }

    /**
     * @return the pkgQty
     */
    public String getItemCount() {
        // A missing package count reads as "0"; a count of 3 reads as "3".
        Integer c = getRecord().getPkgQty();
        if (c == null) {
            return "0";
        } else {
            return String.valueOf(c.intValue());
        }
    }

    /**
     * @param itemCount
     *            the pkgQty to set
     */
    public void setItemCount(String itemCount) {
        // Text that does not parse, including null, throws NumberFormatException, which is caught
        // so the count becomes 0: "5" stores 5, "abc" stores 0.
        try {
            getRecord().setPkgQty(new Integer(itemCount));
        } catch (RuntimeException e) {
            getRecord().setPkgQty(new Integer(0));
        }
    }

    /**
     * @return the weighWeight
     */
    public Double getItemWeight1() {
        return getRecord().getWeighWeight();
    }

    /**
     * @param weight1
     *            the weighWeight to set
     */
    public void setItemWeight1(String weight1) {
        // Null or empty text leaves the stored weight untouched; non-numeric text lets
        // Double.valueOf's NumberFormatException reach the caller. The same pattern holds for the
        // other measurement setters.
        if(!StringUtils.isEmpty(weight1)){
            getRecord().setWeighWeight(Double.valueOf(weight1));
        }
    }

    /**
     * @return the inputWeight
     */
    public Double getItemWeight2() {
        return getRecord().getInputWeight();
    }

    /**
     * @param weight2
     *            the inputWeight to set
     */
    public void setItemWeight2(String weight2) {
        if(!StringUtils.isEmpty(weight2)) {
            getRecord().setInputWeight(Double.valueOf(weight2));
        }
    }

    /**
     * @return the volumeWeight
     */
    public Double getItemWeight3() {
        return getRecord().getVolumeWeight();
    }


    /**
     * Largest of the three weights that are not null, or null when all three are null; weights
     * 1.2, null and 3.5 give 3.5, and the zeroed defaults from createBaseData give 0.0.
     */
    public Double getItemMaxWeight(){
        Double max = null;
        if(getItemWeight1()!=null)
            max = getItemWeight1();
        if(getItemWeight2()!=null)
            max = max != null ? Math.max(max.doubleValue(), getItemWeight2().doubleValue()) : getItemWeight2().doubleValue();
        if(getItemWeight3()!=null)
            max = max != null ? Math.max(max.doubleValue(), getItemWeight3().doubleValue()) : getItemWeight3().doubleValue();
        return max;
    }

    /**
     * @param weight3
     *            the volumeWeight to set
     */
    public void setItemWeight3(String weight3) {
        if(!StringUtils.isEmpty(weight3)) {
            getRecord().setVolumeWeight(Double.valueOf(weight3));
        }
    }

    /**
     * @return the pkgLength
     */
    public Double getItemLength() {
        return this.getRecord().getPkgLength();
    }

    /**
     * @param length
     *            the pkgLength to set
     */
    public void setItemLength(String length) {
        if(!StringUtils.isEmpty(length)) {
            this.getRecord().setPkgLength(Double.valueOf(length));
        }
    }

    /**
     * @return the pkgWidth
     */
    public Double getItemWidth() {
        return this.getRecord().getPkgWidth();
    }

    /**
     * @param width
     *            the pkgWidth to set
     */
    public void setItemWidth(String width) {
        if(!StringUtils.isEmpty(width)) {
            this.getRecord().setPkgWidth(Double.valueOf(width));
        }
    }

    /**
     * @return the pkgHeight
     */
    public Double getItemHeight() {
        return this.getRecord().getPkgHeight();
    }

    /**
     * @param height
     *            the pkgHeight to set
     */
    public void setItemHeight(String height) {
        if(!StringUtils.isEmpty(height)) {
            this.getRecord().setPkgHeight(Double.valueOf(height));
        }
    }

    /**
     * @return the parentchildFlag
     */
    public String getItemParentchildFlag() {
        return StringUtils.stripToEmpty(this.getRecord().getParentchildFlag());
    }

    /**
     * @param itemParentchildFlag
     *            the parentchildFlag to set
     */
    public void setItemParentchildFlag(String itemParentchildFlag) {
        this.getRecord().setParentchildFlag(itemParentchildFlag);
    }

    /**
     * @return the parentWaybillNo
     */
    public String getItemParentWaybillNo() {
        return StringUtils.stripToEmpty(this.getRecord().getParentWaybillNo());
    }

    /**
     * @param itemParentWaybillNo
     *            the parentWaybillNo to set
     */
    public void setItemParentWaybillNo(String itemParentWaybillNo) {
        this.getRecord().setParentWaybillNo(itemParentWaybillNo);
    }

    /**
     * @return the record
     */
    public ExpOpRecordTaking getRecord() {
        // Creates the record on demand, so every accessor below can assume a non-null record.
        if (this.getExpOpRecord() == null) {
            this.setExpOpRecord(new ExpOpRecordTaking());
        }
        return this.getExpOpRecord();
    }

    /**
     * @param item
     *            the record to set
     */
    public void setRecord(ExpOpRecordTaking item) {
        // Does not touch itemNumber; the key catches up on the next getItemNumber.
        this.setExpOpRecord(item);
    }

    public String getExptype() {
        return StringUtils.stripToEmpty(this.getRecord().getExpType());
    }

    public void setExptype(String exptype) {
        this.getRecord().setExpType(exptype);
    }

    public String getOpCode(){
        // Expects opCode to be set on the record; an opCode of 3 is returned as "3".
        return this.getRecord().getOpCode().toString();
    }
    public void setOpCode(int opCode){
        this.getRecord().setOpCode(new Integer(opCode));
    }

    @Override
    protected void createBaseData() {
        // Parent defaults first, then all six measures become 0, business type "EXP", the source
        // org the operating org code from CommonConfig, fee 0.0, and route code and query flag 0.
        super.createBaseData();
        this.getRecord().setWeighWeight(new Double(0));
        this.getRecord().setInputWeight(new Double(0));
        this.getRecord().setPkgLength(new Double(0));
        this.getRecord().setPkgWidth(new Double(0));
        this.getRecord().setPkgHeight(new Double(0));
        this.getRecord().setVolumeWeight(new Double(0));
        this.getRecord().setBusinessTypeCode("EXP");
        this.getRecord().setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
        this.getRecord().setFeeAmt(new Double(0.0));
        this.getRecord().setRouteCode(0);
        this.getRecord().setQueryFlag(0);
    }

    /**
     * Public entry point that delegates straight to the parent's addModifyInfo.
     */
    public void updateModifyInfo() {
        super.addModifyInfo();
    }

}
