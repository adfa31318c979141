/*
 * Holds one compensation entry for an international waybill: the exchanged waybill, carrier and
 * agent, source outlet, compensation type, customs code, the amounts paid by the agent and borne
 * by the outlet, a text status and create and modify audit fields. Each party is stored as a code
 * with its name beside it, and the class has only accessors, so nothing here checks that a name
 * matches its code.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * A compensation of an international waybill (T_EXP_IE_COMPENSATE); status 0 = logically deleted.
 */
public class ExpIeCompenSate extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 运单号 */
	private String waybillNo;

	/** 换单号 */
	private String exchWaybillNo;

	/** 承运商编码 */
	private String carrierNo;

	/**
	 * carrierName is stored separately from carrierNo; changing one does not update the other.
	 */
	private String carrierName;

	/** 代理编码 */
	private String agentNo;

	private String agentName;

	/** 单据来源网点 */
	private String billSourceOrgCode;

	private String billSourceOrgName;

	/** 赔偿类型 */
	private String compensateTypeCode;

	private String compensateTypeName;

	/** 海关编码 */
	private String hsNo;

	/**
	 * remark is free text with no length check here.
	 */
	private String remark;

	/** 状态 0删除 */
	private String status;

	/** 代理赔付金额 */
	private Double agentPayAmt;

	/** 网点承担金额 */
	private Double orgChangeAmt;

	/**
	 * The create and modify fields from here to modifyOrgName are set by callers; nothing in this
	 * class stamps times, users or orgs.
	 */
	private Date createTime;

	private String createUserCode;

	private String createUserName;

	private String createOrgCode;

	private String createOrgName;

	private Date modifyTime;

	private String modifyUserCode;

	private String modifyUserName;

	private String modifyOrgCode;

	private String modifyOrgName;

	/**
	 * refId is a plain text reference with no link to another object enforced here.
	 */
	private String refId;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getExchWaybillNo() {
		return exchWaybillNo;
	}

	public void setExchWaybillNo(String exchWaybillNo) {
		this.exchWaybillNo = exchWaybillNo;
	}

	public String getCarrierNo() {
		return carrierNo;
	}

	public void setCarrierNo(String carrierNo) {
		this.carrierNo = carrierNo;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getAgentNo() {
		return agentNo;
	}

	public void setAgentNo(String agentNo) {
		this.agentNo = agentNo;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getBillSourceOrgCode() {
		return billSourceOrgCode;
	}

	/**
	 * billSourceOrgCode is separate from createOrgCode and modifyOrgCode; nothing ties them
	 * together.
	 */
	public void setBillSourceOrgCode(String billSourceOrgCode) {
		this.billSourceOrgCode = billSourceOrgCode;
	}

	public String getBillSourceOrgName() {
		return billSourceOrgName;
	}

	public void setBillSourceOrgName(String billSourceOrgName) {
		this.billSourceOrgName = billSourceOrgName;
	}

	public String getCompensateTypeCode() {
		return compensateTypeCode;
	}

	/**
	 * compensateTypeCode and compensateTypeName form another code and name pair with no lookup
	 * here.
	 */
	public void setCompensateTypeCode(String compensateTypeCode) {
		this.compensateTypeCode = compensateTypeCode;
	}

	public String getCompensateTypeName() {
		return compensateTypeName;
	}

	public void setCompensateTypeName(String compensateTypeName) {
		this.compensateTypeName = compensateTypeName;
	}

	public String getHsNo() {
		return hsNo;
	}

	/**
	 * hsNo is text, so a customs code keeps any leading zeros as given.
	 */
	public void setHsNo(String hsNo) {
		this.hsNo = hsNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * status is text, so the deleted state is the string "0", not a number; compare it with
	 * "0".equals(status), since status may be null.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public Double getAgentPayAmt() {
		return agentPayAmt;
	}

	/**
	 * agentPayAmt and orgChangeAmt are nullable Doubles with no relation enforced; for example
	 * 100.0 paid by the agent and 30.0 borne by the outlet are kept as two separate values,
	 * neither derived from the other.
	 */
	public void setAgentPayAmt(Double agentPayAmt) {
		this.agentPayAmt = agentPayAmt;
	}

	public Double getOrgChangeAmt() {
		return orgChangeAmt;
	}

	public void setOrgChangeAmt(Double orgChangeAmt) {
		this.orgChangeAmt = orgChangeAmt;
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

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}
}
