/*
 * Carries one transport line's data for a search result. Two getters turn the numeric area and
 * status codes into text looked up through I18nEl.i18n. The other members only store and return
 * their values, so the one ordering rule is that lineArea or lineStatus is set before its text is
 * requested.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import com.ibm.gbs.ai.portal.framework.browser.tags.I18nEl;

import java.util.Date;

/**
 * Every field starts null until a setter runs, and only the two text getters contain any logic.
 */
public class LineSearchDto {
	/** 运输线路ID */
	private String id;

	/** 线路编号 */
	private String lineNo;
	/** 线路名称 */
	private String lineName;
	/*虚线路名称*/
	private String fictitiousLineName;
	
	/*解锁时间*/
	private Date unlockTime;
	/** 区域：1：A区；2：B区 */
	private Short lineArea;
	/** 线路属性 */
	private String lineProperty;
	/** 线路属性明细*/
	private String linePropertyValue;
	/** 线路状态：1：正在初始化；2：可运作；3：禁止运作 */
	private Short lineStatus;
	/** 运输方式 */
	private String transType;
	
	/** 始发区域名称 */
	private String startOrgName;
	/** 始发区域代码 */
	private String startOrgCode;
	/** 到达区域名称 */
	private String endOrgName;
	/** 到达区域代码 */
	private String endOrgCode;
	/** 始发加油区域 */
	private String startFuelRegion;

	private String endFuelRegion;

	/** 线路区间名称集合 */
	private String lineSectionNames;
	
	
	/** 虚线路id */
	private String fictitiousLineId;
	
	/** 最新修改日期 */
	private Date editTime;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLineNo() {
		return lineNo;
	}
	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}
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
	public Date getUnlockTime() {
		return unlockTime;
	}
	public void setUnlockTime(Date unlockTime) {
		this.unlockTime = unlockTime;
	}
	public Short getLineArea() {
		return lineArea;
	}
	public void setLineArea(Short lineArea) {
		this.lineArea = lineArea;
	}
	public String getLineProperty() {
		return lineProperty;
	}
	public void setLineProperty(String lineProperty) {
		this.lineProperty = lineProperty;
	}
	public String getLinePropertyValue() {
		return linePropertyValue;
	}
	public void setLinePropertyValue(String linePropertyValue) {
		this.linePropertyValue = linePropertyValue;
	}
	public Short getLineStatus() {
		return lineStatus;
	}
	public void setLineStatus(Short lineStatus) {
		this.lineStatus = lineStatus;
	}
	public String getTransType() {
		return transType;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}
	
	/**
	 * Picks a message key from lineArea and returns the text I18nEl.i18n gives for it. A value of
	 * 1 uses motor.line.lineArea.A and 2 uses motor.line.lineArea.B. Any other value, such as 0 or
	 * 7, falls to global.jsp.option.default.
	 */
	public String getStrLineArea() {
		// The empty string is only a starting value, because every branch, default included,
		// overwrites it.
		String strLineArea = "";
		// The switch unboxes the Short, so lineArea must be set before this getter runs; a null
		// value does not reach the default branch.
		switch (lineArea) {
		case 1:
			strLineArea = I18nEl.i18n("motor.line.lineArea.A");
			break;
		case 2:
			strLineArea = I18nEl.i18n("motor.line.lineArea.B");
			break;
		default:
			strLineArea = I18nEl.i18n("global.jsp.option.default");
			break;
		}
		return strLineArea;
	}
	
	/**
	 * Does the same lookup for lineStatus, which has three known codes. A value of 1 goes to the
	 * initialize key, 2 to enable and 3 to disable, and anything else, for example 4, goes to the
	 * shared default key.
	 */
	public String getStrLineStatus() {
		String strLineStatus = "";
		// As with lineArea, lineStatus must be non-null here because the switch unboxes it.
		switch (lineStatus) {
		case 1:
			strLineStatus = I18nEl.i18n("motor.line.lineStatus.initialize");
			break;
		case 2:
			strLineStatus = I18nEl.i18n("motor.line.lineStatus.enable");
			break;
		case 3:
			strLineStatus = I18nEl.i18n("motor.line.lineStatus.disable");
			break;	
		default:
			strLineStatus = I18nEl.i18n("global.jsp.option.default");
			break;
		}
		return strLineStatus;
	}
	
	public String getStartOrgName() {
		return startOrgName;
	}
	public void setStartOrgName(String startOrgName) {
		this.startOrgName = startOrgName;
	}
	public String getStartOrgCode() {
		return startOrgCode;
	}
	public void setStartOrgCode(String startOrgCode) {
		this.startOrgCode = startOrgCode;
	}
	public String getEndOrgName() {
		return endOrgName;
	}
	public void setEndOrgName(String endOrgName) {
		this.endOrgName = endOrgName;
	}
	public String getEndOrgCode() {
		return endOrgCode;
	}
	public void setEndOrgCode(String endOrgCode) {
		this.endOrgCode = endOrgCode;
	}
	public String getStartFuelRegion() {
		return startFuelRegion;
	}
	public void setStartFuelRegion(String startFuelRegion) {
		this.startFuelRegion = startFuelRegion;
	}
	public String getEndFuelRegion() {
		return endFuelRegion;
	}
	public void setEndFuelRegion(String endFuelRegion) {
		this.endFuelRegion = endFuelRegion;
	}
	public String getLineSectionNames() {
		return lineSectionNames;
	}
	public void setLineSectionNames(String lineSectionNames) {
		this.lineSectionNames = lineSectionNames;
	}
	public String getFictitiousLineId() {
		return fictitiousLineId;
	}
	public void setFictitiousLineId(String fictitiousLineId) {
		this.fictitiousLineId = fictitiousLineId;
	}
	public Date getEditTime() {
		return editTime;
	}
	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}
	
	
	
}
