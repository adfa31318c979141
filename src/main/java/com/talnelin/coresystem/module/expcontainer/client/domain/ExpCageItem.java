/*
 * Presents the base item's record as a cage item. It has the same container number, org,
 * time-type, count, weight and frequency properties as AviPackageItem, but no line fields. Code
 * getters return trimmed text, or "" for null, through stripToEmpty. The separate name fields stay
 * on this object only and are not saved into the record. The container number is cached and copied
 * into the item key whenever it is set, or when a read finds that it changed.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import org.apache.commons.lang.StringUtils;

public class ExpCageItem extends ExpContainerBaseItem {
	private static final long serialVersionUID = 6174182784434959826L;

	public ExpCageItem() {
        super();
    }
    
	public ExpCageItem(String deviceType) {
        super(deviceType);
    }
	
	private String containerNumber;
	
	private String upPackagePlaceName;
	private String packageTimeTypeName;
	private String lastOrgName;
	private String nextOrgName;
	private String frequencyName;
	
	
	   
	
	/**
	 * Compares the cached number with the record's waybill number, so a record replaced via
	 * setRecord still yields a matching key. With cache "A" and record "B", both the cache and the
	 * key become "B".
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
	 * Keeps the cache, the record and the key in step in a single call.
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
	
	/**
	 * Reads the same effective type code as the base getItemTimeTypeCode.
	 */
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
	
	public String getCount(){
		Integer count = getRecord().getPkgQty();
		if (count == null)
			return "0";
		else
			return count.toString();
	}
	
	/**
	 * Null or non-numeric text falls back to 0 instead of propagating the exception. Input of "7"
	 * stores 7.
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
	
	public Double getTotalWeight(){
		return this.getRecord().getWeighWeight();
	}
	
	/**
	 * Any parse failure, including null input, stores zero, so every call writes some value to the
	 * weigh weight.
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

}
