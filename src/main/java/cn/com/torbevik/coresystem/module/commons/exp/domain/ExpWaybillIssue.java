/*
 * Holds one registered waybill problem as a mutable bean. It carries the waybill and its type, the
 * problem kind and text, up to four image references, the registering, receiving, source and
 * last-handling orgs, and its own create/modify audit trail. Every accessor reads or writes one
 * field directly with no checks, so null, empty or mismatched values pass through unchanged; any
 * rule about allowed statuses or issue types must be applied by the code that fills the bean.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * A problem (issue) registered on a waybill, e.g. at signing or container unloading, with up to
 * four image ids.
 */
public class ExpWaybillIssue extends BaseEntity {

	/**
	 * Fixed stream version: Java serialization compares it on read, so changing it makes instances
	 * serialized before the change fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/** 运单号 */
	private String waybillNo;

	/** 快件类别 */
	private String expType;

	/** 问题件类型 */
	private String issueType;

	/** 问题描述 */
	private String issueDesc;

	/** 图片1 */
	private String img1;

	/** 图片2 */
	private String img2;

	/** 图片3 */
	private String img3;

	/** 图片4 */
	private String img4;

	/** 登记网点 */
	private String orgCode;

	/** 状态 */
	private String status;

	/** 接收网点 */
	private String recOrgCode;

	/** 接收网点名称 */
	private String recOrgName;

	/** 始发网点 */
	private String sourceOrgCode;

	/** 最后处理网点 */
	private String lastDealOrgCode;

	/** 最后处理时间 */
	private Date lastDealTime;

	/** 时效类型 */
	private String effectiveType;

	/**
	 * These audit fields are declared here rather than inherited from MdmBaseEntity, and they add
	 * the user names (createUserName, modifyUserName) that MdmBaseEntity does not carry.
	 */
	private Date createTime;

	private String createUserCode;

	private String createUserName;

	private String createOrgCode;

	private Date modifyTime;

	private String modifyUserCode;

	private String modifyUserName;

	private String modifyOrgCode;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getExpType() {
		return expType;
	}

	public void setExpType(String expType) {
		this.expType = expType;
	}

	public String getIssueType() {
		return issueType;
	}

	public void setIssueType(String issueType) {
		this.issueType = issueType;
	}

	public String getIssueDesc() {
		return issueDesc;
	}

	public void setIssueDesc(String issueDesc) {
		this.issueDesc = issueDesc;
	}

	/**
	 * The four image slots are independent fields, not a list. Nothing fills them in order, so
	 * img3 may be set while img1 is null, and readers must check each slot. A fifth image would
	 * need a new field and accessor pair.
	 */
	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getImg3() {
		return img3;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public String getImg4() {
		return img4;
	}

	public void setImg4(String img4) {
		this.img4 = img4;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Accepts any string, including null; the allowed status values are not enforced by this bean.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getRecOrgCode() {
		return recOrgCode;
	}

	public void setRecOrgCode(String recOrgCode) {
		this.recOrgCode = recOrgCode;
	}

	public String getRecOrgName() {
		return recOrgName;
	}

	public void setRecOrgName(String recOrgName) {
		this.recOrgName = recOrgName;
	}

	public String getSourceOrgCode() {
		return sourceOrgCode;
	}

	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}

	/**
	 * lastDealOrgCode and lastDealTime are written through separate setters, so a caller recording
	 * a new last handling must set both; nothing here keeps them in step.
	 */
	public String getLastDealOrgCode() {
		return lastDealOrgCode;
	}

	public void setLastDealOrgCode(String lastDealOrgCode) {
		this.lastDealOrgCode = lastDealOrgCode;
	}

	public Date getLastDealTime() {
		return lastDealTime;
	}

	public void setLastDealTime(Date lastDealTime) {
		this.lastDealTime = lastDealTime;
	}

	public String getEffectiveType() {
		return effectiveType;
	}

	public void setEffectiveType(String effectiveType) {
		this.effectiveType = effectiveType;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it changes this entity's
	 * value too; the same holds for lastDealTime and modifyTime.
	 */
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
}
