/*
 * Describes a virtual dedicated line by name, code, numeric type and transport type code, as a
 * bean with getters and setters.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * 虚拟专线实体类
 */
public class FictitiousLine extends BaseEntity {

    private static final long serialVersionUID = 8075558209773517965L;

    /**
     * 虚拟专线名称
     */
    private String fictitiousLineName;

    /**
     * 虚拟专线编号
     */
    private String fictitiousLineCode;

    /**
     * 虚拟专线类型
     */
    private Short fictitiousLineType;
    
    /**
     * 运输类型编码
     */
    private String transportTypeCode;
   
    
    /**
     * Leaves every field null.
     */
    public FictitiousLine() {
		super();
	}

	/**
	 * Fills name, code and type only; transportTypeCode stays null until setTransportTypeCode is
	 * called.
	 */
	public FictitiousLine(String fictitiousLineName, String fictitiousLineCode,
			Short fictitiousLineType) {
		super();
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

    /**
     * Boxed Short, so it is null on an object built with the no-argument constructor and never
     * set.
     */
    public Short getFictitiousLineType() {
        return fictitiousLineType;
    }

	public void setTransportTypeCode(String transportTypeCode) {
		this.transportTypeCode = transportTypeCode;
	}

	/**
	 * Not set by either constructor, so it reads as null unless the setter was called.
	 */
	public String getTransportTypeCode() {
		return transportTypeCode;
	}
}
