/*
 * Carries only an orgId, a status, a version number and create/modify audit fields, with plain
 * accessors; it extends BaseEntity without implementing ISynchronize.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * Additional info of an org (by orgId).
 */
public class OrgSubAddInfo extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * orgId refers to an org by id as a String, not as an object, so nothing here gives access to
	 * the org itself.
	 */
	private String orgId;

	private String status;

	/**
	 * versionNo is a Long, null until set.
	 */
	private Long versionNo;

	/**
	 * createTime and modifyTime are the caller's Date objects as stored; nothing here sets them
	 * automatically or checks that modifyTime comes after createTime.
	 */
	private Date createTime;

	private String createUserCode;

	private String createOrgCode;

	private Date modifyTime;

	private String modifyUserCode;

	private String modifyOrgCode;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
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
