/*
 * Models one scheduled frequency of a line: name, number, shift, times, day span, travel time,
 * average speed, validity dates, status and version, plus a list of detail entries. It can refer
 * to its line in two ways, through the line object and through copied lineId and lineNo strings,
 * and nothing here keeps them in step. The no-argument constructor keeps an empty detail list. The
 * full constructor sets both the line and the list to null.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LineFrequency extends BaseEntity implements ISynchronize {

    private static final long serialVersionUID = 2053769451283541215L;

    /**
     * 关联线路
     */
    private Line line;

    /**
     * 班次名称
     */
    private String lineFrequencyName;

    /**
     * 班次编号
     */
    private String lineFrequencyNo;

    /**
     * 班次类型 AM,PM
     */
    private String shift;
    
    /**
     * 班次类型 1-一级,2-二级
     */
    private String transType;

    /**
     * 发车时间
     */
    private String startTime;

    /**
     * 到达时间
     */
    private String endTime;

    /**
     * 跨天数
     */
    private Short daySpan;

    /**
     * 全程时效
     */
    private Integer takeTime;

    /**
     * 平均速度
     */
    private Double averageSpeed;

    /**
     * 备注
     */
    private String remark;

    /**
     * 开始生效时间
     */
    private Date startDate;

    /**
     * 结束生效时间
     */
    private Date endDate;

    /**
     * 运输班次状态
     */
    private String status;

    /**
     * 乐观锁
     */
    private Long versionNo;

    /**
     * 关联班次周期(节假日)
     */
    private List<LineFrequencyDetail> lineFrequencyDetails = new ArrayList<LineFrequencyDetail>(0);
    
    /**
     * lineId and lineNo are plain copies set by the full constructor or their setters. They are
     * not read from line, so they stay as given even after setLine.
     */
    private String lineId;
    
    private String lineNo;
    
    /**
     * An Integer stored next to the String status; no method converts between them, so each must
     * be set on its own.
     */
    private Integer statusInt;

    /**
     * Keeps the empty ArrayList from the field initialiser, so details can be added at once.
     */
    public LineFrequency(){
    }

    /**
     * Copies sixteen values in parameter order; transType and statusInt are not parameters and
     * stay null. Many neighbouring parameters are Strings, so swapping, say, startTime and endTime
     * compiles without error.
     */
    public LineFrequency(String id, String lineId, String lineNo, String lineFrequencyName, String lineFrequencyNo,
            String shift, String startTime, String endTime, Short daySpan, Integer takeTime, Double averageSpeed,
            String remark, Date startDate, Date endDate, String status, Long versionNo) {
    	this.id = id;
    	this.lineId = lineId;
    	this.lineNo = lineNo;
        this.lineFrequencyName = lineFrequencyName;
        this.lineFrequencyNo = lineFrequencyNo;
        this.shift = shift;
        this.startTime = startTime;
        this.endTime = endTime;
        this.daySpan = daySpan;
        this.takeTime = takeTime;
        this.averageSpeed = averageSpeed;
        this.remark = remark;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.versionNo = versionNo;
        // Clears the line link and overrides the detail list initialiser, so
        // getLineFrequencyDetails() returns null on objects built here.
        this.line = null;
        this.lineFrequencyDetails = null;
    }

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public String getLineFrequencyName() {
        return lineFrequencyName;
    }

    public void setLineFrequencyName(String lineFrequencyName) {
        this.lineFrequencyName = lineFrequencyName;
    }

    public String getLineFrequencyNo() {
        return lineFrequencyNo;
    }

    public void setLineFrequencyNo(String lineFrequencyNo) {
        this.lineFrequencyNo = lineFrequencyNo;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public Double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(Double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    /**
     * Departure and arrival times are Strings with no format check, and daySpan and takeTime are
     * never derived from them here.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Short getDaySpan() {
        return daySpan;
    }

    public void setDaySpan(Short daySpan) {
        this.daySpan = daySpan;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the live list, or null after the full constructor; as a List it keeps order and
     * duplicates, unlike the sets on Line.
     */
    public List<LineFrequencyDetail> getLineFrequencyDetails() {
        return lineFrequencyDetails;
    }

    public void setLineFrequencyDetails(List<LineFrequencyDetail> lineFrequencyDetails) {
        this.lineFrequencyDetails = lineFrequencyDetails;
    }
    
	public void setTakeTime(Integer takeTime) {
		this.takeTime = takeTime;
	}

	public Integer getTakeTime() {
		return takeTime;
	}

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Null when unset, and nothing in this class increments it.
     */
    public Long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
    
    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }
    
    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }
    
    public void setStatusInt(Integer statusInt) {
        this.statusInt = statusInt;
    }

    /**
     * Independent of getStatus; it returns null unless setStatusInt was called.
     */
    public Integer getStatusInt() {
        return statusInt;
    }

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getTransType() {
		return transType;
	}
}
