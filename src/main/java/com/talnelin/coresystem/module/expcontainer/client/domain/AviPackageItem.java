/*
 * Wraps the operation record reached through the inherited getRecord as a package item. Most
 * properties read or write one record field directly. Code getters pass the record value through
 * stripToEmpty, so a null or blank code comes back as "" and other values come back trimmed. The
 * name fields live only on this object and are never copied into the record, so they must be set
 * again after setRecord swaps the record. Several properties share a record field with a
 * base-class property, for example the up-package place ID and getItemToPointID both use the
 * destination org code.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import org.apache.commons.lang.StringUtils;

public class AviPackageItem extends ExpContainerBaseItem{ 

	private static final long serialVersionUID = 24379699572121585L;

	public AviPackageItem() {
		super();
	}
	
	public AviPackageItem(String deviceType) {
		super(deviceType);
	}
	
	private String containerNumber;
	
	private String upPackagePlaceName;
	private String packageTimeTypeName;
	private String lastOrgName;
	private String nextOrgName;
	private String frequencyName;
	
	
	/**
	 * Re-reads the waybill number on each call. When it differs from the cached value, for example
	 * after setRecord put in another record, the cache and the key are brought in line before the
	 * number is returned.
	 */
	public String getContainerNumber(){
		String id = this.getRecord().getWaybillNo();
		if(!StringUtils.equals(containerNumber, id)){
			containerNumber = id;
			setKey(containerNumber);
		}
		return id;
	}
	
	/**
	 * Writes the same value to the cache, the record's waybill number and the key, so all three
	 * agree without needing a later read.
	 */
	public void setContainerNumber(String packageNumber) {
		containerNumber = packageNumber;
		this.getRecord().setWaybillNo(packageNumber);
		setKey(packageNumber);
	}
	
	public String getUpPackagePlaceID(){
		return StringUtils.stripToEmpty(this.getRecord().getDesOrgCode());
	}
	
	public void setUpPackagePlaceID(String upPackagePlaceID) {
		this.getRecord().setDesOrgCode(upPackagePlaceID);
	}
	
	public String getUpPackagePlaceName(){
		return StringUtils.stripToEmpty(upPackagePlaceName);
	}
	
	public void setUpPackagePlaceName(String upPackagePlaceName) {
		this.upPackagePlaceName = upPackagePlaceName;
	}
	
	public String getPackageTimeTypeID(){
		return StringUtils.stripToEmpty(
				this.getRecord().getEffectiveTypeCode());
	}
	
	public void setPackageTimeTypeID(String packageTimeTypeID) {
		this.getRecord().setEffectiveTypeCode(packageTimeTypeID);
	}
	
	public String getPackageTimeTypeName(){
		return StringUtils.stripToEmpty(packageTimeTypeName);
	}
	
	public void setPackageTimeTypeName(String packageTimeTypeName) {
		this.packageTimeTypeName = packageTimeTypeName;
	}
	
	public String getLastOrgID(){
		return StringUtils.stripToEmpty(this.getRecord().getPreviousOrgCode());
	}
	
	public void setLastOrgID(String lastOrgID) {
		this.getRecord().setPreviousOrgCode(lastOrgID);
	}
	
	public String getLastOrgName(){
		return StringUtils.stripToEmpty(lastOrgName);
	}
	
	public void setLastOrgName(String lastOrgName) {
		this.lastOrgName = lastOrgName;
	}
	
	public String getNextOrgID(){
		return StringUtils.stripToEmpty(this.getRecord().getNextOrgCode());
	}
	
	public void setNextOrgID(String nextOrgID) {
		this.getRecord().setNextOrgCode(nextOrgID);
	}
	
	public String getNextOrgName(){
		return StringUtils.stripToEmpty(nextOrgName);
	}
	
	public void setNextOrgName(String nextOrgName) {
		this.nextOrgName = nextOrgName;
	}
	
	/**
	 * A missing quantity is shown as "0" rather than null.
	 */
	public String getCount(){
		Integer count = getRecord().getPkgQty();
		if (count == null)
			return "0";
		else
			return count.toString();
	}
	
	/**
	 * Any runtime failure while parsing stores 0 instead of throwing: null, "abc", or " 12" with
	 * spaces, since Integer.valueOf does not trim. Input of "12" stores 12.
	 */
	public void setCount(String count) {
		try
		{
			this.getRecord().setPkgQty(Integer.valueOf(count));
		}
		catch (RuntimeException re)
		{
			this.getRecord().setPkgQty(new Integer(0));
		}
	}
	
	/**
	 * Shares the record's weigh weight with getItemWeight1, so a change through either one is seen
	 * by both.
	 */
	public Double getTotalWeight(){
		return this.getRecord().getWeighWeight();
	}
	
	/**
	 * Unlike setItemWeight1, which skips empty input, this stores 0 for null or unparsable text.
	 * Double.valueOf trims, so " 3.5" stores 3.5.
	 */
	public void setTotalWeight(String totalWeight) {
		try
		{
			this.getRecord().setWeighWeight(Double.valueOf(totalWeight));
		}
		catch (RuntimeException re)
		{
			this.getRecord().setWeighWeight(new Double(0));
		}
	}
	
	public String getFrequencyId(){
		return StringUtils.stripToEmpty(this.getRecord().getFrequencyNo());
	}
	
	public void setFrequencyId(String frequency) {
		this.getRecord().setFrequencyNo(frequency);
	}
	
	public String getFrequencyName() {
		return StringUtils.stripToEmpty(frequencyName);
	}
	
	public void setFrequencyName(String frequencyName) {
		this.frequencyName = frequencyName;
	}

	/**
	 * Line number and line frequency number appear on this item type but not on ExpCageItem.
	 */
	public String getLineId(){
		return StringUtils.stripToEmpty(this.getRecord().getLineNo());
	}
	
	public void setLineId(String lineId) {
		this.getRecord().setLineNo(lineId);
	}
	
	public String getLineFrequencyId(){
		return StringUtils.stripToEmpty(this.getRecord().getLineFrequencyNo());
	}
	
	public void setLineFrequencyId(String frequency) {
		this.getRecord().setLineFrequencyNo(frequency);
	}
}
