/*
 * Holds one line-schedule row for monitoring: line names, shift, frequency, times of day,
 * full-load distance and time, and a date range. It also turns the numeric fictitiousLineType into
 * display text. Times of day are kept as strings and dates as Date values, and nothing here parses
 * or checks them.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import com.ibm.gbs.ai.portal.framework.browser.tags.I18nEl;

import java.util.Date;

/**
 * 运作监控线路排班DTO
 * 
 */
public class LineStatisDTO {

	private String fictitiousLineName;
	/**运输线路*/
	private String lineName;
	/**班次*/
	private String shift;
	/**频次*/
	private String lineFrequencyName;
	/**线路运作开始时间*/
	private String startTime;
	/**线路运作结束时间*/
	private String endTime;
	/**满载距离*/
	private Double fullDistance;
	/**满载用时*/
	private Integer fullTakeTime;
	/**线路属性*/
	private String lineProperty;
	/**调度单开放时间*/
	private Date unlockTime;
	/**线路排班开始日期*/
	private Date startDate;
	/**线路排班结束日期*/
	private Date endDate;
	/**线路排班开始区域*/
	private String startOrgName;
	/**线路排班结束区域*/
	private String endOrgName;
	/**虚线路类型 */
	private Short fictitiousLineType;
	
	public String getLineName() {
		return lineName;
	}
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
	
	
	public String getFictitiousLineName() {
		return fictitiousLineName;
	}
	public void setFictitiousLineName(String fictitiousLineName) {
		this.fictitiousLineName = fictitiousLineName;
	}
	public String getLineFrequencyName() {
		return lineFrequencyName;
	}
	public void setLineFrequencyName(String lineFrequencyName) {
		this.lineFrequencyName = lineFrequencyName;
	}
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
	/**
	 * Distance and take time are stored as given, and this class applies no units or conversion to
	 * them.
	 */
	public Double getFullDistance() {
		return fullDistance;
	}
	public void setFullDistance(Double fullDistance) {
		this.fullDistance = fullDistance;
	}
	public Integer getFullTakeTime() {
		return fullTakeTime;
	}
	public void setFullTakeTime(Integer fullTakeTime) {
		this.fullTakeTime = fullTakeTime;
	}
	
	public void setLineProperty(String lineProperty){
		this.lineProperty = lineProperty;
	}
	
	/**
	 * startDate and endDate are independent fields, and this class never checks that startDate
	 * comes before endDate.
	 */
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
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
	
	
	public Short getFictitiousLineType() {
		return fictitiousLineType;
	}
	public void setFictitiousLineType(Short fictitiousLineType) {
		this.fictitiousLineType = fictitiousLineType;
	}
	
	/**
	 * Returns the text I18nEl.i18n gives for a key chosen by fictitiousLineType. A value of 1
	 * picks the bisect key, 2 toAndFro and 3 shift, and any other value, say 9, picks the shared
	 * default key.
	 */
	public String getFictitiousLineTypeValue(){
		// This start value is returned unchanged when fictitiousLineType is null, so an unset type
		// yields an empty string rather than the default text.
		String retVal = "";
		// The null check keeps the switch from unboxing a null Short.
		if(fictitiousLineType!=null){
			switch(fictitiousLineType){
			case 1:
				retVal = I18nEl.i18n("motor.fictitiousLine.lineType.bisect");
				break;
			case 2:
				retVal = I18nEl.i18n("motor.fictitiousLine.lineType.toAndFro");
				break;
			case 3:
				retVal = I18nEl.i18n("motor.fictitiousLine.lineType.shift");
				break;
			default:
				retVal = I18nEl.i18n("global.jsp.option.default");
				break;
			}
		}
		
		return retVal;
	}
	public void setUnlockTime(Date unlockTime) {
		this.unlockTime = unlockTime;
	}
	
	public Date getUnlockTime() {
		return this.unlockTime;
	}

	public String getShift() {
		return shift;
	}

	public void setShift(String shift) {
		this.shift = shift;
	}

	public String getLineProperty() {
		return lineProperty;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	
}
