/*
 * Records one weighbridge reading of a vehicle, adding vehicle, line, origin and operator details,
 * a set of weights and the weighing time to AbstractExpOpRecord. Setters store values as given and
 * no weight is derived from another, so whatever fills the object supplies gross, tare and net
 * alike.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import java.util.Date;

/**
 * Weighbridge weighing record of a truck (op code 266): gross, tare and net weight with the car,
 * line and container.
 */
public class ExpOpLoadometerWeighing extends AbstractExpOpRecord {

	/**
	 * Fixed at 1 for Java serialization of this subclass; it governs only this class's own stream
	 * descriptor.
	 */
	private static final long serialVersionUID = 1L;

	/** 进出港类型 1/2/3 */
	private String ioStatus;

	/** 车签号 */
	private String containerNo;

	/** 始发网点 */
	private String sourceOrgCode;

	/** 始发网点名称 */
	private String sourceOrgCodeName;

	/** 线路编号 */
	private String lineCode;

	/** 线路名称 */
	private String lineName;

	/** 车牌号 */
	private String carNumber;

	/** 挂车车牌号 */
	private String carNumberExtend;

	/** 流水号 */
	private String serialNumber;

	/** 手输毛重 */
	private Double roughWeightInput;

	/** 毛重 */
	private Double roughWeight;

	/** 皮重 */
	private Double tareWeight;

	/** 净重 */
	private Double suttleWeight;

	/** 称重时间 */
	private Date weighingTime;

	/** 操作网点 */
	private String opOrgCode;

	/** 操作网点名称 */
	private String opOrgName;

	/** 操作人 */
	private String opUserCode;

	/** 操作人姓名 */
	private String opUserName;

	public String getIoStatus() {
		return ioStatus;
	}

	/**
	 * Takes the type as a String, so the values noted on the field are the text "1", "2" or "3";
	 * the setter rejects nothing else.
	 */
	public void setIoStatus(String ioStatus) {
		this.ioStatus = ioStatus;
	}

	public String getContainerNo() {
		return containerNo;
	}

	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}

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

	/**
	 * The trailer plate is separate from carNumber and may stay null.
	 */
	public void setCarNumberExtend(String carNumberExtend) {
		this.carNumberExtend = carNumberExtend;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Double getRoughWeightInput() {
		return roughWeightInput;
	}

	/**
	 * Kept apart from roughWeight, so a hand-entered gross and the gross in roughWeight can both
	 * be held and may differ; nothing here chooses between them.
	 */
	public void setRoughWeightInput(Double roughWeightInput) {
		this.roughWeightInput = roughWeightInput;
	}

	public Double getRoughWeight() {
		return roughWeight;
	}

	/**
	 * Changes only this field: setting roughWeight to 30.5 with tareWeight at 12.0 leaves
	 * suttleWeight as last set, not 18.5.
	 */
	public void setRoughWeight(Double roughWeight) {
		this.roughWeight = roughWeight;
	}

	public Double getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(Double tareWeight) {
		this.tareWeight = tareWeight;
	}

	/**
	 * Returns null until set; unboxing that result into a double throws NullPointerException.
	 */
	public Double getSuttleWeight() {
		return suttleWeight;
	}

	public void setSuttleWeight(Double suttleWeight) {
		this.suttleWeight = suttleWeight;
	}

	public Date getWeighingTime() {
		return weighingTime;
	}

	/**
	 * Stores the given Date object itself, so later changes to that object show through this
	 * record.
	 */
	public void setWeighingTime(Date weighingTime) {
		this.weighingTime = weighingTime;
	}

	public String getOpOrgCode() {
		return opOrgCode;
	}

	public void setOpOrgCode(String opOrgCode) {
		this.opOrgCode = opOrgCode;
	}

	public String getOpOrgName() {
		return opOrgName;
	}

	public void setOpOrgName(String opOrgName) {
		this.opOrgName = opOrgName;
	}

	public String getOpUserCode() {
		return opUserCode;
	}

	public void setOpUserCode(String opUserCode) {
		this.opUserCode = opUserCode;
	}

	public String getOpUserName() {
		return opUserName;
	}

	public void setOpUserName(String opUserName) {
		this.opUserName = opUserName;
	}
}
