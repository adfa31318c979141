/*
 * Exposes an unsealing-type truck operation as flat, display-ready properties over its
 * ExpOpRecordTruck. Accessors forward to the attached record, and every text getter uses
 * stripToEmpty, so null becomes "" and whitespace is trimmed. The arrival time is the record's
 * modifyTime formatted as text. The seal status name is the only value kept on the item rather
 * than the record.
 */
package com.talnelin.coresystem.module.exptruck.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p>Title: 启封操作item</p>
 * Description: 启封操作item
 *
 */
public class ExpTruckOpenItem extends ExpTruckBaseItem {

	private static final long serialVersionUID = 895722478094661256L;
	
	
	private String sealStatusName;   //对应封记状态名称
	
	public ExpTruckOpenItem() {}
	
	public ExpTruckOpenItem(String deviceType) {
		super(deviceType);
	}

	/**
	 * This uses getExpOpRecord, which does not create a record, so a record must already exist, as
	 * provided by init or getRecord.
	 */
	public String getLineNo() {
		// For example, a stored line number of " 12 " is returned as "12".
		return StringUtils.stripToEmpty(getExpOpRecord().getLineNo());
	}

	/**
	 * The time is derived on each call from the record's modifyTime in yyyy-MM-dd HH:mm:ss form,
	 * so it follows later updates to that field.
	 */
	public String getArriveTime() {
		Date d = getExpOpRecord().getModifyTime(); 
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

	/**
	 * The seal break reason is also passed through stripToEmpty here, so a null reason reads as
	 * "".
	 */
	public String getSealBreakReason() {
		return StringUtils.stripToEmpty(getExpOpRecord().getSealBreakReason());
	}

	public void setSealBreakReason(String sealBreakReason) {
		getExpOpRecord().setSealBreakReason(sealBreakReason);
	}

	/**
	 * The volume is returned as stored, so it may be null.
	 */
	public Double getVolume() {
		return getExpOpRecord().getVolume();
	}

	public void setVolume(Double volume) {
		getExpOpRecord().setVolume(volume);
	}

	/**
	 * The status name lives only on this item, next to the status code stored in the record, and
	 * the two are set independently; null reads back as "".
	 */
	public String getSealStatusName() {
		return StringUtils.stripToEmpty(sealStatusName);
	}

	public void setSealStatusName(String sealStatusName) {
		this.sealStatusName = sealStatusName;
	}
}
