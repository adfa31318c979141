/*
 * Carries a short Serializable view of one track: its own id, the ids of its vehicle, driver and
 * line frequency, a status code and the actual start and end times, each read or assigned as is.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import java.util.Date;

/**
 * Short view of a track: vehicle, driver, frequency, status and actual times.
 */
public class SimpleTrackDto implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Related records are held as id strings only.
	 */
	private String vehicleId;
	private String driverId;
	private String lineFrequencyId;
	/**
	 * Boxed Short, so an unset status stays null.
	 */
	private Short status;
	/**
	 * Both times keep the caller's Date references; nothing checks that the end follows the start.
	 */
	private Date actualStartTime;
	private Date actualEndTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String getLineFrequencyId() {
		return lineFrequencyId;
	}

	public void setLineFrequencyId(String lineFrequencyId) {
		this.lineFrequencyId = lineFrequencyId;
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public Date getActualStartTime() {
		return actualStartTime;
	}

	public void setActualStartTime(Date actualStartTime) {
		this.actualStartTime = actualStartTime;
	}

	public Date getActualEndTime() {
		return actualEndTime;
	}

	public void setActualEndTime(Date actualEndTime) {
		this.actualEndTime = actualEndTime;
	}

}
