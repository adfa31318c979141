/*
 * Exposes an arrival-type truck operation as flat, display-ready properties over its
 * ExpOpRecordTruck. Almost every accessor forwards to the attached record. Text getters pass
 * values through stripToEmpty, so callers get "" instead of null and no surrounding whitespace.
 * The arrival time is not a field of its own: it is the record's modifyTime formatted as text.
 * Only the seal status name is held on the item itself.
 */
package com.talnelin.coresystem.module.exptruck.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p>Title: 到件操作item</p>
 * Description: 到件操作item
 *
 */
public class ExpTruckArriveItem extends ExpTruckBaseItem {

	private static final long serialVersionUID = 8957224780946638704L;
	
	private String sealStatusName;    //封记状态名称
	
	public ExpTruckArriveItem() {}

	public ExpTruckArriveItem(String deviceType) {
		super(deviceType);
	}
	/**
	 * Reads through getExpOpRecord rather than the lazily creating getRecord, so a record must
	 * already be attached, for example by init or getRecord.
	 */
	public String getLineNo() {
		// stripToEmpty trims and maps null to "": "  L01 " becomes "L01", and null becomes "".
		return StringUtils.stripToEmpty(getExpOpRecord().getLineNo());
	}

	public String getArriveTime() {
		// The value comes from modifyTime, so any later change to the record's modify time also
		// changes the arrival time shown here.
		Date d = getExpOpRecord().getModifyTime(); 
		// The pattern gives four-digit year, month, day, then 24-hour hours, minutes and seconds.
		return StringUtils.stripToEmpty(DateUtils.convert(d, "yyyy-MM-dd HH:mm:ss"));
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

	public String getDriverNo() {
		return StringUtils.stripToEmpty(getExpOpRecord().getDriverNo());
	}

	public void setDriverNo(String driverNo) {
		getExpOpRecord().setDriverNo(driverNo);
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

	public String getSealBreakReason() {
		return StringUtils.stripToEmpty(getExpOpRecord().getSealBreakReason());
	}

	public void setSealBreakReason(String sealBreakReason) {
		getExpOpRecord().setSealBreakReason(sealBreakReason);
	}

	/**
	 * A Double is returned as stored, without the null-to-empty handling that the text getters
	 * have.
	 */
	public Double getVolume() {
		return getExpOpRecord().getVolume();
	}

	public void setVolume(Double volume) {
		getExpOpRecord().setVolume(volume);
	}

	/**
	 * The name is stored on this item rather than on the record, so it is not part of the
	 * ExpOpRecordTruck data; a null name reads back as "".
	 */
	public String getSealStatusName() {
		return StringUtils.stripToEmpty(sealStatusName);
	}

	public void setSealStatusName(String sealStatusName) {
		this.sealStatusName = sealStatusName;
	}
}
