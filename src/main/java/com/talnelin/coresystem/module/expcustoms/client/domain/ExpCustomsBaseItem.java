/*
 * Wraps one ExpOpRecordContainer scan record behind item-level getters and setters for a customs
 * scan item. Most properties read from and write to the record directly, and getRecord creates
 * that record on first use, so no accessor meets a null record. Display names, the remote weight
 * pair and a few flags live only on this object. Codes and names are returned through
 * stripToEmpty, numeric inputs arrive as strings and are parsed into Doubles, and the waybill
 * number also drives the item key through setKey. createBaseData zeroes the measurement fields and
 * stamps the operating org code from CommonConfig.
 */
package com.talnelin.coresystem.module.expcustoms.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpContainerItem;

import org.apache.commons.lang.StringUtils;

/**
 * Base customs scan item; most fields are views over an ExpOpRecordContainer, and name fields are
 * kept only on this object.
 */
public class ExpCustomsBaseItem extends ExpContainerItem<ExpOpRecordContainer> 
{ 
	private static final long serialVersionUID = 4517038826309515206L;
	/**
	 * Comma-separated list of three property names; itemContainerNo and itemIoType are the two
	 * that the setters below copy into local fields as well as into the record.
	 */
	public static final String DB4O_ITEM_KEY = "key,itemContainerNo,itemIoType"; 

	public ExpCustomsBaseItem() {
		super();
	}
	
	public ExpCustomsBaseItem(String deviceType) {
		super(deviceType);
	}
	
	@Override
	public void init(String deviceType)
	{
		// The record is created before super.init runs, so parent initialisation sees a record
		// even when none was set beforehand.
		if(getExpOpRecord() == null)
		{
			this.setExpOpRecord(new ExpOpRecordContainer());
		}
		
		super.init(deviceType);
	}
	
	/**
	 * The four name fields start as empty strings and are never written to the record; their
	 * getters strip whitespace and turn null into "".
	 */
	private String itemNumber = "";
	private String itemTimeTypeName = "";
	private String itemDeliveryTypeName = "";
	private String itemToPointName = "";
	public boolean isNeedVolume() {
		return needVolume;
	}

	public void setNeedVolume(boolean needVolume) {
		this.needVolume = needVolume;
	}

	private boolean needVolume;
	/**
	 * Last remote weight and the value it replaced; both start null and are independent of the
	 * record's weights.
	 */
	Double itemRemoteWeight = null;
	Double itemRemoteWeightOld;
	private String itemContainerNo;
	private String itemPreOrgName;
	private String itemToOrgName;
	private boolean itemInOutDiff = false;
	private boolean neeWeight;
	

	public boolean isNeeWeight() {
		return neeWeight;
	}

	public void setNeeWeight(boolean neeWeight) {
		this.neeWeight = neeWeight;
	}

	/**
	 * Written only by setItemIoType, while getItemIoType reads the record, so after setRecord
	 * swaps records this field can differ from the getter's result.
	 */
	String itemIoType = "";
		
	public String getItemIoType() {
		return this.getRecord().getIoType();
	}

	public void setItemIoType(String ioType) {
		this.getRecord().setIoType(ioType);
		this.itemIoType = ioType;
	}
	
	/**
	 * Reading the number also re-syncs the key: if the record's waybill number differs from the
	 * cached copy, the cache and key are updated before returning. A null waybill number differs
	 * from the initial "", so the key then becomes null.
	 */
	public String getItemNumber() {
		String id = this.getRecord().getWaybillNo();
		if(!StringUtils.equals(itemNumber, id)){
			itemNumber = id;
			setKey(itemNumber);
		}
		return id;
	}
	
	public void setItemNumber(String wayBillNumber) {
		this.getRecord().setWaybillNo(wayBillNumber);
		itemNumber = wayBillNumber;
		setKey(itemNumber);
	}
	
	
	public String getItemTimeTypeCode() {
		return StringUtils.stripToEmpty(this.getRecord().getEffectiveTypeCode());
	}
	
	public void setItemTimeTypeCode(String timeTypeCode) {
		this.getRecord().setEffectiveTypeCode(timeTypeCode);
	}
	
	public String getItemTimeTypeName() {
		return StringUtils.stripToEmpty(itemTimeTypeName);
	}
	
