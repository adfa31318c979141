/*
 * Holds one line search row: identifiers, line number and name, fictitiousLineName and its id,
 * unlock and edit times, start and end organisations and fuel regions, section names, property,
 * transport type, and Short codes for area and status. Most members are plain get/set pairs, but
 * getStrLineArea and getStrLineStatus compute their result on each call from lineArea and
 * lineStatus through I18nEl.i18n, ignoring the strLineArea and strLineStatus fields. Both codes
 * must therefore be set before either of those getters runs. The class is not Serializable.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

import com.ibm.gbs.ai.portal.framework.browser.tags.I18nEl;

import java.util.Date;

public class LineSearchDto {

	private String id;
	//陆运产品编号
    private String lineNo;
    //陆运产品名称
    private String lineName;
    //虚拟路线名称
    private String fictitiousLineName;
    //解锁时间
    private Date unlockTime;
    //所处区域
    private Short lineArea;
    
    /**
     * lineProperty and linePropertyValue are stored separately; nothing here derives one from the
     * other.
     */
    private String lineProperty;
    private String linePropertyValue;
    //陆运产品状态
    private Short lineStatus;
    //运输类别
    private String transType;
    //所处区域
    private String strLineArea;
    //陆运产品状态
    private String strLineStatus;
    
    private String startOrgName;
    
    private String startOrgCode;
    
    private String endOrgName;
    
    private String endOrgCode;
    
    private String startFuelRegion;
    
    private String endFuelRegion;
    
    private String lineSectionNames;

	private String fictitiousLineId;
	private Date editTime;

	/**
	 * @return the editTime
	 */
	public Date getEditTime() {
		// Returns the stored Date itself, so changes made to it alter this DTO.
		return editTime;
	}

	/**
	 * @param editTime the editTime to set
	 */
	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}

	/**
	 * @return the fictitiousLineId
	 */
	public String getFictitiousLineId() {
		return fictitiousLineId;
	}

	/**
	 * @param fictitiousLineId the fictitiousLineId to set
	 */
	public void setFictitiousLineId(String fictitiousLineId) {
		this.fictitiousLineId = fictitiousLineId;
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
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLineProperty() {
		return lineProperty;
	}

	public void setLineProperty(String lineProperty) {
		this.lineProperty = lineProperty;
	}

	public String getStrLineArea() {
		// Unboxes lineArea, so a null area throws NullPointerException. 1 passes
		// motor.line.lineArea.A to I18nEl.i18n, 2 passes motor.line.lineArea.B, and any other
		// value, such as 0 or 3, passes global.jsp.option.default; the lookup result is returned
		// as is.
		switch (lineArea.intValue()) {
		case 1:
			return I18nEl.i18n("motor.line.lineArea.A");
		case 2:
			return I18nEl.i18n("motor.line.lineArea.B");
		default:
			return I18nEl.i18n("global.jsp.option.default");
		}
	}

	/**
	 * Stores into strLineArea, which getStrLineArea never reads, so a value set here is not what
	 * the getter returns.
	 */
	public void setStrLineArea(String strLineArea) {
		this.strLineArea = strLineArea;
	}

	public Short getLineStatus() {
		return lineStatus;
	}

	public void setLineStatus(Short lineStatus) {
		this.lineStatus = lineStatus;
	}

	public String getStrLineStatus() {
		// Same scheme for lineStatus: null throws NullPointerException on unboxing, 1, 2 and 3
		// select the initialize, enable and disable keys, and anything else, such as 4, falls back
		// to global.jsp.option.default.
		switch (lineStatus.intValue()) {
		case 1:
			return I18nEl.i18n("motor.line.lineStatus.initialize");
		case 2:
			return I18nEl.i18n("motor.line.lineStatus.enable");
		case 3:
			return I18nEl.i18n("motor.line.lineStatus.disable");
		default:
			return I18nEl.i18n("global.jsp.option.default");
		}
	}
	
	
	/**
	 * Like setStrLineArea, this only fills a field that the matching getter ignores.
	 */
	public void setStrLineStatus(String strLineStatus) {
		this.strLineStatus = strLineStatus;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getTransType() {
		return transType;
	}

	public String getLinePropertyValue() {
		return linePropertyValue;
	}

	public void setLinePropertyValue(String linePropertyValue) {
		this.linePropertyValue = linePropertyValue;
	}

	public String getFictitiousLineName() {
		return fictitiousLineName;
	}

	public void setFictitiousLineName(String fictitiousLineName) {
		this.fictitiousLineName = fictitiousLineName;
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

	public String getStartOrgCode() {
		return startOrgCode;
	}

	public void setStartOrgCode(String startOrgCode) {
		this.startOrgCode = startOrgCode;
	}

	public String getEndOrgCode() {
		return endOrgCode;
	}

	public void setEndOrgCode(String endOrgCode) {
		this.endOrgCode = endOrgCode;
	}

	public String getLineSectionNames() {
		return lineSectionNames;
	}

	public void setLineSectionNames(String lineSectionNames) {
		this.lineSectionNames = lineSectionNames;
	}
	

}
