/*
 * Records one vehicle linked to a line frequency, with an operation type, time and version, as a
 * plain bean that extends no base class.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

public class FreqVehicle {

	private String id;
	private String lineFrequencyId;
	private String vehicleId;
	private String opType;
	/**
	 * Kept as a String, so no date parsing or format check happens here.
	 */
	private String opTime;
	/**
	 * A primitive long, so an unset version reads as 0, not null as on Line and LineFrequency.
	 */
	private long versionNo;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLineFrequencyId() {
		return lineFrequencyId;
	}
	public void setLineFrequencyId(String lineFrequencyId) {
		this.lineFrequencyId = lineFrequencyId;
	}
	public String getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
	public String getOpType() {
		return opType;
	}
	public void setOpType(String opType) {
		this.opType = opType;
	}
	public String getOpTime() {
		return opTime;
	}
	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}
	public long getVersionNo() {
		return versionNo;
	}
	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}
}