	public void setItemTimeTypeName(String itemTimeTypeName) {
		this.itemTimeTypeName = itemTimeTypeName;
	}

	
	public String getItemDeliveryTypeCode() {
		return StringUtils.stripToEmpty(this.getRecord().getExpressContentCode());
	}
	
	public void setItemDeliveryTypeCode(String deliveryTypeCode) {
		this.getRecord().setExpressContentCode(deliveryTypeCode);
	}
	
	public String getItemDeliveryTypeName() {
		return StringUtils.stripToEmpty(itemDeliveryTypeName);
	}
	
	public void setItemDeliveryTypeName(String deliveryType) {
		this.itemDeliveryTypeName = deliveryType;
	}
	

	public String getItemToPointID(){
		return StringUtils.stripToEmpty(this.getRecord().getDesOrgCode());	
	}
	public void setItemToPointID(String toPointID) {
		this.getRecord().setDesOrgCode(toPointID);
	}
	
	public String getItemToPointName(){			
		return StringUtils.stripToEmpty(itemToPointName);
	}
	public void setItemToPointName(String toPoint) {
		this.itemToPointName = toPoint;
	}
	
	
	public Double getItemWeight1() {
		return this.getRecord().getWeighWeight();
	}
	
	/**
	 * Empty or null input leaves the weighed weight unchanged; any other text must parse as a
	 * double or Double.valueOf throws NumberFormatException. The other weight and dimension
	 * setters follow the same pattern.
	 */
	public void setItemWeight1(String weight1) {
		if(!StringUtils.isEmpty(weight1)){
			this.getRecord().setWeighWeight(Double.valueOf(weight1));
		}
	}
	
	public Double getItemWeight2() {
		return this.getRecord().getInputWeight();
	}

	public void setItemWeight2(String weight2) {
		if(!StringUtils.isEmpty(weight2)){
			this.getRecord().setInputWeight(Double.valueOf(weight2));
		}
	}
	
	public Double getItemWeight3() {
		return this.getRecord().getVolumeWeight();
	}
	
	public void setItemWeight3(String weight3) {
		if(!StringUtils.isEmpty(weight3)){
			this.getRecord().setVolumeWeight(Double.valueOf(weight3));
		}
	}
	
	/**
	 * Returns the largest of the three weights, skipping nulls, or null if all three are null.
	 * Example: weighed 2.5, input null, volume 4.0 gives 4.0.
	 */
	public Double getItemMaxWeight(){
		Double max = null;	
		if (this.getItemWeight1() != null)
			 max = this.getItemWeight1();
		
		if (this.getItemWeight2() != null)
			max = max == null ? this.getItemWeight2() : Math.max(max.doubleValue(), this.getItemWeight2()
					.doubleValue());
		if (this.getItemWeight3() != null)
			max = max == null ? this.getItemWeight3() : Math.max(max.doubleValue(), this.getItemWeight3()
					.doubleValue());	
		return max;
	}
	
	/**
	 * Copies the maximum weight into the record's fee weight; when all three weights are null the
	 * fee weight is left as it was.
	 */
	public void setFeeWeight(){
		Double max = this.getItemMaxWeight();
		if(max != null)
			this.getRecord().setFeeWeight(max);
	}
	
	public Double getItemLength() {
		return this.getRecord().getPkgLength();
	}
	
	public void setItemLength(String length) {
		if(!StringUtils.isEmpty(length)){
			this.getRecord().setPkgLength(Double.valueOf(length));
		}
	}
	
	public Double getItemWidth() {
		return this.getRecord().getPkgWidth();
	}
	
	public void setItemWidth(String width) {
		if(!StringUtils.isEmpty(width)){
			this.getRecord().setPkgWidth(Double.valueOf(width));
		}
	}

	public Double getItemHeight() {
		return this.getRecord().getPkgHeight();
	}
	
	public void setItemHeight(String height) {
		if(!StringUtils.isEmpty(height)){
			this.getRecord().setPkgHeight(Double.valueOf(height));
		}
	}

	
	/**
	 * Like getItemNumber it refreshes the local copy from the record, but it does not touch the
	 * key.
	 */
	public String getItemContainerNo() {
		String id = this.getRecord().getContainerNo();
		if(!StringUtils.equals(itemContainerNo, id)){
			itemContainerNo = id;
		}
		return id;
	}

