/*
 * Extends the base item with package-level data: last, next and destination orgs, employee,
 * customer, frequency, payment, order and return numbers, all mapped onto the same record, plus
 * display names and screen flags kept locally. Several accessor pairs share one record field with
 * base accessors, so a write through one changes what the others return. getLastOrgID and
 * getItemPreOrgId both use the previous org code. getNextOrgID, getItemToOrgId and
 * setUpPackagePlaceID all use the next org code. viewType picks which org code getUpPackagePlaceID
 * returns, and setFeeWeight copies the base maximum weight into the fee weight.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.domain;

import org.apache.commons.lang.StringUtils;

public class ExpTakingPackageItem extends ExpTakingPackageBaseItem {

	private static final long serialVersionUID = -5466733834294836786L;

	public ExpTakingPackageItem(String deviceType) {
		super(deviceType);
	}
	public ExpTakingPackageItem() {
		
	}
	/**
	 * Read back only from this field. A waybill set through setItemNumber does not show up in
	 * getContainerNumber, even though both write the record's waybill number.
	 */
	private String containerNumber;
	private String itemDesOrgName = "";
	/**
	 * OrgCode lives only on this object and is not copied to the record.
	 */
	public String getOrgCode() {
		return OrgCode;
	}
	public void setOrgCode(String orgCode) {
		OrgCode = orgCode;
	}
	public String getTakingId() {
		return takingId;
	}
	public void setTakingId(String takingId) {
		this.takingId = takingId;
	}

	public String getPackageId() {
		return packageId;
	}
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
	private String upPackagePlaceName;
	private String packageTimeTypeName;
	private String nextOrgName;
	private String itemFrequencyName;
	private String itemPayTypeName;
	private String itemSealNumber;
	
	private boolean checkPDATaking;
	
	private boolean autoDestOrg;
	
	private boolean checkDestOrg;
	
	private String frequencyName;
	
	/**
	 * 上一中转网点名称
	 */
	private String lastOrgName;
	
	/**
	 * 0为揽件录入；1为揽件查询
	 */
	private String viewType;
	
	/**
	 * taking_id
	 */
	private String takingId;
	
	/**
	 * package_id
	 */
	private String packageId;
	
	/**
	 * 下载完成状态[描述:0:完成 1:未完成]
	 */
	private String downLoadingFlag;
	
	private String OrgCode;
	
	public String getDownLoadingFlag() {
		return downLoadingFlag;
	}
	public void setDownLoadingFlag(String downLoadingFlag) {
		this.downLoadingFlag = downLoadingFlag;
	}
	/**
	 * Public, so it can be changed directly as well as through setFlag.
	 */
	public boolean flag;
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public String getViewType() {
		return viewType;
	}
	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
	/**
	 * 上一站点ID
	 * @return
	 */
	public String getLastOrgID() {
		// Reads the same record field as the base getItemPreOrgId.
		return StringUtils.stripToEmpty(getRecord().getPreviousOrgCode());
	}
	public void setLastOrgID(String lastOrgID) {
		getRecord().setPreviousOrgCode(lastOrgID);
	}
	/**
	 * 上一站点Name
	 * @return
	 */
	public String getLastOrgName() {
		return StringUtils.stripToEmpty(lastOrgName);
	}
	public void setLastOrgName(String lastOrgName) {
		this.lastOrgName = lastOrgName;
	}
	/**
	 * 下一站点ID
	 * @return
	 */
	public String getNextOrgID() {
		// Shares the next org code with the base getItemToOrgId and with setUpPackagePlaceID.
		return StringUtils.stripToEmpty(getRecord().getNextOrgCode());
	}
	public void setNextOrgID(String nextOrgID) {
		getRecord().setNextOrgCode(nextOrgID);
	}
	/**
	 * 下一站点Name
	 * @return
	 */
	public String getNextOrgName() {
		return StringUtils.stripToEmpty(nextOrgName);
	}
	public void setNextOrgName(String nextOrgName) {
		this.nextOrgName = nextOrgName;
	}
	
	/**
	 * 总重量
	 * @return
	 */
	public Double getTotalWeight() {
		// Reads the same weigh weight as the base getItemWeight1 and setTotalWeight.
		return getRecord().getWeighWeight();
	}
	public void setTotalWeight(String totalWeight) {
		// Unlike setItemWeight1, unparsable input resets the weight. "abc" (NumberFormatException)
		// or null (NullPointerException from Double.valueOf) both store 0.0.
		try {
			getRecord().setWeighWeight(Double.valueOf(totalWeight));
		} catch (RuntimeException e) {
			getRecord().setWeighWeight(new Double(0.0));
		}
	}
	/**
	 * 单据号
	 * @return
	 */
	public String getContainerNumber() {
		return StringUtils.stripToEmpty(containerNumber);
	}
	/**
	 * Also sets the record waybill and the key, but not the base itemNumber cache. The next
	 * getItemNumber sees a mismatch and calls setKey again with the same number.
	 */
	public void setContainerNumber(String packageNumber) {
		this.containerNumber=packageNumber;
		getRecord().setWaybillNo(packageNumber);
		setKey(packageNumber);
	}
	/**
	 * 目的站点ID
	 * @return
	 */
	public String getItemDesOrgCode() {
		// Reads the destination org code, the same field as the base getItemToPointID.
		return StringUtils.stripToEmpty(getRecord().getDesOrgCode());
	}
	public void setItemDesOrgCode(String toPointID) {
		getRecord().setDesOrgCode(toPointID);
	}
	/**
	 * viewType为"1"时取下一站点，否则取目的站点
	 * @return
	 */
	public String getUpPackagePlaceID() {
		// Only the exact string "1" selects the next org code; null or "0" falls through to the
		// destination code. The setter always writes the next org code, so with viewType "0" the
		// value set is not the one returned.
		if("1".equals(getViewType())){
			return StringUtils.stripToEmpty(getRecord().getNextOrgCode());
		}
		return StringUtils.stripToEmpty(getRecord().getDesOrgCode());
	}
	public void setUpPackagePlaceID(String upPackagePlaceID) {
		getRecord().setNextOrgCode(upPackagePlaceID);
	}

	public String getUpPackagePlaceName() {
		return StringUtils.stripToEmpty(upPackagePlaceName);
	}
	public void setUpPackagePlaceName(String upPackagePlaceName) {
		this.upPackagePlaceName = upPackagePlaceName;
	}
	/**
	 * 揽件时限编码
	 * @return
	 */
	public String getPackageTimeTypeID() {
		// Shares the effective type code with the base getItemTimeTypeCode.
		return StringUtils.stripToEmpty(getRecord().getEffectiveTypeCode());
	}
	public void setPackageTimeTypeID(String packageTimeTypeID) {
		getRecord().setEffectiveTypeCode(packageTimeTypeID);
	}
	public String getPackageTimeTypeName() {
		return StringUtils.stripToEmpty(packageTimeTypeName);
	}
	public void setPackageTimeTypeName(String packageTimeTypeName) {
		this.packageTimeTypeName = packageTimeTypeName;
	}
	public String getItemBackNumber() {
		return StringUtils.stripToEmpty(getRecord().getReturnWaybillNo());
	}
	public void setItemBackNumber(String backNumber) {
		getRecord().setReturnWaybillNo(backNumber);
	}
	public String getItemEmpCode() {
		return StringUtils.stripToEmpty(getRecord().getEmpCode());
	}
	public void setItemEmpCode(String receiverID) {
		getRecord().setEmpCode(receiverID);
	}
	
	public String getItemEmpName() {
		return StringUtils.stripToEmpty(getRecord().getEmpName());
	}

	public void setItemEmpName(String receiverName) {
		getRecord().setEmpName(receiverName);
	}
	public String getItemCustomerCode() {
		return StringUtils.stripToEmpty(getRecord().getCustomerCode());
	}
	public void setItemCustomerCode(String senderID) {
		getRecord().setCustomerCode(senderID);
	}
	public String getItemCustomerName() {
		return StringUtils.stripToEmpty(getRecord().getCustomerName());
	}
	public void setItemCustomerName(String senderName) {
		getRecord().setCustomerName(senderName);
	}
	public String getItemDesOrgName() {
		return StringUtils.stripToEmpty(itemDesOrgName);
	}
	public void setItemDesOrgName(String toPoint) {
		this.itemDesOrgName = toPoint;
	}
	/**
	 * 揽件频次编码
	 * @return
	 */
	public String getItemFrequencyId() {
		return StringUtils.stripToEmpty(getRecord().getFrequencyNo());
	}
	public void setItemFrequencyId(String frequency) {
		getRecord().setFrequencyNo(frequency);
	}
	public String getItemFrequencyName() {
		return StringUtils.stripToEmpty(itemFrequencyName);
	}
	public void setItemFrequencyName(String frequencyName) {
		this.itemFrequencyName = frequencyName;
	}
	public String getItemPayTypeCode() {
		return StringUtils.stripToEmpty(getRecord().getPayType());
	}
	public void setItemPayTypeCode(String itemAccountTypeCode) {
		getRecord().setPayType(itemAccountTypeCode);
	}
	public String getItemPayTypeName() {
		return StringUtils.stripToEmpty(itemPayTypeName);
	}
	public void setItemPayTypeName(String itemAccountTypeName) {
		this.itemPayTypeName = itemAccountTypeName;
	}
	public String getItemOrderNumber() {
		return StringUtils.stripToEmpty(getRecord().getOrderNo());
	}
	public void setItemOrderNumber(String itemOrderNumber) {
		getRecord().setOrderNo(itemOrderNumber);
	}
	/**
	 * Kept only locally and returned unstripped, so it may be null.
	 */
	public String getItemSealNumber() {
		return itemSealNumber;
	}
	public void setItemSealNumber(String itemSealNumber) {
		this.itemSealNumber = itemSealNumber;
	}
	
    public boolean getItemAirForbidden(){
    	// Only "1" maps to true; "0", null or any other value gives false. The setter writes back
    	// only "1" or "0".
    	String f = getRecord().getAirForbidden();
    	if ("1".equals(f)) return true;
    	else return false;
    }
    public void setItemAirForbidden(boolean itemAirForbidden){
    	if (itemAirForbidden) getRecord().setAirForbidden("1");
    	else getRecord().setAirForbidden("0");
    }
	public String getCount() {
		// Same package-count field as the base getItemCount; a null count reads as "0".
		Integer count = getRecord().getPkgQty();
		if (count == null) {
			return "0";
		}
		return count.toString();
	}
	public void setCount(String count) {
		// Parse failures, including null or "", store 0, the same as setItemCount.
		try {
			getRecord().setPkgQty(Integer.valueOf(count));
		} catch (RuntimeException e) {
			getRecord().setPkgQty(new Integer(0));
		}
	}
	/**
	 * Duplicates getItemFrequencyId on the same record field. Only the display names
	 * (frequencyName and itemFrequencyName) are stored separately.
	 */
	public String getFrequencyId() {
		return StringUtils.stripToEmpty(getRecord().getFrequencyNo());
	}
	public void setFrequencyId(String frequency) {
		getRecord().setFrequencyNo(frequency);
	}
	public String getFrequencyName() {
		return StringUtils.stripToEmpty(frequencyName);
	}
	public void setFrequencyName(String frequencyName) {
		this.frequencyName = frequencyName;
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
	
	public boolean isCheckDestOrg() {
		return checkDestOrg;
	}
	public void setCheckDestOrg(boolean checkDestOrg) {
		this.checkDestOrg = checkDestOrg;
	}
	/**
	 * 将最大重量写入feeWeight
	 */
	public void setFeeWeight(){
		// When all three weights are null the fee weight keeps its previous value. Example: weigh
		// 1.2, input 0.8, volume 2.0 sets fee weight 2.0.
		Double max=getItemMaxWeight();
		if (max!=null){
			getRecord().setFeeWeight(max);
		}
	}
}
