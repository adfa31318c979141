/*
 * Records one vehicle's journey on a run: vehicle, driver, waybill and the run id as a plain
 * string, the delay flag and count, overtime, seal and transfer fees, whether the run was changed
 * and from which run, two encodings of status, operation id and times, and actual start and end
 * times. No constructor is declared and no field has an initializer, so every field, including the
 * Boolean flags, is null until set. Callers that unbox getOvertime or getChangeFrequency must
 * handle null. TrackRecord rows refer back to a track through their trackId string.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * 轨迹
 */
public class Track extends BaseEntity {

	private static final long serialVersionUID = -3318776380544521540L;
	private String vehicleId; // 车辆编号
	private String driverId;// 司机编号
	/**
	 * Run referenced by id only, not by a LineFrequency object, so a track carries no run details
	 * itself.
	 */
	private String lineFrequencyId;// 班次编号
	private String waybillNo;// 运单号
	private Boolean overtime; // 延时标志
	/**
	 * Short count, null rather than 0 before it is first set.
	 */
	private Short delayCount; // 延时次数
	private Boolean applyForDelay; // 是否要申请延时（0）申请延时、（1）取消延时
	private Double overtimeCost;// 超时费
	private Double sealCost;// 交回箱车封条费
	private Double transitFees;// 中转费
	private Boolean changeFrequency; // 是否改变班次（0：否）（1：是）
	/**
	 * Kept beside changeFrequency, but no code here ties them, so it may be set while
	 * changeFrequency is false or null.
	 */
	private String oldLineFrequencyId; // 原班次编号
	private Date createTime;// 创建时间
	/**
	 * status and opStatus describe the same state in two forms per their notes, yet each setter
	 * changes only its own field.
	 */
	private Short status;// 状态（0：发车）（1：到车）
	private String opStatus;// 状态（"00"：发车）（"02"：到车）
	private Long versionNo;// 版本号
	private String opid;// 操作号
	private Date opCreateTime; // 操作发生时间
	private String trackWorkId; // 到发车操作编号
	/**
	 * Date is mutable and the getters return the stored instance, so altering a returned date
	 * changes this track.
	 */
	private Date actualStartTime;// 发车实发时间
    private Date actualEndTime;//到车实发时间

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

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public Boolean getOvertime() {
		return overtime;
	}

	/**
	 * The parameter is named overTime but writes the overtime field.
	 */
	public void setOvertime(Boolean overTime) {
		this.overtime = overTime;
	}

	public Short getDelayCount() {
		return delayCount;
	}

	public void setDelayCount(Short delayCount) {
		this.delayCount = delayCount;
	}

	public Double getOvertimeCost() {
		return overtimeCost;
	}

	public void setOvertimeCost(Double overtimeCost) {
		this.overtimeCost = overtimeCost;
	}

	public Double getSealCost() {
		return sealCost;
	}

	public void setSealCost(Double sealCost) {
		this.sealCost = sealCost;
	}

	public Double getTransitFees() {
		return transitFees;
	}

	public void setTransitFees(Double transitFees) {
		this.transitFees = transitFees;
	}

	public Boolean getChangeFrequency() {
		return changeFrequency;
	}

	public void setChangeFrequency(Boolean changeFrequency) {
		this.changeFrequency = changeFrequency;
	}

	public String getOldLineFrequencyId() {
		return oldLineFrequencyId;
	}

	public void setOldLineFrequencyId(String oldLineFrequencyId) {
		this.oldLineFrequencyId = oldLineFrequencyId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public String getOpStatus() {
		return opStatus;
	}

	public void setOpStatus(String opStatus) {
		this.opStatus = opStatus;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getOpid() {
		return opid;
	}

	public void setOpid(String opid) {
		this.opid = opid;
	}

	public Date getOpCreateTime() {
		return opCreateTime;
	}

	public void setOpCreateTime(Date opCreateTime) {
		this.opCreateTime = opCreateTime;
	}

	public Boolean getApplyForDelay() {
		return applyForDelay;
	}

	public void setApplyForDelay(Boolean applyForDelay) {
		this.applyForDelay = applyForDelay;
	}

	public String getTrackWorkId() {
		return trackWorkId;
	}

	public void setTrackWorkId(String trackWorkId) {
		this.trackWorkId = trackWorkId;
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