	public void setItemContainerNo(String containerNo) {
		this.getRecord().setContainerNo(containerNo);

		itemContainerNo = containerNo;
	}
	
	public Double getItemRemoteWeight() {
		return itemRemoteWeight;
	}

	/**
	 * Each call shifts the current value into the old slot: setting 1.2 then 1.5 leaves current
	 * 1.5 and old 1.2.
	 */
	public void setItemRemoteWeight(Double itemRemoteWeight) {
		this.itemRemoteWeightOld = this.itemRemoteWeight;
		this.itemRemoteWeight = itemRemoteWeight;
	}
	public Double getItemRemoteWeightOld() {
		return itemRemoteWeightOld;
	}

	public void setItemRemoteWeightOld(Double itemRemoteWeightOld) {
		this.itemRemoteWeightOld = itemRemoteWeightOld;
	}
	
	public String getItemPreOrgId(){
		return StringUtils.stripToEmpty(this.getRecord().getPreviousOrgCode());
	}
	
	public void setItemPreOrgId(String itemPreOrgId) {
		this.getRecord().setPreviousOrgCode(itemPreOrgId);
	}
	
	public String getItemPreOrgName(){
		return StringUtils.stripToEmpty(itemPreOrgName);
	}
	
	public void setItemPreOrgName(String itemPreOrgName) {
		this.itemPreOrgName = itemPreOrgName;
	}
	
	public String getItemToOrgId(){
		return StringUtils.stripToEmpty(this.getRecord().getNextOrgCode());

	}
	
	public void setItemToOrgId(String itemToOrgId) {
		this.getRecord().setNextOrgCode(itemToOrgId);
	}
	
	public String getItemToOrgName() {
		return StringUtils.stripToEmpty(itemToOrgName);
	}

	public void setItemToOrgName(String itemToOrgName) {
		this.itemToOrgName = itemToOrgName;
	}
	
	public String getItemFeeFlag(){
		return StringUtils.stripToEmpty(this.getRecord().getFeeFlag());
	}
	
	public void setItemFeeFlag(String feeFlag) {
		this.getRecord().setFeeFlag(feeFlag);
	}
	
	public boolean getItemInOutDiff(){
		return itemInOutDiff;
	}
	
	public void setItemInOutDiff(boolean diff) {
		this.itemInOutDiff = diff;
	}
		
	/**
	 * Lazily creates an empty record so every accessor here and in the subclasses can dereference
	 * the result.
	 */
	public ExpOpRecordContainer getRecord(){
		if(this.getExpOpRecord() == null){
			this.setExpOpRecord(new ExpOpRecordContainer());
		}
		return this.getExpOpRecord();
	}
		
	/**
	 * Replaces the record but not the cached itemNumber, itemContainerNo or itemIoType fields; the
	 * number and container getters resync on their next read.
	 */
	public void setRecord(ExpOpRecordContainer record){
		this.setExpOpRecord(record);
	}

	public String getExptype(){
		return StringUtils.stripToEmpty(this.getRecord().getExpType());
	}	
	
	public void setExptype(String exptype){
		this.getRecord().setExpType(exptype);
	}	

	public int getOpCode() {
		return this.getRecord().getOpCode();
	}
	
	public void setOpCode(int opCode)
	{
		this.getRecord().setOpCode(new Integer(opCode));
	}

	@Override
	protected void createBaseData()
	{
		super.createBaseData();
		// Zeroing the weights and package dimensions makes getItemMaxWeight and the dimension
		// getters return 0 rather than null for a fresh record.
		this.getRecord().setWeighWeight(new Double(0));
		this.getRecord().setInputWeight(new Double(0));
		this.getRecord().setPkgLength(new Double(0));
		this.getRecord().setPkgWidth(new Double(0));
		this.getRecord().setPkgHeight(new Double(0));
		this.getRecord().setVolumeWeight(new Double(0));
		this.getRecord().setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
	}
	
	/**
	 * Public entry point to the parent's addModifyInfo.
	 */
	public void updateModifyInfo()
	{
		super.addModifyInfo();
	}
}
