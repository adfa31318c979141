/*
 * Holds an org's code and name, a fund limit, a status, a version, a remark and create/modify
 * audit fields as plain properties. Unlike OPFrequency and the split entities in this package, it
 * extends BaseEntity without implementing ISynchronize.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * Fund limit of an org (T_MDM_ORG_LIMIT_MESSAGE), by org code.
 */
public class MdmOrgLimitFund extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String code;

	private String name;

	/**
	 * limitFund is a Double and may be null, which is not the same as a limit of 0.0; unboxing it
	 * to double while it is null throws NullPointerException.
	 */
	private Double limitFund;

	private String status;

	private Long versionNo;

	private String remark;

	/**
	 * The create and modify fields change only through their setters, and nothing here fills in
	 * times or user codes. Each Date getter returns the stored mutable object, not a copy.
	 */
	private Date createTime;

	private String createUserCode;

	private String createOrgCode;

	private Date modifyTime;

	private String modifyUserCode;

	private String modifyOrgCode;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getLimitFund() {
		return limitFund;
	}

	public void setLimitFund(Double limitFund) {
		this.limitFund = limitFund;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getCreateOrgCode() {
		return createOrgCode;
	}

	public void setCreateOrgCode(String createOrgCode) {
		this.createOrgCode = createOrgCode;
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

	public String getModifyOrgCode() {
		return modifyOrgCode;
	}

	public void setModifyOrgCode(String modifyOrgCode) {
		this.modifyOrgCode = modifyOrgCode;
	}

}
