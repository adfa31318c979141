/*
 * Taking item that extends the base item with employee, customer, destination, frequency, pay
 * type, order and return waybill fields stored on the shared record. It also keeps display names,
 * a seal number and several screen option flags on this object alone. Codes go to the record while
 * the matching names stay local, and record-backed getters trim to an empty string. Air forbidden
 * is stored on the record as "1" or "0" and read back as a boolean. createBaseData applies the
 * base defaults and then sets ieFlag "0", where both international items set "1".
 */
package com.talnelin.coresystem.module.exptaking.client.domain;

import org.apache.commons.lang.StringUtils;

public class ExpTakingItem extends ExpTakingBaseItem {

    private static final long serialVersionUID = -5466733834294836786L;

    public ExpTakingItem() {
        super();
    }

    public ExpTakingItem(String deviceType) {
        super(deviceType);
    }

    /**
     * Display names are kept here only and never written to the record; this one starts as "".
     */
    private String itemDesOrgName      = "";

    private String itemFrequencyName;

    private String itemPayTypeName;

    private String itemSealNumber;

    /**
     * The option flags and codes from here down stay on this object and never reach the record.
     */
    private boolean checkPDATaking;

    private boolean autoDestOrg;

    private boolean autoSoundsFloor;

    /**
     * Separate from the source and destination org codes, which are stored on the record.
     */
    private String OrgCode;

    private String line;

    private boolean printOrderData;

    private String code;

    private boolean useOldWeight;




    public boolean isAutoSoundsFloor() {
        return autoSoundsFloor;
    }

