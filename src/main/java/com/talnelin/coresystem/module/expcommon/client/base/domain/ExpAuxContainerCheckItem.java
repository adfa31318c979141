/*
 * Holds one check record for a waybill. It carries two operation codes, the current and next org,
 * an express type, a frequency number, a status, free-text notes, a reference id and a device
 * type. It also carries full create and modify audit data. It is a plain JavaBean with no logic,
 * so every getter returns exactly what its setter last stored, including null.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 辅助建包比对记录 (T_EXP_AUX_CONTAINER_CHECK).
 */
public class ExpAuxContainerCheckItem implements Serializable {

	/**
	 * Keep this explicit serialVersionUID unchanged so previously serialized instances still
	 * deserialize.
	 */
	private static final long serialVersionUID = 9667543288718L;

	private String id;
	private String waybillNo;
	/**
	 * opCode is a boxed Integer while auxOpCode is a String. The two are independent, and nothing
	 * converts between them.
	 */
	private Integer opCode;
	private String auxOpCode;
	private String orgCode;
	/**
	 * orgCode and nextOrgCode are separate strings, and nothing here requires them to differ or to
	 * be set together.
	 */
	private String nextOrgCode;
	private String expType;
	private String frequencyNo;
	private String status;
	/**
	 * memo and remark are two distinct free-text fields, and neither has a length check in this
	 * class.
	 */
	private String memo;
	private String remark;
	/**
	 * refId is a bare string, and this class does not resolve it to any other record.
	 */
	private String refId;
	private String deviceType;
	/**
	 * Every audit Date is stored by reference, so mutating a Date after passing it in alters this
	 * record.
	 */
	private Date createTime;
	/**
	 * Each audit side keeps a user code and name, an org code and name, and a terminal. The create
	 * and modify groups are set independently, so nothing fills the modify fields from the create
	 * fields.
	 */
	private String createUserCode;
	private String createUserName;
	private String createOrgCode;
	private String createOrgName;
	private String createTerminal;
	private Date modifyTime;
	private String modifyUserCode;
	private String modifyUserName;
	private String modifyOrgCode;
	private String modifyOrgName;
	private String modifyTerminal;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	public String getAuxOpCode() {
		return auxOpCode;
	}

	public void setAuxOpCode(String auxOpCode) {
		this.auxOpCode = auxOpCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getNextOrgCode() {
		return nextOrgCode;
	}

	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}

	public String getExpType() {
		return expType;
	}

	public void setExpType(String expType) {
		this.expType = expType;
	}

	public String getFrequencyNo() {
		return frequencyNo;
	}

	public void setFrequencyNo(String frequencyNo) {
		this.frequencyNo = frequencyNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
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

	public String getCreateOrgName() {
		return createOrgName;
	}

	public void setCreateOrgName(String createOrgName) {
		this.createOrgName = createOrgName;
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

	public String getModifyOrgName() {
		return modifyOrgName;
	}

	public void setModifyOrgName(String modifyOrgName) {
		this.modifyOrgName = modifyOrgName;
	}

	public String getModifyTerminal() {
		return modifyTerminal;
	}

	public void setModifyTerminal(String modifyTerminal) {
		this.modifyTerminal = modifyTerminal;
	}
}
