/*
 * Exposes an export taking record as item properties. Codes, goods and fee read from and write to
 * the record owned by ExpTakingBaseItem, while the two org display names and the refer value live
 * only on this object. Getters go through stripToEmpty, so null or blank stored values come back
 * as an empty string. createBaseData applies the base defaults first and then marks the record
 * with ieFlag "1".
 */
package com.talnelin.coresystem.module.exptaking.client.domain;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class ExpInternationalExportTakingItem extends ExpTakingBaseItem {

    private static final long serialVersionUID = -554387561973632109L;

    public ExpInternationalExportTakingItem() {
        super();
    }

    public ExpInternationalExportTakingItem(String deviceType) {
        super(deviceType);
    }

    /**
     * Held only on this object; the record carries just the matching code.
     */
    private String itemSourceOrgName;

    private String itemDesOrgName	= "";

    /**
     * @return the sourceOrgCode
     */
    public String getItemSourceOrgCode() {
        return StringUtils.stripToEmpty(getRecord().getSourceOrgCode());
    }

    /**
     * @param itemSourceOrgCode
     *            the sourceOrgCode to set
     */
    public void setItemSourceOrgCode(String itemSourceOrgCode) {
        getRecord().setSourceOrgCode(itemSourceOrgCode);
    }

    /**
     * @return the itemSourceOrgName
     */
    public String getItemSourceOrgName() {
        return StringUtils.stripToEmpty(itemSourceOrgName);
    }

    /**
     * @param itemSourceOrgName
     *            the itemSourceOrgName to set
     */
    public void setItemSourceOrgName(String itemSourceOrgName) {
        this.itemSourceOrgName = itemSourceOrgName;
    }

    /**
     * @return the destOrgName
     */
    public String getItemDesOrgName() {
        return StringUtils.stripToEmpty(itemDesOrgName);
    }

    /**
     * @param toPoint
     *            the destOrgName to set
     */
    public void setItemDesOrgName(String toPoint) {
        this.itemDesOrgName = toPoint;
    }

    /**
     * @return the destOrgCode
     */
    public String getItemDesOrgCode() {
        return StringUtils.stripToEmpty(this.getRecord().getDesOrgCode());
    }

    /**
     * @param toPointID
     *            the destOrgCode to set
     */
    public void setItemDesOrgCode(String toPointID) {
        this.getRecord().setDesOrgCode(toPointID);
    }

    /**
     * @return the goods
     */
    public String getItemGoods(){
        return StringUtils.stripToEmpty(getRecord().getGoods());
    }
    /**
     * @param itemGoods
     *            the goods to set
     */
    public void setItemGoods(String itemGoods){
        getRecord().setGoods(itemGoods);
    }

    /**
     * Not trimmed by its getter, unlike the other string properties, so a null stays null.
     */
    private String itemReferValue;

    public String getItemReferValue() {
        return itemReferValue;
    }

    public void setItemReferValue(String itemReferValue) {
        this.itemReferValue = itemReferValue;
    }

    /**
     * @return the feeAmt
     */
    public String getItemValue(){
        // The fee is a Double, so 12.5 comes back as "12.5"; a null fee gives "".
        if (getRecord().getFeeAmt()!=null){
            return StringUtils.stripToEmpty(getRecord().getFeeAmt().toString());
        } else {
            return "";
        }

    }
    /**
     * @param itemValue
     *            the feeAmt to set
     */
    public void setItemValue(String itemValue){
        // Writes only when the text parses as a number, so "12.5" stores 12.5 while "abc" or null
        // leaves the previous fee unchanged.
        if (NumberUtils.isNumber(itemValue)==true){
            getRecord().setFeeAmt(Double.valueOf(itemValue));
        }
    }
    @Override
    protected void createBaseData() {
        // The base defaults run first, so the flag set next is not overwritten by them.
        super.createBaseData();
        this.getRecord().setIeFlag("1");
    }


}
