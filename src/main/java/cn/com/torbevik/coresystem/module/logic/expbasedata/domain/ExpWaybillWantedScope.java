/*
 * Entity for one org in a wanted waybill's scope: BaseEntity plus sixteen private fields with
 * plain accessors, no defaults, and no equals or hashCode of its own, which decides how the
 * HashSet in ExpWaybillWanted treats duplicates. ExpWantPage.valueOfScope fills every field from
 * the scope-prefixed columns of a query row.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import java.util.Date;

/**
 * One org in the interception scope of a wanted waybill (T_EXP_WAYBILL_WANTED_SCOPE).
 */
public class ExpWaybillWantedScope extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * orgCode is filled from scopeOrgCode; orgName travels beside it and is not looked up from it.
	 */
	private String orgCode;
	private String orgName;
	/**
	 * Own status, independent of the parent wanted record's status.
	 */
	private String status;
	private String remark;
	/**
	 * refId is a plain String; nothing here resolves it.
	 */
	private String refId;
	/**
	 * The create* and modify* audit values are stored as given; Dates are kept by reference, not
	 * copied.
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
	 * A String link to the parent's id, not an ExpWaybillWanted reference; valueOfScope copies it
	 * from scopeWantedId, not from the row's id.
	 */
	private String wantedId;

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getWantedId() {
		return wantedId;
	}

	/**
	 * Setting wantedId does not add this scope to any parent's wantedScopeSet; the two are kept
	 * apart.
	 */
	public void setWantedId(String wantedId) {
		this.wantedId = wantedId;
	}

}
