/*
 * Wraps an ExpOpRecordBlineThreeSectionItem so that each field set here is also copied into that
 * record. Most setters store the value locally and then mirror it through getRecord, which creates
 * the record lazily if none exists. setWaybillNo also makes the waybill number this item's key.
 * init ensures the record exists before base setup, and createBaseData then fixes expType and
 * pkgQty on it. Getters read only the local copies, so a change made directly on the record is not
 * seen through them.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBlineThreeSectionItem;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

public class ExpPDABLineThreeSectionItem extends ExpBaseAux<ExpOpRecordBlineThreeSectionItem> {
    private static final long serialVersionUID = 1L;

    private String            waybillNo;
    private String            senderAddress;
    private String            senderProvName;
    private String            senderCityName;
    private String            senderCountyName;
    private String            senderTownName;
    private String            recipientAddress;
    private String            recipientProvName;
    private String            recipientCityName;
    private String            recipientCountyName;
    private String            recipientTownName;
    private String            printObyect;
    private String            matchCode;
    /**
     * These fields are public. Writing them directly skips the mirroring into the record that
     * their setters perform.
     */
    public String             distributeCenterCode;   // 网点分拣中心代码
    public String             distributeCenterName;   // 网点所属分拣中心名称
    public String             branchOrgCode;
    public String             branchOrgName;

    /**
     * Mirrored into the record's type field by setWalkingPieceType.
     */
    public String             walkingPieceType;

    // 运单所属部门编码
    private String            orgCode;

    /**
     * Does nothing itself. The first setter call that goes through getRecord creates the wrapped
     * record if none exists yet.
     */
    public ExpPDABLineThreeSectionItem() {

    }

    public ExpPDABLineThreeSectionItem(String deviceType) {
        super(deviceType);
    }

    /**
     * Makes sure a record of this subtype exists before the base init runs, so base setup acts on
     * an ExpOpRecordBlineThreeSectionItem.
     */
    @Override
    public void init(String deviceType) {
        if (getExpOpRecord() == null) {
            this.setExpOpRecord(new ExpOpRecordBlineThreeSectionItem());
        }
        super.init(deviceType);
    }

    /**
     * After the base data, sets the record's expType to "10" and its package quantity to 1 for
     * every item of this type.
     */
    @Override
    protected void createBaseData() {
        super.createBaseData();
        getExpOpRecord().setExpType("10");
        getExpOpRecord().setPkgQty(1);

    }

    /**
     * Lazily creates the wrapped record, so setters can mirror values even when init has not run.
     */
    public ExpOpRecordBlineThreeSectionItem getRecord() {
        if (this.getExpOpRecord() == null) {
            this.setExpOpRecord(new ExpOpRecordBlineThreeSectionItem());
        }
        return this.getExpOpRecord();
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    /**
     * Besides mirroring into the record, the waybill number becomes this item's key. Changing the
     * waybill therefore changes the key as well.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
        this.getRecord().setWaybillNo(waybillNo);
        this.setKey(waybillNo);
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    /**
     * Same pattern as the other setters: the local field and the record's field receive the same
     * value.
     */
    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
        this.getRecord().setSenderAddress(senderAddress);
    }

    public String getSenderProvName() {
        return senderProvName;
    }

    public void setSenderProvName(String senderProvName) {
        this.senderProvName = senderProvName;
        this.getRecord().setSenderProvName(senderProvName);
    }

    public String getSenderCityName() {
        return senderCityName;
    }

    public void setSenderCityName(String senderCityName) {
        this.senderCityName = senderCityName;
        this.getRecord().setSenderCityName(senderCityName);
    }

    public String getSenderCountyName() {
        return senderCountyName;
    }

    public void setSenderCountyName(String senderCountyName) {
        this.senderCountyName = senderCountyName;
        this.getRecord().setSenderCountyName(senderCountyName);
    }

    public String getSenderTownName() {
        return senderTownName;
    }

    public void setSenderTownName(String senderTownName) {
        this.senderTownName = senderTownName;
        this.getRecord().setSenderTownName(senderTownName);
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
        this.getRecord().setRecipientAddress(recipientAddress);
    }

    public String getRecipientProvName() {
        return recipientProvName;
    }

    public void setRecipientProvName(String recipientProvName) {
        this.recipientProvName = recipientProvName;
        this.getRecord().setRecipientProvName(recipientProvName);
    }

    public String getRecipientCityName() {
        return recipientCityName;
    }

    public void setRecipientCityName(String recipientCityName) {
        this.recipientCityName = recipientCityName;
        this.getRecord().setRecipientCityName(recipientCityName);
    }

    public String getRecipientCountyName() {
        return recipientCountyName;
    }

    public void setRecipientCountyName(String recipientCountyName) {
        this.recipientCountyName = recipientCountyName;
        this.getRecord().setRecipientCountyName(recipientCountyName);
    }

    public String getRecipientTownName() {
        return recipientTownName;
    }

    public void setRecipientTownName(String recipientTownName) {
        this.recipientTownName = recipientTownName;
        this.getRecord().setRecipientTownName(recipientTownName);
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
        this.getRecord().setOrgCode(orgCode);
    }

    public String getMatchCode() {
        return matchCode;
    }

    public void setMatchCode(String matchCode) {
        this.matchCode = matchCode;
        this.getRecord().setMatchCode(matchCode);
    }

    public String getPrintObyect() {
        return printObyect;
    }

    public void setPrintObyect(String printObyect) {
        this.printObyect = printObyect;
        this.getRecord().setPrintObyect(printObyect);
    }

    public String getDistributeCenterCode() {
        return distributeCenterCode;
    }

    public void setDistributeCenterCode(String distributeCenterCode) {
        this.distributeCenterCode = distributeCenterCode;
        this.getRecord().setDistributeCenterCode(distributeCenterCode);
    }

    public String getDistributeCenterName() {
        return distributeCenterName;
    }

    public void setDistributeCenterName(String distributeCenterName) {
        this.distributeCenterName = distributeCenterName;
        this.getRecord().setDistributeCenterName(distributeCenterName);
    }

    public String getBranchOrgCode() {
        return branchOrgCode;
    }

    /**
     * Unlike most setters, this goes through getExpOpRecord rather than getRecord, so it does not
     * create the record when none exists. Call init or a getRecord-based setter first.
     */
    public void setBranchOrgCode(String branchOrgCode) {
        this.branchOrgCode = branchOrgCode;
        getExpOpRecord().setBranchOrgCode(branchOrgCode);
    }

    public String getBranchOrgName() {
        return branchOrgName;
    }

    /**
     * Uses the same direct record access as setBranchOrgCode, with the same precondition.
     */
    public void setBranchOrgName(String branchOrgName) {
        this.branchOrgName = branchOrgName;
        getExpOpRecord().setBranchOrgName(branchOrgName);
    }

    public String getWalkingPieceType() {
        return walkingPieceType;
    }

    /**
     * The value lands in the record's type field, under a different name from this class's field.
     */
    public void setWalkingPieceType(String walkingPieceType) {
        this.walkingPieceType = walkingPieceType;
        this.getRecord().setType(walkingPieceType);
    }

}
