/*
 * Exposes a truck operation with seal, vehicle and routing details as flat properties over its
 * ExpOpRecordTruck. Accessors forward to the attached record. Most text getters pass values
 * through stripToEmpty, but getSealBreakReason, getOtFlag and getNextOrgCode return the stored
 * value unchanged, which may be null. The departure time is the record's modifyTime formatted as
 * text, and the frequency id is stored as the record's frequencyNo. Only the driver name is kept
 * on the item itself.
 */
package com.talnelin.coresystem.module.exptruck.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p>Title: 封车操作item</p>
 * Description: 封车操作item
 *
 */
public class ExpTruckClosedItem extends ExpTruckBaseItem {

	private static final long serialVersionUID = -3428168838708131141L;
	
	private String driverName;
	
	public ExpTruckClosedItem() {}

	public ExpTruckClosedItem(String deviceType) {
		super(deviceType);
	}

	/**
	 * Like most accessors here, this uses getExpOpRecord, which does not create a record, so one
	 * must already be attached.
	 */
	public String getLineNo() {
		return StringUtils.stripToEmpty(getExpOpRecord().getLineNo());
	}

	/**
	 * The departure time is the record's modifyTime formatted as yyyy-MM-dd HH:mm:ss, so it
	 * changes whenever the modify time is updated.
	 */
	public String getDepartTime() {
		Date d = getExpOpRecord().getModifyTime();
		return StringUtils.stripToEmpty(DateUtils.convert(d, "yyyy-MM-dd HH:mm:ss"));
	}

	/**
	 * Goes through getRecord, which creates an empty record when none is attached, so this getter
	 * works even before init.
	 */
	public String getFrequencyId() {
		return StringUtils.stripToEmpty(getRecord().getFrequencyNo());
	}

	/**
	 * The item calls this value a frequency id, but it is stored in the record's frequencyNo.
	 */
	public void setFrequencyId(String frequency) {
		getRecord().setFrequencyNo(frequency);
	}

	public void setLineNo(String lineNo) {
		getExpOpRecord().setLineNo(lineNo);
	}

	public String getVehiclePlateNo() {
		return StringUtils.stripToEmpty(getExpOpRecord().getVehiclePlateNo());
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		getExpOpRecord().setVehiclePlateNo(vehiclePlateNo);
	}
	
	public String getMidGateSealNo() {
		return StringUtils.stripToEmpty(getExpOpRecord().getMidGateSealNo());
	}

	public void setMidGateSealNo(String midGateSealNo) {
		getExpOpRecord().setMidGateSealNo(midGateSealNo);
	}

	public String getBackGateSealNo() {
		return StringUtils.stripToEmpty(getExpOpRecord().getBackGateSealNo());
	}

	public void setBackGateSealNo(String backGateSealNo) {
		getExpOpRecord().setBackGateSealNo(backGateSealNo);
	}

	public String getSealStatus() {
		return StringUtils.stripToEmpty(getExpOpRecord().getSealStatus());
	}

	public void setSealStatus(String sealStatus) {
		getExpOpRecord().setSealStatus(sealStatus);
	}

	/**
	 * This value is not passed through stripToEmpty, so it can be null or contain surrounding
	 * whitespace, unlike the seal numbers and seal status.
	 */
	public String getSealBreakReason() {
		return getExpOpRecord().getSealBreakReason();
	}

	public void setSealBreakReason(String sealBreakReason) {
		getExpOpRecord().setSealBreakReason(sealBreakReason);
	}

	public Double getVolume() {
		return getExpOpRecord().getVolume();
	}

	public void setVolume(Double volume) {
		getExpOpRecord().setVolume(volume);
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	/**
	 * This value is returned raw, so callers must handle null themselves.
	 */
	public String getOtFlag() {
		return getExpOpRecord().getOtFlag();
	}

	public void setOtFlag(String otFlag) {
		getExpOpRecord().setOtFlag(otFlag);
	}
	public void setNextOrgCode(String nextOrgCode) {
		getExpOpRecord().setNextOrgCode(nextOrgCode);
	}

	/**
	 * This value is returned raw, without conversion to "".
	 */
	public String getNextOrgCode() {
		return getExpOpRecord().getNextOrgCode();
	}
}