    public void setAutoSoundsFloor(boolean autoSoundsFloor) {
        this.autoSoundsFloor = autoSoundsFloor;
    }

    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String orgCode) {
        OrgCode = orgCode;
    }

    /**
     * Reads the record's return waybill number, with null or blank read as "".
     */
    public String getItemBackNumber() {
        return StringUtils.stripToEmpty(this.getRecord().getReturnWaybillNo());
    }

    public void setItemBackNumber(String backNumber) {
        this.getRecord().setReturnWaybillNo(backNumber);
    }

    /**
     * @return the empCode
     */
    public String getItemEmpCode() {
        return StringUtils.stripToEmpty(this.getRecord().getEmpCode());
    }

    /**
     * @param receiverID the empCode to set
     */
    public void setItemEmpCode(String receiverID) {
        this.getRecord().setEmpCode(receiverID);
    }

    /**
     * @return the empName
     */
    public String getItemEmpName() {
        return StringUtils.stripToEmpty(this.getRecord().getEmpName());
    }

    /**
     * @param receiverName the empName to set
     */
    public void setItemEmpName(String receiverName) {
        this.getRecord().setEmpName(receiverName);
    }

    /**
     * @return the customerCode
     */
    public String getItemCustomerCode() {
        return StringUtils.stripToEmpty(this.getRecord().getCustomerCode());
    }

    /**
     * @param senderID the customerCode to set
     */
    public void setItemCustomerCode(String senderID) {
        this.getRecord().setCustomerCode(senderID);
    }

    /**
     * @return the customerName
     */
    public String getItemCustomerName() {
        return StringUtils.stripToEmpty(this.getRecord().getCustomerName());
    }

    /**
     * @param senderName the customerName to set
     */
    public void setItemCustomerName(String senderName) {
        this.getRecord().setCustomerName(senderName);
    }

    /**
     * @return the destOrgName
     */
    public String getItemDesOrgName() {
        return StringUtils.stripToEmpty(this.itemDesOrgName);
    }

    /**
     * @param toPoint the destOrgName to set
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
     * @param toPointID the destOrgCode to set
     */
    public void setItemDesOrgCode(String toPointID) {
        this.getRecord().setDesOrgCode(toPointID);
    }

    /**
     * @return the frequencyNo
     */
    public String getItemFrequencyId() {
        return StringUtils.stripToEmpty(this.getRecord().getFrequencyNo());
    }

    /**
     * @param frequency the frequencyNo to set
     */
    public void setItemFrequencyId(String frequency) {
        this.getRecord().setFrequencyNo(frequency);
    }

    /**
     * @return the itemFrequencyName
     */
    public String getItemFrequencyName() {
        return StringUtils.stripToEmpty(this.itemFrequencyName);
    }

    /**
     * @param frequencyName the itemFrequencyName to set
     */
    public void setItemFrequencyName(String frequencyName) {
        this.itemFrequencyName = frequencyName;
    }

    /**
     * @return the payType
     */
    public String getItemPayTypeCode() {
        return StringUtils.stripToEmpty(this.getRecord().getPayType());
    }

    /**
     * @param itemAccountTypeCode the payType to set
     */
    public void setItemPayTypeCode(String itemAccountTypeCode) {
        this.getRecord().setPayType(itemAccountTypeCode);
    }

    /**
     * @return the itemPayTypeName
     */
    public String getItemPayTypeName() {
        return StringUtils.stripToEmpty(this.itemPayTypeName);
    }

    /**
     * @param itemAccountTypeName the itemPayTypeName to set
     */
    public void setItemPayTypeName(String itemAccountTypeName) {
        this.itemPayTypeName = itemAccountTypeName;
    }

    /**
     * @return the orderNo
     */
    public String getItemOrderNumber() {
        return StringUtils.stripToEmpty(this.getRecord().getOrderNo());
    }

    /**
     * @param itemOrderNumber the orderNo to set
     */
    public void setItemOrderNumber(String itemOrderNumber) {
        this.getRecord().setOrderNo(itemOrderNumber);
    }

    /**
     * @return the itemSealNumber
     */
    public String getItemSealNumber() {
        // Returned as stored, so unlike the trimmed getters it may be null.
        return itemSealNumber;
    }

    /**
     * @param itemSealNumber the itemSealNumber to set
     */
    public void setItemSealNumber(String itemSealNumber) {
        this.itemSealNumber = itemSealNumber;
    }


    /**
     * @return the airForbidden
     */
    public boolean getItemAirForbidden() {
        // Only the exact string "1" counts as true; null, "0" or any other value reads as false.
        String f = this.getRecord().getAirForbidden();
        if ("1".equals(f)){
            return true;
        } else{
            return false;
        }
    }

    /**
     * @param itemAirForbidden the airForbidden to set
     */
    public void setItemAirForbidden(boolean itemAirForbidden) {
        // Always writes "1" or "0", so a value written here reads back unchanged through the
        // getter.
        if(itemAirForbidden) {
            this.getRecord().setAirForbidden("1");
        } else{
            this.getRecord().setAirForbidden("0");
        }
    }

    @Override
    protected void createBaseData() {
        // Runs after the base defaults so this flag is the final value on a new record.
        super.createBaseData();
        this.getRecord().setIeFlag("0");
    }

    public void setCheckPDATaking(boolean checkPDATaking) {
        this.checkPDATaking = checkPDATaking;
    }
    public boolean isCheckPDATaking() {
        return checkPDATaking;
    }
    public void setAutoDestOrg(boolean autoDestOrg) {
        this.autoDestOrg = autoDestOrg;
    }
    public boolean isAutoDestOrg() {
        return autoDestOrg;
    }
    public String getLine() {
        return line;
    }
    public void setLine(String line) {
        this.line = line;
    }
    /**
     * Uses a get prefix for a boolean, which is the property name bean tools will see for it.
     */
    public boolean getPrintOrderData() {
        return printOrderData;
    }
    public void setPrintOrderData(boolean printOrderData) {
        this.printOrderData = printOrderData;
    }
    public boolean isUseOldWeight() {
        return useOldWeight;
    }
    public void setUseOldWeight(boolean useOldWeight) {
        this.useOldWeight = useOldWeight;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }


}
