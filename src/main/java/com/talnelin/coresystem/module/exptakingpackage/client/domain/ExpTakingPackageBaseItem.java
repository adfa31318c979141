/*
 * Wraps an ExpOpRecordTakingPackage record as a client-side item. Most getters and setters read
 * and write the record's fields directly, while display names, weight flags and a pending weight
 * live only on this object. getRecord creates an empty record when none is set, so any accessor
 * can run before init. Most code and name getters strip to empty, so callers get "" rather than
 * null, and the numeric setters take strings. Waybill number changes are pushed to the parent's
 * key through setKey, and createBaseData fills zero weights and dimensions plus fixed defaults for
 * a new record.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTakingPackage;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.apache.commons.lang.StringUtils;

public class ExpTakingPackageBaseItem extends ExpBaseAux<ExpOpRecordTakingPackage> {

	private static final long serialVersionUID = -2070831193907512072L;
	
	public ExpTakingPackageBaseItem(String deviceType) {
		super(deviceType);
	}
	
	public ExpTakingPackageBaseItem() {
		
	}
	
	/**
	 * Creates an empty record only when none is set yet, so a record supplied earlier through
	 * setRecord is kept; the parent init then runs with a record already in place.
	 */
	@Override
	public void init(String deviceType) {
		if(getExpOpRecord()==null)
			this.setExpOpRecord(new ExpOpRecordTakingPackage());
		super.init(deviceType);
	}
	
	/**
	 * Last waybill number seen; getItemNumber compares against it to detect that the record's
	 * number changed and the key must follow.
	 */
	private String itemNumber = "";

	private String itemTimeTypeName = "";

	private String itemTimeFeeName ="";

	private String itemDeliveryTypeName ="";

	private String itemToPointName = "";
	
	private boolean neeWeight;//是否计重
	
	private boolean needVolume;//是否计泡
	
	private String itemPreOrgName;
	
	private String itemToOrgName;
	
	private String itemContainerNo;
	
	String itemIoType = "";
	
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
	 * 单号
	 * @return
	 */
	public String getItemNumber() {
		// StringUtils.equals treats null and "" as different, so a fresh item (cache "") whose
		// record holds a null waybill still calls setKey(null); with record waybill "A1" the cache
		// becomes "A1" and setKey("A1") runs. The returned value is not stripped and can be null.
		String id = getRecord().getWaybillNo();
		if (!StringUtils.equals(itemNumber, id)) {
			itemNumber = id;
			setKey(itemNumber);
		}
		return id;
	}
	/**
	 * Writes the record, the cache and the key together, so the next getItemNumber finds them
	 * equal and skips setKey.
	 */
	public void setItemNumber(String wayBillNumber) {
		getRecord().setWaybillNo(wayBillNumber);
		itemNumber = wayBillNumber;
		setKey(wayBillNumber);
	}
	/**
	 * 到件网点
	 * @return
	 */
	public String getItemToPointID() {
		return StringUtils.stripToEmpty(getRecord().getDesOrgCode());
	}
	public void setItemToPointID(String toPointID) {
		getRecord().setDesOrgCode(toPointID);
	}
	public String getItemToPointName() {
		return StringUtils.stripToEmpty(itemToPointName);
	}
	public void setItemToPointName(String toPoint) {
		this.itemToPointName = toPoint;
	}
	/**
	 * 时限
	 * @return
	 */
	public String getItemTimeTypeCode() {
		return StringUtils.stripToEmpty(getRecord().getEffectiveTypeCode());
	}
	public void setItemTimeTypeCode(String timeTypeCode) {
		getRecord().setEffectiveTypeCode(timeTypeCode);
	}
	public String getItemTimeFeeCode() {
		return StringUtils.stripToEmpty(getRecord().getEffectiveFeeCode());
	}
	public void setItemTimeFeeCode(String timeFeeCode) {
		 getRecord().setEffectiveFeeCode(timeFeeCode);
	}
	public String getItemTimeTypeName() {
		return StringUtils.stripToEmpty(itemTimeTypeName);
	}
	public void setItemTimeTypeName(String itemTimeTypeName) {
		this.itemTimeTypeName = itemTimeTypeName;
	}
	public String getItemTimeFeeName() {
		return StringUtils.stripToEmpty(itemTimeFeeName);
	}
	public void setItemTimeFeeName(String itemTimeFeeName) {
		this.itemTimeFeeName = itemTimeFeeName;
	}
	public String getItemDeliveryTypeCode() {
		return StringUtils.stripToEmpty(getRecord().getExpressContentCode());
	}
	public void setItemDeliveryTypeCode(String deliveryTypeCode) {
		 getRecord().setExpressContentCode(deliveryTypeCode);
	}
	public String getItemDeliveryTypeName() {
		return StringUtils.stripToEmpty(itemDeliveryTypeName);
	}
	public void setItemDeliveryTypeName(String deliveryType) {
		this.itemDeliveryTypeName = deliveryType;
	}

	/**
	 * 件数
	 * @return
	 */
	public String getItemCount() {
		// A missing package count reads as "0" rather than null.
		Integer c = getRecord().getPkgQty();
		if (c == null) {
			return "0";
		}
		return String.valueOf(c.intValue());
	}
	public void setItemCount(String itemCount) {
		// Any RuntimeException from parsing, such as NumberFormatException for "" or "abc", stores
		// 0: "12" gives 12, "x" gives 0.
		try {
			getRecord().setPkgQty(new Integer(itemCount));
		} catch (RuntimeException e) {
			getRecord() .setPkgQty(new Integer(0));
		}
	}
	/**
	 * 计费重量1
	 * @return
	 */
	public Double getItemWeight1() {
		return getRecord().getWeighWeight();
	}
	public void setItemWeight1(String weight1) {
		// Null or "" leaves the previous weight untouched; a non-numeric string such as "x" lets
		// Double.valueOf throw NumberFormatException out of this setter, unlike setItemCount.
		if (!StringUtils.isEmpty(weight1)) {
			getRecord().setWeighWeight(Double.valueOf(weight1));
		}
	}
	/**
	 * 计费重量2
	 * @return
	 */
	public Double getItemWeight2() {
		return getRecord().getInputWeight();
	}
	public void setItemWeight2(String weight2) {
		if (!StringUtils.isEmpty(weight2)) {
			getRecord().setInputWeight(Double.valueOf(weight2));
		}
	}
	/**
	 * 计费重量3
	 * @return
	 */
	public Double getItemWeight3() {
		return getRecord().getVolumeWeight();
	}
	/**
	 * 返回最大重量
	 * @return
	 */
	public Double getItemMaxWeight() {
		// Takes the largest of the three weights that are not null, and returns null only if all
		// three are null. Example: weigh 2.5, input null, volume 3.0 gives 3.0. After
		// createBaseData all three are 0.0, so a new item yields 0.0.
		Double max = null;
		if (getItemWeight1() != null) {
			max = getItemWeight1();
		}
		if (getItemWeight2() != null) {
			max = ((max == null) ? getItemWeight2().doubleValue() : Math.max(max.doubleValue(), getItemWeight2().doubleValue()));
		}
		if (getItemWeight3() != null) {
			max = ((max == null) ? getItemWeight3().doubleValue() : Math.max(max.doubleValue(), getItemWeight3().doubleValue()));
		}
		return max;
	}
	
	public void setItemWeight3(String weight3) {
		if (!StringUtils.isEmpty(weight3)) {
			getRecord().setVolumeWeight(Double.valueOf(weight3));
		}
	}
	/**
	 * 长
	 * @return
	 */
	public Double getItemLength(){
		return getRecord().getPkgLength();
	}
	public void setItemLength(String length){
		if (!StringUtils.isEmpty(length)) {
			getRecord().setPkgLength(Double.valueOf(length));
		}
	}
	/**
	 * 宽
	 * @return
	 */
	public Double getItemWidth(){
		return getRecord().getPkgWidth();
	}
	public void setItemWidth(String width){
		if (!StringUtils.isEmpty(width)) {
			getRecord().setPkgWidth(Double.valueOf(width));
		}
	}
	/**
	 * 高
	 * @return
	 */
	public Double getItemHeight(){
		return getRecord().getPkgHeight();
	}
	public void setItemHeight(String height){
		if (!StringUtils.isEmpty(height)) {
			getRecord().setPkgHeight(Double.valueOf(height));
		}
	}
	
	public String getItemPreOrgId(){
		return StringUtils.stripToEmpty(getRecord().getPreviousOrgCode());
	}
	public void setItemPreOrgId(String itemPreOrgId){
		getRecord().setPreviousOrgCode(itemPreOrgId);
	}

	public String getItemPreOrgName(){
		return StringUtils.stripToEmpty(itemPreOrgName);
	}
	public void setItemPreOrgName(String itemPreOrgName){
		this.itemPreOrgName = itemPreOrgName;
	}
	public String getItemToOrgId(){
		return StringUtils.stripToEmpty(getRecord().getNextOrgCode());
	}
	public void setItemToOrgId(String itemToOrgId){
		getRecord().setNextOrgCode(itemToOrgId);
	}
	public String getItemToOrgName(){
		return StringUtils.stripToEmpty(itemToOrgName);
	}
	public void setItemToOrgName(String itemToOrgName){
		this.itemToOrgName = itemToOrgName;
	}
	public String getItemContainerNo(){
		// The result is not stripped and may be null; the local field is only brought in line with
		// the record.
		String id = getRecord().getContainerNo();
		if (!StringUtils.equals(itemContainerNo, id)) {
			itemContainerNo = id;
		}
		return id;
	}
	public void setItemContainerNo(String containerNo){
		getRecord().setContainerNo(containerNo);
		itemContainerNo=containerNo;
	}
    /**
     * Reads the record value unstripped, so it can return null, unlike most getters here.
     */
    public String getItemIoType(){
    	return getRecord().getIoType();
    }
    public void setItemIoType(String ioType){
		getRecord().setIoType(ioType);
		itemIoType=ioType;
    }
	public String getItemParentWaybillNo(){
		return StringUtils.stripToEmpty(getRecord().getParentWaybillNo());
	}
	public void setItemParentWaybillNo(String itemParentWaybillNo) {
		getRecord().setParentWaybillNo(itemParentWaybillNo);
	}
	
	/**
	 * Every record accessor in this class goes through here, so none of them meets a null record.
	 */
	public ExpOpRecordTakingPackage getRecord() {
		if (getExpOpRecord()==null)
    		this.setExpOpRecord(new ExpOpRecordTakingPackage());
		return getExpOpRecord();
	}
	public void setRecord(ExpOpRecordTakingPackage item) {
		setExpOpRecord(item);
	}
	
	public String getExptype() {
		return StringUtils.stripToEmpty(getRecord().getExpType());
	}
	public void setExptype(String exptype) {
		getRecord().setExpType(exptype);
	}
	public int getOpCode(){
		return getRecord().getOpCode();
	}
	public void setOpCode(int opCode){
		getRecord().setOpCode(new Integer(opCode));
	}
	/**
	 * The parent runs first, then the defaults are set. Zero weights make getItemMaxWeight return
	 * 0.0 instead of null, and the source org code comes from the configured operating org.
	 */
	@Override
	protected void createBaseData(){
		super.createBaseData();
     	
		getRecord().setWeighWeight(new Double(0.0));
		getRecord().setInputWeight(new Double(0.0));
		getRecord().setPkgLength(new Double(0.0));
		getRecord().setPkgWidth(new Double(0.0));
		getRecord().setPkgHeight(new Double(0.0));
		getRecord().setVolumeWeight(new Double(0.0));
		getRecord().setBusinessTypeCode("EXP");		
		getRecord().setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		getRecord().setFeeAmt(new Double(0.0));
		getRecord().setRouteCode(0);
		getRecord().setQueryFlag(0);
	}
	/**
	 * Exposes the parent's addModifyInfo under a public name for callers outside the class
	 * hierarchy.
	 */
	public void updateModifyInfo() {
		super.addModifyInfo();
	}
	
	//待运重量
	Double itemRemoteWeight = null;
	
	/**
	 * Holds the value that setItemRemoteWeight replaced.
	 */
	Double itemRemoteWeightOld;
	
	public Double getItemRemoteWeight() {
		return itemRemoteWeight;
	}

	/**
	 * Keeps one step of history: setting 5.0 then 7.0 leaves old at 5.0 and current at 7.0.
	 */
	public void setItemRemoteWeight(Double itemRemoteWeight) {
		itemRemoteWeightOld = this.itemRemoteWeight;
		this.itemRemoteWeight = itemRemoteWeight;
	}

}
