/*
 * Holds one line's identifiers, start and end organisation names and codes, line name and number,
 * and transport type with its name, all as plain get/set properties. It does not implement
 * Serializable, so standard Java serialization of an instance fails with NotSerializableException.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

/**
 * <pre>
 * 用来交换数据给第三方,用来对外提供.显示列表里使用
 * </pre>
 */
public class LineForThirdPartDto {

 

	// uuid
	private String lineId;

	// 起点机构
	private String startOrgName;

	// 起点机构code
	private String startOrgCode;

	// 终点机构
	private String endOrgName;

	// 终点机构code
	private String endOrgCode;

	// 线路名称
	private String lineName;

	// 线路编号
	private String lineNo;

	// 运输类别
	private String transType;

	// 运输类别名称
	private String transTypeName;

	/**
	 * lineId is a free string; the class neither generates nor checks it.
	 */
	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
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

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	/**
	 * transType and transTypeName are independent fields, so the pair only matches if both are set
	 * together.
	 */
	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getTransTypeName() {
		return transTypeName;
	}

	public void setTransTypeName(String transTypeName) {
		this.transTypeName = transTypeName;
	}

}
