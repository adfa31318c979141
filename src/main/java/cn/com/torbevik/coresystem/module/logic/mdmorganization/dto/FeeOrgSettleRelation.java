/*
 * Holds one relation row that links an organization to a settlement and transfer organization,
 * with the organization's type, fee type, status and timestamps. Several setters derive extra
 * state while storing. The date setters fill the matching display strings through
 * DateUtils.convert, and setOrgType fills the type's display name through OrgTypeConst. setOrgCode
 * and setSettleCode write a code into the inherited id, so the order of those two calls decides
 * which code becomes the id.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import cn.com.torbevik.coresystem.module.commons.mdm.constants.OrgTypeConst;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.Date;

public class FeeOrgSettleRelation extends BaseEntity {
	
	private static final long serialVersionUID = -7322484266950480838L;
	private String transferCode;
	private String transferName;
	private String settleCode;
	private String settleName;
	private String orgCode;
	private String orgName;
	private String orgType;
	private String feeType;
	private String orgTypeDisplay;
	private Date createTime;
	private Date modifyTime;
	private String createTimeDisplay;
	private String modifyTimeDisplay;
	private String orgStatus;
	private String orgStatusDisplay;
	private Date relationCreateTime;
	private String relationCreateTimeDisplay;
	// 网点审核标志
	private String auditFlag;
	
	/**
	 * @return 网点审核标志
	 */
	public String getAuditFlag() {
		return auditFlag;
	}
	/**
	 * @param auditFlag 网点审核标志
	 */
	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}

	public Date getCreateTime() {
		return createTime;
	}
	/**
	 * Overwrites createTimeDisplay on every call, so text set earlier through setCreateTimeDisplay
	 * is replaced; setModifyTime does the same for its display.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
		this.createTimeDisplay = DateUtils.convert(createTime);
	}
	public Date getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
		this.modifyTimeDisplay = DateUtils.convert(modifyTime);
	}
	public String getCreateTimeDisplay() {
		return createTimeDisplay;
	}
	public void setCreateTimeDisplay(String createTimeDisplay) {
		this.createTimeDisplay = createTimeDisplay;
	}
	public String getModifyTimeDisplay() {
		return modifyTimeDisplay;
	}
	public void setModifyTimeDisplay(String modifyTimeDisplay) {
		this.modifyTimeDisplay = modifyTimeDisplay;
	}
	public String getSettleCode() {
		return settleCode;
	}
	/**
	 * The settle code becomes the id only if it is non-empty and no org code is set yet. A
	 * non-empty org code therefore wins in either order: setSettleCode("S1") then setOrgCode("O1")
	 * ends with id "O1", and setOrgCode("O1") then setSettleCode("S1") keeps "O1".
	 */
	public void setSettleCode(String settleCode) {
		if (!StringUtils.isEmpty(settleCode) && StringUtils.isEmpty(orgCode)) {
			this.setId(settleCode);
		} 
		this.settleCode = settleCode;
	}
	public String getSettleName() {
		return settleName;
	}
	public void setSettleName(String settleName) {
		this.settleName = settleName;
	}
	public String getOrgCode() {
		return orgCode;
	}
	/**
	 * A non-empty org code always replaces the id. An empty one leaves the id unchanged but is
	 * still stored.
	 */
	public void setOrgCode(String orgCode) {
		if (!StringUtils.isEmpty(orgCode)) {
			this.setId(orgCode);
		} 
		this.orgCode = orgCode;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getOrgType() {
		return orgType;
	}
	/**
	 * Looks up the display name from the argument before storing the code.
	 */
	public void setOrgType(String orgType) {
		setOrgTypeDisplay(OrgTypeConst.getOrgTypeChineseName(orgType));
		this.orgType = orgType;
	}
	public String getFeeType() {
		return feeType;
	}
	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}
	public String getOrgTypeDisplay() {
		return orgTypeDisplay;
	}
	public void setOrgTypeDisplay(String orgTypeDisplay) {
		this.orgTypeDisplay = orgTypeDisplay;
	}
	public String getOrgStatus() {
		return orgStatus;
	}
	public void setOrgStatus(String orgStatus) {
		this.orgStatus = orgStatus;
	}
	public String getOrgStatusDisplay() {
		return orgStatusDisplay;
	}
	public void setOrgStatusDisplay(String orgStatusDisplay) {
		this.orgStatusDisplay = orgStatusDisplay;
	}
	public Date getRelationCreateTime() {
		return relationCreateTime;
	}
	/**
	 * A null date is stored, but relationCreateTimeDisplay keeps its previous text, unlike
	 * setCreateTime and setModifyTime, which convert unconditionally.
	 */
	public void setRelationCreateTime(Date relationCreateTime) {
		this.relationCreateTime = relationCreateTime;
		if (relationCreateTime != null) {
			this.relationCreateTimeDisplay = DateUtils.convert(relationCreateTime);
		}
	}
	/**
	 * Has no setter, so it changes only through setRelationCreateTime.
	 */
	public String getRelationCreateTimeDisplay() {
		return relationCreateTimeDisplay;
	}
	public String getTransferCode() {
		return transferCode;
	}
	public void setTransferCode(String transferCode) {
		this.transferCode = transferCode;
	}
	public String getTransferName() {
		return transferName;
	}
	public void setTransferName(String transferName) {
		this.transferName = transferName;
	}
	
}
