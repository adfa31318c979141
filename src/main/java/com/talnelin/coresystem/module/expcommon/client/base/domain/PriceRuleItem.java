/*
 * Carries one pricing-rule record as a serializable bean: identity and labels, the rule's
 * expression text, the owning org, a status and version, and who and where created and last
 * modified it. Every accessor is a plain field read or write with no validation, so nulls, blanks
 * and malformed expressions pass through untouched, and any parsing or checking is left to
 * callers.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 计价规则 (T_MDM_PRICE_RULE), copied from the server's PriceRule.
 */
public class PriceRuleItem implements Serializable {

	/**
	 * Fixed stream id for Java serialization; changing it breaks deserialization of instances
	 * written under the old value.
	 */
	private static final long serialVersionUID = 22467274709961L;

	private String id;
	private String code;
	private String name;
	private String description;
	private String englishName;
	/**
	 * Kept as raw text; this class neither parses nor validates it.
	 */
	private String expression;
	private String orgId;
	private String status;
	/**
	 * Boxed Long, so an unset version reads back as null rather than 0, and a caller unboxing it
	 * must check for null first.
	 */
	private Long versionNo;
	/**
	 * Date is mutable and getCreateTime returns the stored object itself, so changing the returned
	 * Date also changes this record; modifyTime behaves the same way.
	 */
	private Date createTime;
	private String createUserCode;
	private String createOrgCode;
	private Date modifyTime;
	private String modifyUserCode;
	private String modifyOrgCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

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
