/*
 * Carries one delay penalty case for a waybill and vehicle: the track where the delay starts, the
 * delay length, the system fee and count, the appeal and suggestion, the final fee and decision,
 * who created and who approved it, and the line, endpoints and frequency it ran on. Every member
 * is a private field behind a plain getter and setter, so the object only holds values and never
 * computes or validates them.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

public class DelayPunish extends BaseEntity{

	private static final long serialVersionUID = -2854149864181788118L;
	
	/**
	 * 超时开始轨迹
	 */
	private String trackId;
	
	private String waybillNo;
	/**
	 * 车牌号
	 */
	private String vehiclePlateNo;
	/**
	 * 申请日期
	 */
	private Date punishApplyDate;
	/**
	 * 延误原因
	 */
	private String delayReason;
	/**
	 * 延误时长（分钟）
	 */
	private Integer delayTime;
	/**
	 * 系统罚款额
	 */
	private Double delayPunishFee;
	/**
	 * 延误累计次数
	 */
	private Short delayCount;
	/**
	 * 申述内容
	 */
	private String appealContent;
	/**
	 * 处罚建议
	 */
	private String punishSuggestion;
	/**
	 * 是否需要责任人承担罚款
	 */
	private Boolean needPunish;
	/**
	 * 是否有责任人（true：有，false：无）
	 */
	private Boolean haveDutyRecord;
	/**
	 * 最终罚款额
	 */
	private Double finalPunishFee;
	/**
	 * 创建人名称
	 */
	private String creatorName;
	/**
	 * 创建人工号
	 */
	private String creatorCode;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 责任人部门名称
	 */
	private String creatorOrgName;
	/**
	 * 责任人部门编码
	 */
	private String creatorOrgCode;
	/**
	 * 审批人名称
	 */
	private String approverName;
	/**
	 * 审批人工号
	 */
	private String approverCode;
	/**
	 * 审批时间
	 */
	private Date approveTime;
	/**
	 * 处罚说明
	 */
	private String punishExplanation;
	/**
	 * 状态（等待判定，确认罚款，免罚款）
	 */
	private Short status;
	/**
	 * 线路ID
	 */
	private String lineId;
	/**
	 * 线路名称
	 */
	private String lineName;
	/**
	 * 起点名称
	 */
	private String startOrgName;
	/**
	 * 终点名称
	 */
	private String endOrgName;
	/**
	 * 班次
	 */
	private String lineFrequencyNo;
	
	/**
	 * Kept as a String, unlike the Boolean flags needPunish and haveDutyRecord, so callers compare
	 * its text; it reads as null until set.
	 */
	private String isAirTruck;
	
	
	public String getIsAirTruck() {
		return isAirTruck;
	}

	public void setIsAirTruck(String isAirTruck) {
		this.isAirTruck = isAirTruck;
	}

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}

	public Date getPunishApplyDate() {
		return punishApplyDate;
	}

	public void setPunishApplyDate(Date punishApplyDate) {
		this.punishApplyDate = punishApplyDate;
	}

	public String getDelayReason() {
		return delayReason;
	}

	public void setDelayReason(String delayReason) {
		this.delayReason = delayReason;
	}

	/**
	 * Boxed Integer, so it is null when never set, and arithmetic on it needs a null check before
	 * unboxing.
	 */
	public Integer getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(Integer delayTime) {
		this.delayTime = delayTime;
	}

	/**
	 * The system fee is independent of finalPunishFee, so a case can carry both amounts at once,
	 * for example 200.0 computed and 0.0 final.
	 */
	public Double getDelayPunishFee() {
		return delayPunishFee;
	}

	public void setDelayPunishFee(Double delayPunishFee) {
		this.delayPunishFee = delayPunishFee;
	}

	/**
	 * A Short count holds at most 32767, so larger totals cannot be stored in this field.
	 */
	public Short getDelayCount() {
		return delayCount;
	}

	public void setDelayCount(Short delayCount) {
		this.delayCount = delayCount;
	}

	public String getAppealContent() {
		return appealContent;
	}

	public void setAppealContent(String appealContent) {
		this.appealContent = appealContent;
	}

	public String getPunishSuggestion() {
		return punishSuggestion;
	}

	public void setPunishSuggestion(String punishSuggestion) {
		this.punishSuggestion = punishSuggestion;
	}

	/**
	 * Wrapper Boolean with three states, true, false or null when unset; Boolean.TRUE.equals
	 * avoids a NullPointerException from unboxing.
	 */
	public Boolean getNeedPunish() {
		return needPunish;
	}

	public void setNeedPunish(Boolean needPunish) {
		this.needPunish = needPunish;
	}

	/**
	 * Also three-state, like needPunish, so test it the same way.
	 */
	public Boolean getHaveDutyRecord() {
		return haveDutyRecord;
	}

	public void setHaveDutyRecord(Boolean haveDutyRecord) {
		this.haveDutyRecord = haveDutyRecord;
	}

	public Double getFinalPunishFee() {
		return finalPunishFee;
	}

	public void setFinalPunishFee(Double finalPunishFee) {
		this.finalPunishFee = finalPunishFee;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorCode() {
		return creatorCode;
	}

	public void setCreatorCode(String creatorCode) {
		this.creatorCode = creatorCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Stores the Date reference as passed, so later changes to that Date object show through this
	 * entity.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreatorOrgName() {
		return creatorOrgName;
	}

	public void setCreatorOrgName(String creatorOrgName) {
		this.creatorOrgName = creatorOrgName;
	}

	public String getCreatorOrgCode() {
		return creatorOrgCode;
	}

	public void setCreatorOrgCode(String creatorOrgCode) {
		this.creatorOrgCode = creatorOrgCode;
	}

	public String getApproverName() {
		return approverName;
	}

	public void setApproverName(String approverName) {
		this.approverName = approverName;
	}

	public String getApproverCode() {
		return approverCode;
	}

	public void setApproverCode(String approverCode) {
		this.approverCode = approverCode;
	}

	public Date getApproveTime() {
		return approveTime;
	}

	public void setApproveTime(Date approveTime) {
		this.approveTime = approveTime;
	}

	public String getPunishExplanation() {
		return punishExplanation;
	}

	public void setPunishExplanation(String punishExplanation) {
		this.punishExplanation = punishExplanation;
	}

	/**
	 * A bare Short code: this class maps no number to the states in the field note and accepts any
	 * value.
	 */
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	/**
	 * Line id, name, endpoints and frequency number are copied strings, not a reference to a Line
	 * object, so they do not follow later edits to that line.
	 */
	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getStartOrgName() {
		return startOrgName;
	}

	public void setStartOrgName(String startOrgName) {
		this.startOrgName = startOrgName;
	}

	public String getEndOrgName() {
		return endOrgName;
	}

	public void setEndOrgName(String endOrgName) {
		this.endOrgName = endOrgName;
	}

	public String getLineFrequencyNo() {
		return lineFrequencyNo;
	}

	public void setLineFrequencyNo(String lineFrequencyNo) {
		this.lineFrequencyNo = lineFrequencyNo;
	}
}
