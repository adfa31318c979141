/*
 * Describes a virtual line by name, code, a Short line type and a transport mode code, and extends
 * BaseEntity for the shared entity fields. Instances are either built empty and filled through
 * setters, or built with the three-argument constructor.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * <p>
 * 类功能描述：虚拟线路
 * </p>
 */
public class FictitiousLine extends BaseEntity{

	private static final long serialVersionUID = 8075558209773517965L;
	
	private String fictitiousLineName;//虚拟线路名称
	
	private String fictitiousLineCode;//虚拟线路编号
	
	/**
	 * A wrapper Short, so the type is null until set, and unboxing it to short without a check
	 * would throw.
	 */
	private Short fictitiousLineType;//虚拟线路车次
	
	private String transportTypeCode;//运输方式
	
	public FictitiousLine(){}
	
	/**
	 * Sets only name, code and type; transportTypeCode stays null until setTransportTypeCode is
	 * called.
	 */
	public FictitiousLine(String fictitiousLineName,String fictitiousLineCode,Short fictitiousLineType){
		
		this.fictitiousLineName = fictitiousLineName;
		this.fictitiousLineCode = fictitiousLineCode;
		this.fictitiousLineType = fictitiousLineType;
	}
	
	public String getFictitiousLineName() {
		return fictitiousLineName;
	}
	public void setFictitiousLineName(String fictitiousLineName) {
		this.fictitiousLineName = fictitiousLineName;
	}
	public String getFictitiousLineCode() {
		return fictitiousLineCode;
	}
	public void setFictitiousLineCode(String fictitiousLineCode) {
		this.fictitiousLineCode = fictitiousLineCode;
	}
	public void setFictitiousLineType(Short fictitiousLineType) {
		this.fictitiousLineType = fictitiousLineType;
	}
	public Short getFictitiousLineType() {
		return fictitiousLineType;
	}
	public void setTransportTypeCode(String transportTypeCode) {
		this.transportTypeCode = transportTypeCode;
	}
	public String getTransportTypeCode() {
		return transportTypeCode;
	}

}
