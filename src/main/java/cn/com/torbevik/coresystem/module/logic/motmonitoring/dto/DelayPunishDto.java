/*
 * Holds one delay report or overtime fine record for a waybill, with creator and approver details,
 * fees, flags and a status code, and computes two values on read. getRunningDelayTime counts whole
 * days from punishApplyDate to the current clock. getLevel compares that count with alarmDays and
 * raises the level to 5 while status matches the handling status. getStatusDesc turns the status
 * code into text through DelayPunishStatus on every call. Because these results depend on when
 * they are read, two reads of the same object can differ.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.common.DelayPunishStatus;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.math.NumberUtils;

public class DelayPunishDto  {
	private String lineName;
	private String isAirTruck;
	private String id;
	/** 线路轨迹id */
    private String trackId;
    /** 运单号 */
    private String waybillNo;

    /** 车牌号 */
    private String vehiclePlateNo;

    /** 延误报备或超时罚款申请日期 */
    private Date punishApplyDate;

    /** 延误报备： 延误原因或超时罚款申请理由 */
    private String delayReason;
    
    /** 是否申请延误报备 */
    private Boolean applyForDelay;

    /** 延误时间 */
    private Integer delayTime;
    
    /** 监控预警天数 */
    private String alarmDays;

    /** 延误罚款金额 */
    private Double delayPunishFee;

    /** 延误次数或超时罚款连续次数 */
    private Short delayCount;

    /** 异常值 */
    private String exceptionValue;

    /** 延误时间申述内容 */
    private String appealContent;

    /** 处罚建议 */
    private String punishSuggestion;

    /** 是否需要处罚 */
    private Boolean needPunish;

    /** 是否有执勤记录，驾驶日志证明在线 */
    private Boolean haveDutyRecord;

    /** 最终罚款金额 */
    private Double finalPunishFee;

    /** 创建人姓名 */
    private String creatorName;

    /** 创建人工号 */
    private String creatorCode;

    /** 创建日期 */
    private Date createTime;

    /** 创建人机构名称 */
    private String creatorOrgName;

    /** 创建人机构编码 */
    private String creatorOrgCode;

    /** 审核人姓名 */
    private String approverName;

    /** 审核人工号 */
    private String approverCode;

    /** 审核日期 */
    private Date approveTime;

    /** 处罚说明 */
    private String punishExplanation;

    /** 延误报备或超时罚款状态 */
    private Short status;

    //运单处理状态
    private Short handleStatus = 1;

    private String statusDesc;

    /**
     * Starts at 0 and is changed only by getLevel, which sets it to 5, or by setLevel; getLevel
     * never lowers it.
     */
    private int level = 0;
   
    public String getIsAirTruck() {
        return isAirTruck;
    }

    public void setIsAirTruck(String isAirTruck) {
        this.isAirTruck = isAirTruck;
    }

    /**
     * Boolean rather than boolean, so null means not set, and callers must handle null before
     * unboxing it.
     */
    public Boolean getApplyForDelay() {
        return applyForDelay;
    }

    public void setApplyForDelay(Boolean applyForDelay) {
        this.applyForDelay = applyForDelay;
    }
    public String getAlarmDays() {
         return alarmDays;
     }

     public void setAlarmDays(String alarmDays) {
         this.alarmDays = alarmDays;
     }

    /**
     * Builds a fresh Calendar on each call and uses only its millisecond instant, so time zone
     * plays no part and the result follows the system clock.
     */
    private Date whenData (){
        Calendar calender = Calendar.getInstance();//获取当前时间
        return calender.getTime();
    }
    
    /**
     * Subtracts the apply date's epoch milliseconds from now and divides by 86,400,000, truncating
     * toward zero. An apply date 36 hours ago gives 1, 23 hours ago gives 0, and 36 hours in the
     * future gives -1. Returns 0 when no apply date is set.
     */
    public long getRunningDelayTime() {
    	long result = 0L;
        if(this.getPunishApplyDate()!=null){
        	result = (whenData().getTime()-this.getPunishApplyDate().getTime())/(24*60*60*1000);
    	}
    	return result;
    }
    
    /**
     * Raises level to 5 when the running delay in days has reached alarmDays and status equals
     * handleStatus, which starts at 1 and is never changed in this class. Example: alarmDays "3",
     * apply date 4 days ago and status 1 give 4 >= 3 plus a match, so the result is 5. The 5 is
     * written into the field, so later calls keep returning 5 even after status changes, until
     * setLevel replaces it. Otherwise the stored level is returned, 0 by default.
     */
    public int getLevel(){
        // An alarmDays that is null or not numeric never raises the level. equals compares Short to
        // Short, so status must be a Short with the same value; a null status never matches.
        if(this.getRunningDelayTime() >= NumberUtils.toInt(this.getAlarmDays(), Integer.MAX_VALUE) && this.handleStatus.equals(this.getStatus())){
            level = 5;
        }
        return level;
    }
    
    /**
     * Overwrites the stored level, but the next getLevel call still replaces it with 5 if the
     * alarm condition holds.
     */
    public void setLevel(int level){
        this.level = level;
    }
   

    /**
     * Derives the description from status through DelayPunishStatus each time it is read, so the
     * value passed to setStatusDesc does not affect what this returns.
     */
    public String getStatusDesc() {
        return DelayPunishStatus.getDesc(status);
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getExceptionValue() {
        return exceptionValue;
    }

    public void setExceptionValue(String exceptionValue) {
        this.exceptionValue = exceptionValue;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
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

    /**
     * Returns the stored Date reference itself, so changes made through it shift the result of
     * getRunningDelayTime.
     */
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

    public Integer getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(Integer delayTime) {
        this.delayTime = delayTime;
    }

    public Double getDelayPunishFee() {
        return delayPunishFee;
    }

    public void setDelayPunishFee(Double delayPunishFee) {
        this.delayPunishFee = delayPunishFee;
    }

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

    public Boolean getNeedPunish() {
        return needPunish;
    }

    public void setNeedPunish(Boolean needPunish) {
        this.needPunish = needPunish;
    }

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

    public Short getStatus() {
        return status;
    }

    /**
     * Status feeds both getStatusDesc and getLevel, so changing it changes both derived values on
     * their next read.
     */
    public void setStatus(Short status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
