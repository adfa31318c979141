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

	/**
	 * The record's modifyTime is shown as the arrive time; seal fields are stored on the shared
	 * record.
	 */
	private static final long serialVersionUID = 895722478094661256L;
	
	
	/**
	 * Held only on this item, so it is lost when only the record is stored.
	 */
	private String sealStatusName;   //对应封记状态名称
	
	public ExpTruckOpenItem() {}
	
	public ExpTruckOpenItem(String deviceType) {
		super(deviceType);
	}

	public String getLineNo() {
		return StringUtils.stripToEmpty(((ExpOpRecordTruck) getExpOpRecord()).getLineNo());
	}

	public String getArriveTime() {
		// The arrive time shown is the record's modifyTime, so any later modification moves it.
		Date d = ((ExpOpRecordTruck) getExpOpRecord()).getModifyTime(); 
		// Formats as "yyyy-MM-dd HH:mm:ss"; a null or blank result is read as "".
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
		// Stripped to "", unlike the closed and depart items, which return it raw.
		return StringUtils.stripToEmpty(((ExpOpRecordTruck) getExpOpRecord()).getSealBreakReason());
	}

	public void setSealBreakReason(String sealBreakReason) {
		((ExpOpRecordTruck) getExpOpRecord()).setSealBreakReason(sealBreakReason);
	}

	public Double getVolume() {
		// Returned unwrapped and may be null.
		return ((ExpOpRecordTruck) getExpOpRecord()).getVolume();
	}

	public void setVolume(Double volume) {
		((ExpOpRecordTruck) getExpOpRecord()).setVolume(volume);
	}

	public String getSealStatusName() {
		return StringUtils.stripToEmpty(sealStatusName);
	}

	public void setSealStatusName(String sealStatusName) {
		this.sealStatusName = sealStatusName;
	}
}
