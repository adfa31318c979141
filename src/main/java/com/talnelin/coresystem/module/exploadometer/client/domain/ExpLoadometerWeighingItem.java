/*
 * Bean for one weighbridge weighing entry. Every field lives on this object itself: the class does
 * not override init or getRecord, so none of these setters writes into the generic
 * ExpOpLoadometerWeighing record the base class is typed on. Weights are kept as strings with no
 * parsing, and the net weight is not derived from gross and tare. The serial number is the only
 * field that also sets the base item's key. A boolean flag marks whether the item is being used
 * for a query.
 */
package com.talnelin.coresystem.module.exploadometer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpLoadometerWeighing;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import java.util.Date;

/**
 * 在Item中添加属性
 * 
 */
public class ExpLoadometerWeighingItem extends ExpBaseAux<ExpOpLoadometerWeighing> {

	private static final long serialVersionUID = 1L;

	// 进出状态
	private String ioStatus;

	public String getIoStatus() {
		return ioStatus;
	}

	public void setIoStatus(String ioStatus) {
		this.ioStatus = ioStatus;
	}

	// 类型
	private String opCode;

	/**
	 * Stored as a String, unlike the int-based op code on ExpLoadometerBaseItem's record, and not
	 * copied anywhere else.
	 */
	public String getOpCode() {
		return opCode;
	}

	public void setOpCode(String opCode) {
		this.opCode = opCode;
	}

	// 集装箱号
	private String containerNo;

	public String getContainerNo() {
		return containerNo;
	}

	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}

	// 应发机构
	private String sourceOrgCode;

	/**
	 * Only the code is kept here; the matching name is held in its own field and is not looked up
	 * from the code.
	 */
	public String getSourceOrgCode() {
		return sourceOrgCode;
	}

	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}

	// 应发机构名称
	private String sourceOrgCodeName;

	public String getSourceOrgCodeName() {
		return sourceOrgCodeName;
	}

	public void setSourceOrgCodeName(String sourceOrgCodeName) {
		this.sourceOrgCodeName = sourceOrgCodeName;
	}

	// 路由
	private String lineCode;

	public String getLineCode() {
		return lineCode;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	// 路由名称
	private String lineName;

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	// 车号
	private String carNumber;

	/**
	 * Car number and car sign are independent plain fields; setting one does not touch the key or
	 * the other.
	 */
	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	// 车辆标志
	private String carNumberExtend;

	public String getCarNumberExtend() {
		return carNumberExtend;
	}

	public void setCarNumberExtend(String carNumberExtend) {
		this.carNumberExtend = carNumberExtend;
	}

	// 流水号
	private String serialNumber;

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
		// The serial number becomes the item's key, so two items with the same serial number share
		// a key; the value, null included, is handed to setKey unchanged.
		setKey(serialNumber);
	}

	// 码表实际称重
	private String roughWeightInput;

	/**
	 * The meter reading is kept apart from roughWeight, and neither one is checked or converted to
	 * a number, so any text is stored as given.
	 */
	public String getRoughWeightInput() {
		return roughWeightInput;
	}

	public void setRoughWeightInput(String roughWeightInput) {
		this.roughWeightInput = roughWeightInput;
	}

	// 毛重
	private String roughWeight;

	public String getRoughWeight() {
		return roughWeight;
	}

	public void setRoughWeight(String roughWeight) {
		this.roughWeight = roughWeight;
	}

	// 皮重
	private String tareWeight;

	public String getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(String tareWeight) {
		this.tareWeight = tareWeight;
	}

	// 净重
	private String suttleWeight;

	/**
	 * Not computed here: with a rough weight of "30.5" and a tare of "10", this still returns
	 * whatever was last set, or null if nothing was.
	 */
	public String getSuttleWeight() {
		return suttleWeight;
	}

	public void setSuttleWeight(String suttleWeight) {
		this.suttleWeight = suttleWeight;
	}

	// 称重时间
	private Date weighingTime;

	public Date getWeighingTime() {
		return weighingTime;
	}

	public void setWeighingTime(Date weighingTime) {
		this.weighingTime = weighingTime;
	}

	// 操作机构编码
	private String opOrgCode;

	/**
	 * The operator org and user codes and names are four separate fields with no lookup linking
	 * them.
	 */
	public String getOpOrgCode() {
		return opOrgCode;
	}

	public void setOpOrgCode(String opOrgCode) {
		this.opOrgCode = opOrgCode;
	}

	// 操作机构名称
	private String opOrgName;

	public String getOpOrgName() {
		return opOrgName;
	}

	public void setOpOrgName(String opOrgName) {
		this.opOrgName = opOrgName;
	}

	// 操作人编码
	private String opUserCode;

	public String getOpUserCode() {
		return opUserCode;
	}

	public void setOpUserCode(String opUserCode) {
		this.opUserCode = opUserCode;
	}

	// 操作人名称
	private String opUserName;

	public String getOpUserName() {
		return opUserName;
	}

	public void setOpUserName(String opUserName) {
		this.opUserName = opUserName;
	}

	// 是否是查询模式
	private boolean isQuery;

	/**
	 * Defaults to false. The setter is named setQuery, following the bean convention for a boolean
	 * property called query.
	 */
	public boolean isQuery() {
		return isQuery;
	}

	public void setQuery(boolean isQuery) {
		this.isQuery = isQuery;
	}

}
