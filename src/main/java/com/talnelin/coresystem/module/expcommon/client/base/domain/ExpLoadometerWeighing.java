/*
 * Carries one weighbridge record for a vehicle as a mutable bean. The record covers the vehicle
 * and container, the line, the operation and operator, the source organisation, three weight
 * readings plus an input figure, the weighing time, and a full create/modify audit trail. Every
 * accessor only stores or returns its field. Nothing is validated, parsed or computed, so
 * relations between the weights and any status values depend entirely on the callers that set
 * them.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 地磅称重记录 (T_EXP_LOADOMETER_WEIGHING).
 */
public class ExpLoadometerWeighing implements Serializable {

	/**
	 * Fixed serial version that keeps serialized instances compatible. Changing it breaks the
	 * deserialization of forms written earlier.
	 */
	private static final long serialVersionUID = 27837968970863L;

	private String id;
	private String serialNumber;
	private String carNumber;
	/**
	 * Held alongside carNumber as a separate field. Neither setter reads or changes the other.
	 */
	private String carNumberExtend;
	private String containerNo;
	private String lineCode;
	private String lineName;
	/**
	 * In/out status is a free String with no check on its values.
	 */
	private String ioStatus;
	/**
	 * The operation code is a String here, while several sibling beans in this package hold opCode
	 * as an Integer. Moving values between them therefore needs an explicit conversion, and a null
	 * or non-numeric String cannot become an Integer directly.
	 */
	private String opCode;
	private String opOrgCode;
	private String opOrgName;
	private String opUserCode;
	private String opUserName;
	private String sourceOrgCode;
	/**
	 * Paired name for sourceOrgCode. The two are set separately, so they can disagree if only one
	 * is updated.
	 */
	private String sourceOrgCodeName;
	/**
	 * All weight readings are Strings, so this class does no arithmetic. Code that compares, sums
	 * or subtracts them has to parse them first and handle null, empty or non-numeric text.
	 */
	private String roughWeight;
	/**
	 * The input figure is kept apart from roughWeight. Setting one never changes the other, so
	 * both can be held and compared side by side.
	 */
	private String roughWeightInput;
	private String tareWeight;
	/**
	 * No code here relates suttleWeight to roughWeight or tareWeight. Any relation between them
	 * holds only if the writer computes and sets all three consistently.
	 */
	private String suttleWeight;
	/**
	 * Stored as a java.util.Date reference. The getter hands out the same object, so callers that
	 * change it change this record.
	 */
	private Date weighingTime;
	/**
	 * Status is an unconstrained String, and its allowed values are decided outside this class.
	 */
	private String status;
	/**
	 * Creation audit fields are plain values that stay null until set. Nothing here stamps the
	 * time, user, organisation or terminal.
	 */
	private Date createTime;
	private String createUserCode;
	private String createUserName;
	private String createOrgCode;
	private String createTerminal;
	/**
	 * Modification audit fields mirror the creation group and are likewise never updated
	 * automatically. A caller that edits the record must also set them itself if it wants them to
	 * be current.
	 */
	private Date modifyTime;
	private String modifyUserCode;
	private String modifyUserName;
	private String modifyOrgCode;
	private String modifyTerminal;

	public String getId() {
		return id;
	}

	/**
	 * The id is accepted as given, with no null or format check.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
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

	public String getContainerNo() {
		return containerNo;
	}

	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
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

	public String getIoStatus() {
		return ioStatus;
	}

	public void setIoStatus(String ioStatus) {
		this.ioStatus = ioStatus;
	}

	public String getOpCode() {
		return opCode;
	}

	public void setOpCode(String opCode) {
		this.opCode = opCode;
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

	public String getRoughWeight() {
		return roughWeight;
	}

	public void setRoughWeight(String roughWeight) {
		this.roughWeight = roughWeight;
	}

	public String getRoughWeightInput() {
		return roughWeightInput;
	}

	public void setRoughWeightInput(String roughWeightInput) {
		this.roughWeightInput = roughWeightInput;
	}

	public String getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(String tareWeight) {
		this.tareWeight = tareWeight;
	}

	public String getSuttleWeight() {
		return suttleWeight;
	}

	public void setSuttleWeight(String suttleWeight) {
		this.suttleWeight = suttleWeight;
	}

	public Date getWeighingTime() {
		return weighingTime;
	}

	public void setWeighingTime(Date weighingTime) {
		this.weighingTime = weighingTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateOrgCode() {
		return createOrgCode;
	}

	public void setCreateOrgCode(String createOrgCode) {
		this.createOrgCode = createOrgCode;
	}

	public String getCreateTerminal() {
		return createTerminal;
	}

	public void setCreateTerminal(String createTerminal) {
		this.createTerminal = createTerminal;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getModifyUserCode() {
		return modifyUserCode;
	}

	public void setModifyUserCode(String modifyUserCode) {
		this.modifyUserCode = modifyUserCode;
	}

	public String getModifyUserName() {
		return modifyUserName;
	}

	public void setModifyUserName(String modifyUserName) {
		this.modifyUserName = modifyUserName;
	}

	public String getModifyOrgCode() {
		return modifyOrgCode;
	}

	public void setModifyOrgCode(String modifyOrgCode) {
		this.modifyOrgCode = modifyOrgCode;
	}

	public String getModifyTerminal() {
		return modifyTerminal;
	}

	public void setModifyTerminal(String modifyTerminal) {
		this.modifyTerminal = modifyTerminal;
	}
}
