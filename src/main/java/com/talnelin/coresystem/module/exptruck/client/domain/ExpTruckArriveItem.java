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

	/**
	 * Every field except sealStatusName lives on the shared ExpOpRecordTruck record, so these
	 * accessors assume init has created it.
	 */
	private static final long serialVersionUID = 8957224780946638704L;
	
	private String sealStatusName;    //封记状态名称
	
	public ExpTruckArriveItem() {}

	public ExpTruckArriveItem(String deviceType) {
		super(deviceType);
	}
	public String getLineNo() {
		// stripToEmpty turns a null or blank value into "" for display.
		return StringUtils.stripToEmpty(((ExpOpRecordTruck) getExpOpRecord()).getLineNo());
	}

	public String getArriveTime() {
		// The arrive time shown is the record's modifyTime, so any later modification moves it.
		Date d = ((ExpOpRecordTruck) getExpOpRecord()).getModifyTime(); 
		// Formats as "yyyy-MM-dd HH:mm:ss", for example 2000-01-02 03:04:05.
		return StringUtils.stripToEmpty(DateUtils.convert(d, "yyyy-MM-dd HH:mm:ss"));
	}

	public void setLineNo(String lineNo) {
		((ExpOpRecordTruck) getExpOpRecord()).setLineNo(lineNo);
	}

	public String getVehiclePlateNo() {
		return StringUtils.stripToEmpty(((ExpOpRecordTruck) getExpOpRecord()).getVehiclePlateNo());
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		((ExpOpRecordTruck) getExpOpRecord()).setVehiclePlateNo(vehiclePlateNo);
	}

	public String getDriverNo() {
		return StringUtils.stripToEmpty(((ExpOpRecordTruck) getExpOpRecord()).getDriverNo());
	}

	public void setDriverNo(String driverNo) {
		((ExpOpRecordTruck) getExpOpRecord()).setDriverNo(driverNo);
	}

	public String getMidGateSealNo() {
		return StringUtils.stripToEmpty(((ExpOpRecordTruck) getExpOpRecord()).getMidGateSealNo());
	}

	public void setMidGateSealNo(String midGateSealNo) {
		((ExpOpRecordTruck) getExpOpRecord()).setMidGateSealNo(midGateSealNo);
	}

	public String getBackGateSealNo() {
		return StringUtils.stripToEmpty(((ExpOpRecordTruck) getExpOpRecord()).getBackGateSealNo());
	}

	public void setBackGateSealNo(String backGateSealNo) {
		((ExpOpRecordTruck) getExpOpRecord()).setBackGateSealNo(backGateSealNo);
	}

	public String getSealStatus() {
		return StringUtils.stripToEmpty(((ExpOpRecordTruck) getExpOpRecord()).getSealStatus());
	}

	public void setSealStatus(String sealStatus) {
		((ExpOpRecordTruck) getExpOpRecord()).setSealStatus(sealStatus);
	}

	public String getSealBreakReason() {
		return StringUtils.stripToEmpty(((ExpOpRecordTruck) getExpOpRecord()).getSealBreakReason());
	}

	public void setSealBreakReason(String sealBreakReason) {
		((ExpOpRecordTruck) getExpOpRecord()).setSealBreakReason(sealBreakReason);
	}

	public Double getVolume() {
		// Returned unwrapped and may be null, unlike the string getters.
		return ((ExpOpRecordTruck) getExpOpRecord()).getVolume();
	}

	public void setVolume(Double volume) {
		((ExpOpRecordTruck) getExpOpRecord()).setVolume(volume);
	}

	public String getSealStatusName() {
		// Held only on this item, not on the record, so a stored or reloaded record has no copy of
		// it.
		return StringUtils.stripToEmpty(sealStatusName);
	}

	public void setSealStatusName(String sealStatusName) {
		this.sealStatusName = sealStatusName;
	}
}
