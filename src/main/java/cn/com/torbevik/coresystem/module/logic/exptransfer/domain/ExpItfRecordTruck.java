/*
 * Carries one truck operation record, adding line, vehicle, driver, seal, volume and
 * next-organization fields to the shared operation record base. Instances are usually built
 * through valueOf. It reads each field it knows from an ExpOpRecordTruck through that class's
 * getters and writes it through this class's setters, base fields first and truck fields after.
 * The copy is a fixed list of getter and setter pairs, so a field added to either class is not
 * carried across until a matching line is added to valueOf.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

public class ExpItfRecordTruck extends AbstractExpOpRecord{

	/**
	 * Fixed serial version id; changing it makes instances serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 5653831413160642721L;

	/**
	 * Boxed Double, so it stays null when the source record has no volume instead of defaulting to
	 * 0.
	 */
	private Double volume;

	private String lineNo;
	private String vehiclePlateNo;
	private String driverNo;
	private String midGateSealNo;
	private String backGateSealNo;
	private String sealStatus;
	private String sealBreakReason;
	private String nextOrgCode;

	// Property accessors
	public String getLineNo() {
		return this.lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getVehiclePlateNo() {
		return this.vehiclePlateNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}

	public String getDriverNo() {
		return this.driverNo;
	}

	public void setDriverNo(String driverNo) {
		this.driverNo = driverNo;
	}

	public String getMidGateSealNo() {
		return this.midGateSealNo;
	}

	public void setMidGateSealNo(String midGateSealNo) {
		this.midGateSealNo = midGateSealNo;
	}

	public String getBackGateSealNo() {
		return this.backGateSealNo;
	}

	public void setBackGateSealNo(String backGateSealNo) {
		this.backGateSealNo = backGateSealNo;
	}

	public String getSealStatus() {
		return this.sealStatus;
	}

	public void setSealStatus(String sealStatus) {
		this.sealStatus = sealStatus;
	}

	public String getSealBreakReason() {
		return this.sealBreakReason;
	}

	public void setSealBreakReason(String sealBreakReason) {
		this.sealBreakReason = sealBreakReason;
	}

	public Double getVolume() {
		return this.volume;
	}

	public void setVolume(Double volume) {
		this.volume = volume;
	}

	public String getNextOrgCode() {
		return this.nextOrgCode;
	}

	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}

	/**
	 * 从ExpOpRecordTruck拷贝所有数据
	 * 
	 * @param recordOrig 源记录，为空时返回未填充的新对象
	 * @return 拷贝后的新记录
	 */
	public static ExpItfRecordTruck valueOf(ExpOpRecordTruck recordOrig) {
		// The new record is created before the null check, so a null source yields an empty record
		// with every field unset rather than a null return.
		ExpItfRecordTruck recordDest = new ExpItfRecordTruck();
		if (null != recordOrig) {
			// Inherited base fields are copied first; only the names listed here are carried, so a
			// base field not named in this list stays at its default on the copy.
			recordDest.setWaybillNo(recordOrig.getWaybillNo());
			recordDest.setExpType(recordOrig.getExpType());
			recordDest.setPkgQty(recordOrig.getPkgQty());
			recordDest.setFeeFlag(recordOrig.getFeeFlag());
			recordDest.setFeeAmt(recordOrig.getFeeAmt());
			recordDest.setOrgCode(recordOrig.getOrgCode());
			recordDest.setOpOrgType(recordOrig.getOpOrgType());
			recordDest.setFrequencyNo(recordOrig.getFrequencyNo());
			recordDest.setOpCode(recordOrig.getOpCode());
			recordDest.setAuxOpCode(recordOrig.getAuxOpCode());
			recordDest.setRouteCode(recordOrig.getRouteCode());
			recordDest.setAuxRouteCode(recordOrig.getAuxRouteCode());
			recordDest.setStatus(recordOrig.getStatus());
			recordDest.setTransferStatus(recordOrig.getTransferStatus());
			recordDest.setTraceStatus(recordOrig.getTraceStatus());
			recordDest.setUploadTime(recordOrig.getUploadTime());
			recordDest.setCreateTime(recordOrig.getCreateTime());
			recordDest.setCreateUserCode(recordOrig.getCreateUserCode());
			recordDest.setCreateUserName(recordOrig.getCreateUserName());
			recordDest.setCreateOrgCode(recordOrig.getCreateOrgCode());
			recordDest.setCreateTerminal(recordOrig.getCreateTerminal());
			recordDest.setDeviceType(recordOrig.getDeviceType());
			recordDest.setRemark(recordOrig.getRemark());
			recordDest.setRefId(recordOrig.getRefId());
			recordDest.setModifyTime(recordOrig.getModifyTime());
			recordDest.setModifyUserCode(recordOrig.getModifyUserCode());
			recordDest.setModifyUserName(recordOrig.getModifyUserName());
			recordDest.setModifyOrgCode(recordOrig.getModifyOrgCode());
			recordDest.setModifyTerminal(recordOrig.getModifyTerminal());
			// From here on the truck-specific fields are copied, ending with the next organization
			// code.
			recordDest.setVolume(recordOrig.getVolume());
			recordDest.setLineNo(recordOrig.getLineNo());
			recordDest.setVehiclePlateNo(recordOrig.getVehiclePlateNo());
			recordDest.setDriverNo(recordOrig.getDriverNo());
			recordDest.setMidGateSealNo(recordOrig.getMidGateSealNo());
			recordDest.setBackGateSealNo(recordOrig.getBackGateSealNo());
			recordDest.setSealStatus(recordOrig.getSealStatus());
			recordDest.setSealBreakReason(recordOrig.getSealBreakReason());
			recordDest.setNextOrgCode(recordOrig.getNextOrgCode());
		}
		return recordDest;
	}

}
