/*
 * Holds one packing entry made while loading a truck, on ExpContainerBaseItem. The codes for the
 * packing place, time-limit type, previous and next station and trip, and the count, weight and
 * packing time, are stored in the base record. The display names are kept only on this object.
 * String getters return "" for null and strip whitespace. The container number is kept equal to
 * the record's waybill number and the key.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 *  装车打包
 */
public class ExpTruckUploadPackItem extends ExpContainerBaseItem
{
	private static final long serialVersionUID = 24379699572121585L;
	private String containerNumber;

	private String upPackagePlaceName;
	private String packageTimeTypeName;
	private String lastOrgName;
	private String nextOrgName;

	private String frequencyName;

	public ExpTruckUploadPackItem() {

	}

	public ExpTruckUploadPackItem(final String deviceType) {
		super(deviceType);
	}


	/**
	 * Returns the record's waybill number, first updating the cached number and the key if it has
	 * changed.
	 */
	public String getContainerNumber() {
		final String id = this.getRecord().getWaybillNo();
		if(!StringUtils.equals(this.containerNumber, id)){
			this.containerNumber = id;
			this.setKey(this.containerNumber);
		}
		return id;
	}


	/**
	 * Writes the number to the cache, the record and the key in one step so they cannot diverge.
	 */
	public void setContainerNumber(final String packageNumber) {
		this.containerNumber = packageNumber;
		this.getRecord().setWaybillNo(packageNumber);
		this.setKey(packageNumber);
	}

	/**
	 * 上包地ID
	 * @return
	 */
	public String getUpPackagePlaceID() {
		// The packing place id shares the record's destination org code field, so setting either
		// name changes both.
		return StringUtils.stripToEmpty(this.getRecord().getDesOrgCode());
	}

	public void setUpPackagePlaceID(final String upPackagePlaceID) {
		this.getRecord().setDesOrgCode(upPackagePlaceID);
	}
	/**
	 * 上包地 
	 * @return
	 */
	public String getUpPackagePlaceName() {
		return StringUtils.stripToEmpty(this.upPackagePlaceName);
	}

	public void setUpPackagePlaceName(final String upPackagePlaceName) {
		this.upPackagePlaceName = upPackagePlaceName;
	}
	/**
	 * 包装时效类型
	 * @return
	 */
	public String getPackageTimeTypeID() {
		// The time-limit type id is stored as the record's effective type code.
		return StringUtils.stripToEmpty(this.getRecord().getEffectiveTypeCode());
	}

	public void setPackageTimeTypeID(final String packageTimeTypeID) {
		this.getRecord().setEffectiveTypeCode(packageTimeTypeID);;
	}
	/**
	 * 包装时效类型
	 * @return
	 */
	public String getPackageTimeTypeName() {
		return StringUtils.stripToEmpty(this.packageTimeTypeName);
	}

	public void setPackageTimeTypeName(final String packageTimeTypeName) {
		this.packageTimeTypeName = packageTimeTypeName;
	}

	/**
	 * 上一站ID
	 * @return
	 */
	public String getLastOrgID() {
		// The previous station id is stored as the record's previous org code.
		return StringUtils.stripToEmpty(this.getRecord().getPreviousOrgCode());
	}

	public void setLastOrgID(final String lastOrgID) {
		this.getRecord().setPreviousOrgCode(lastOrgID);
	}
	/**
	 * 上一站
	 * @return
	 */
	public String getLastOrgName() {
		return StringUtils.stripToEmpty(this.lastOrgName);
	}

	public void setLastOrgName(final String lastOrgName) {
		this.lastOrgName = lastOrgName;
	}
	/**
	 * 下一站ID
	 * @return
	 */
	public String getNextOrgID() {
		return StringUtils.stripToEmpty(this.getRecord().getNextOrgCode());
	}

	public void setNextOrgID(final String nextOrgID) {
		this.getRecord().setNextOrgCode(nextOrgID);
	}
	/**
	 * 下一站名称
	 * @return
	 */
	public String getNextOrgName() {
		return StringUtils.stripToEmpty(this.nextOrgName);
	}

	public void setNextOrgName(final String nextOrgName) {
		this.nextOrgName = nextOrgName;
	}

	/**
	 * 件数
	 * @return
	 */
	public String getCount() {
		// A null count reads as "0".
		final Integer count = this.getRecord().getPkgQty();
		if(count == null){

			return "0";

		}
		return count.toString();
	}


	/**
	 * Text that does not parse as an int, null included, stores 0: "5" stores 5, " 5" stores 0.
	 */
	public void setCount(final String count) {
		try {
			this.getRecord().setPkgQty(Integer.valueOf(count));
		} catch (final RuntimeException e) {
			this.getRecord().setPkgQty(new Integer(0));
		}
	}

	public Double getTotalWeight() {
		return this.getRecord().getWeighWeight();
	}

	/**
	 * Text that does not parse as a double, null included, stores 0.0.
	 */
	public void setTotalWeight(final String totalWeight) {
		try {
			this.getRecord().setWeighWeight(Double.valueOf(totalWeight));
		} catch (final RuntimeException e) {
			this.getRecord().setWeighWeight(new Double(0.0));
		}
	}



	/**
	 * 车次id
	 */
	public String getFrequencyId() {
		return StringUtils.stripToEmpty(this.getRecord().getFrequencyNo());
	}


	public void setFrequencyId(final String frequency) {
		this.getRecord().setFrequencyNo(frequency);
	}
	/**
	 * 车次名称
	 * @return
	 */
	public String getFrequencyName() {
		return StringUtils.stripToEmpty(this.frequencyName);
	}

	public void setFrequencyName(final String frequencyName) {
		this.frequencyName = frequencyName;
	}

	/**
	 * 打包时间
	 */
	public Date getCreateTime() {
		// The packing time is the record's create time, returned as stored and possibly null.
		return this.getRecord().getCreateTime();
	}


	public void setCreateTime(final Date createTime) {
		this.getRecord().setCreateTime(createTime);
	}
}
