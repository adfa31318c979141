/*
 * Carries one virtual line search row: id, name, a transport type code with a text form, a numeric
 * line type, a count and a vehicles string. getTypeValue maps the type to localized text through
 * I18nEl on each call instead of returning the stored typeValue.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import com.ibm.gbs.ai.portal.framework.browser.tags.I18nEl;

public class FictitiousLineSearchDto {

	private String id;
	private String name;
	/** 运输类型代码  */
	private String transportTypeCode;
	private String transportTypeCodeStr;
	/** 类别(1:直拼, 2:来回, 3:接驳) */
	private Short type;
	private String typeValue;
	/**
	 * Integer, so an unset count is null, not 0.
	 */
	private Integer counts;
	private String vehicles;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTransportTypeCode() {
		return transportTypeCode;
	}
	public void setTransportTypeCode(String transportTypeCode) {
		this.transportTypeCode = transportTypeCode;
	}
	public String getTransportTypeCodeStr() {
		return transportTypeCodeStr;
	}
	public void setTransportTypeCodeStr(String transportTypeCodeStr) {
		this.transportTypeCodeStr = transportTypeCodeStr;
	}
	public Short getType() {
		return type;
	}
	public void setType(Short type) {
		this.type = type;
	}
	public String getTypeValue() {
		// Unboxes type in the switch, so a null type throws NullPointerException. 1, 2 and 3 map
		// to their line type keys, and any other number, such as 0 or 4, falls to the default
		// option text.
		switch (type) {
		case 1:
			return I18nEl.i18n("motor.fictitiousLine.lineType.bisect");//直拼
		case 2:
			return I18nEl.i18n("motor.fictitiousLine.lineType.toAndFro");//来回
		case 3:
			return I18nEl.i18n("motor.fictitiousLine.lineType.shift");//接驳
		default:
			return I18nEl.i18n("global.jsp.option.default");//默认
		}
	}
	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}
	public Integer getCounts() {
		return counts;
	}
	public void setCounts(Integer counts) {
		this.counts = counts;
	}
	public String getVehicles() {
		return vehicles;
	}
	public void setVehicles(String vehicles) {
		this.vehicles = vehicles;
	}

}
