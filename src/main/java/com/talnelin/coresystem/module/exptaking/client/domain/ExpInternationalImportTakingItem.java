package com.talnelin.coresystem.module.exptaking.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * Taking item for international import; it sets the same ieFlag "1" as the export item.
 */
public class ExpInternationalImportTakingItem extends ExpTakingBaseItem {

    private static final long serialVersionUID = -8961123420477721850L;

    public ExpInternationalImportTakingItem() {
        super();
    }

    public ExpInternationalImportTakingItem(String deviceType) {
        super(deviceType);
    }

    /**
     * Kept only on this object, not on the record, so it is not carried in the record itself.
     */
    private String itemDesOrgName	= "";

    /**
     * Display name for the pay type; the code itself is stored on the record.
     */
    private String itemPayTypeName;

    /**
     * @return the empCode
     */
    public String getItemEmpCode() {
        return StringUtils.stripToEmpty(getRecord().getEmpCode());
    }

    /**
     * @param receiverID
     *            the empCode to set
     */
    public void setItemEmpCode(String receiverID) {
        getRecord().setEmpCode(receiverID);
    }

    /**
     * @return the empName
     */
    public String getItemEmpName() {
        return StringUtils.stripToEmpty(getRecord().getEmpName());
    }

    /**
     * @param receiverName
     *            the empName to set
     */
    public void setItemEmpName(String receiverName) {
        getRecord().setEmpName(receiverName);
    }

    /**
     * @return the customerCode
     */
    public String getItemCustomerCode() {
        return StringUtils.stripToEmpty(getRecord().getCustomerCode());
    }

    /**
     * @param senderID
     *            the customerCode to set
     */
    public void setItemCustomerCode(String senderID) {
        getRecord().setCustomerCode(senderID);
    }

    /**
     * @return the customerName
     */
    public String getItemCustomerName() {
        return StringUtils.stripToEmpty(getRecord().getCustomerName());
    }

    /**
     * @param senderName
     *            the customerName to set
     */
    public void setItemCustomerName(String senderName) {
        getRecord().setCustomerName(senderName);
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
     * @return the payType
     */
    public String getItemPayTypeCode(){
        return StringUtils.stripToEmpty(getRecord().getPayType());
    }

    /**
     * @param itemAccountTypeCode
     *            the payType to set
     */
    public void setItemPayTypeCode(String itemAccountTypeCode){
        getRecord().setPayType(itemAccountTypeCode);
    }

    /**
     * @return the itemPayTypeName
     */
    public String getItemPayTypeName() {
        // Null or whitespace-only names come back as "".
        return StringUtils.stripToEmpty(itemPayTypeName);
    }

    /**
     * @param itemAccountTypeName
     *            the itemPayTypeName to set
     */
    public void setItemPayTypeName(String itemAccountTypeName){
        this.itemPayTypeName = itemAccountTypeName;
    }

    @Override
    protected void createBaseData() {
        super.createBaseData();
        // Same flag value as the export item, so ieFlag alone does not tell import from export.
        this.getRecord().setIeFlag("1");
    }
}
