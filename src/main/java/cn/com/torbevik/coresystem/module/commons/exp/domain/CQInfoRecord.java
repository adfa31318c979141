/*
 * Plain data carrier for one standing-line maintenance entry: origin outlet code and name, line
 * code and name, vehicle plate with an extension field, and vehicle tare weight. Each getter and
 * setter stores or returns the value as given with no checks, so any field may be null, including
 * the Double tareWeight.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 *
 * <li>Description:</li>
 *
 * 常驻线路维护数据模型
 */
public class CQInfoRecord extends BaseEntity {

	/**
	 * The same number is declared in CarInfoRecord and ExpLoadometerQueryPara. Changing it here
	 * makes CQInfoRecord data serialized earlier unreadable by Java deserialization.
	 */
	private static final long serialVersionUID = 6146751396857556876L;

	/**
	 * 常驻线路维护--始发网点
	 */
	private String sourceOrgCode;

	/**
	 * 常驻线路维护--始发网点名称
	 */
	private String sourceOrgCodeName;

	/**
	 * 常驻线路维护--线路编号
	 */
	private String lineCode;

	/**
	 * 常驻线路维护--线路名称
	 */
	private String lineName;

	/**
	 * 常驻线路维护--车牌号
	 */
	private String carNumber;

	/**
	 * 常驻线路维护--车辆扩展信息
	 */
	private String carNumberExtend;

	/**
	 * 常驻线路维护--皮重
	 */
	private Double tareWeight;

	public String getSourceOrgCode() {
		return sourceOrgCode;
	}

	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}

	public String getSourceOrgCodeName() {
		return sourceOrgCodeName;
	}

	public void setSourceOrgCodeName(String sourceOrgCodeName) {
		this.sourceOrgCodeName = sourceOrgCodeName;
	}

	public String getLineCode() {
		return lineCode;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getCarNumberExtend() {
		return carNumberExtend;
	}

	public void setCarNumberExtend(String carNumberExtend) {
		this.carNumberExtend = carNumberExtend;
	}

	public Double getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(Double tareWeight) {
		this.tareWeight = tareWeight;
	}
}
