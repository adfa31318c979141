/*
 * Holds one check outcome tied to a waybill: creation time as a Date and as text, check type and
 * code, outlet and operation codes, an auxiliary op code, the linked operation record id and the
 * operator name. Fields are set and read through plain accessors, and valueOf builds a new holder
 * from another one.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

public class ExpCheckResult extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Date createTime;

	private String createTimeStr;

	private String checkType;

	private String checkCode;

	private String orgCode;

	private Integer opCode;

	private String waybillNo;

	/**
	 * Defaults to 1 for a new object, but the setter and valueOf can still replace it with null
	 * when the source status is null.
	 */
	private Integer status = 1;

	private String auxOpCode;

	private String opRecordId;

	//操作员名称
	private String opName;

	public String getOpName() {
		return opName;
	}

	public void setOpName(String opName) {
		this.opName = opName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getAuxOpCode() {
		return auxOpCode;
	}

	public void setAuxOpCode(String auxOpCode) {
		this.auxOpCode = auxOpCode;
	}

	public String getOpRecordId() {
		return opRecordId;
	}

	public void setOpRecordId(String opRecordId) {
		this.opRecordId = opRecordId;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	/**
	 * Copies nine properties into a new object. createTimeStr and opName are not carried over, so
	 * they stay null in the copy. The copy refers to the same Date instance as the source, because
	 * the setter stores the reference it receives.
	 */
	public static ExpCheckResult valueOf(ExpCheckResult entity) {
		ExpCheckResult copyEntity = new ExpCheckResult();
		// A null source is not an error: the result is then a fresh object with only status set to
		// 1, so callers never receive null.
		if (null != entity) {
			copyEntity.setCreateTime(entity.getCreateTime());
			copyEntity.setCheckType(entity.getCheckType());
			copyEntity.setCheckCode(entity.getCheckCode());
			copyEntity.setOrgCode(entity.getOrgCode());
			copyEntity.setOpCode(entity.getOpCode());
			copyEntity.setWaybillNo(entity.getWaybillNo());
			copyEntity.setStatus(entity.getStatus());
			copyEntity.setAuxOpCode(entity.getAuxOpCode());
			copyEntity.setOpRecordId(entity.getOpRecordId());
		}
		return copyEntity;
	}
}
