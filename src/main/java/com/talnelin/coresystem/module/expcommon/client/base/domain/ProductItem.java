/*
 * Carries one product record as a serializable bean, linking the product to a business type, an
 * effective type and an express content, each held twice, as an id and as a code, alongside names,
 * status, version and create/modify audit data. Every accessor reads or writes a single field, so
 * nothing keeps an id and its code in step: setting businessTypeId leaves businessTypeCode as it
 * was, and a caller that changes one must update the other itself.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 产品 (T_MDM_PRODUCT), copied from the server's Product.
 */
public class ProductItem implements Serializable {

	/**
	 * Fixed stream id for Java serialization; changing it breaks deserialization of instances
	 * written under the old value.
	 */
	private static final long serialVersionUID = 22373092649221L;

	private String id;
	private String code;
	private String name;
	private String description;
	private String englishName;
	/**
	 * Stored apart from businessTypeCode; either can be null while the other is set, because no
	 * setter touches its partner field.
	 */
	private String businessTypeId;
	private String businessTypeCode;
	/**
	 * Same id/code pairing as the business type, with the same absence of any cross-check.
	 */
	private String effectiveTypeId;
	private String effectiveTypeCode;
	/**
	 * Again an id/code pair that callers must keep consistent themselves.
	 */
	private String expressContentId;
	private String expressContentCode;
	private String status;
	/**
	 * Boxed Long, so an unset version reads back as null rather than 0.
	 */
	private Long versionNo;
	/**
	 * Date is mutable and returned by reference, so a caller altering the returned object also
	 * alters this record; modifyTime is the same.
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

	public String getBusinessTypeId() {
		return businessTypeId;
	}

	public void setBusinessTypeId(String businessTypeId) {
		this.businessTypeId = businessTypeId;
	}

	public String getBusinessTypeCode() {
		return businessTypeCode;
	}

	public void setBusinessTypeCode(String businessTypeCode) {
		this.businessTypeCode = businessTypeCode;
	}

	public String getEffectiveTypeId() {
		return effectiveTypeId;
	}

	public void setEffectiveTypeId(String effectiveTypeId) {
		this.effectiveTypeId = effectiveTypeId;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	public String getExpressContentId() {
		return expressContentId;
	}

	public void setExpressContentId(String expressContentId) {
		this.expressContentId = expressContentId;
	}

	public String getExpressContentCode() {
		return expressContentCode;
	}

	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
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
