/*
 * Carries one price-type record as a serializable bean: code and names, a parentId string, a
 * scope, two account strings, status, version and create/modify audit data. Accessors read and
 * write fields directly with no checks, so nothing here verifies what parentId refers to or
 * whether the account values are filled in.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 价格类型 (T_MDM_PRICE_TYPE), copied from the server's PriceType.
 */
public class PriceTypeItem implements Serializable {

	/**
	 * Fixed stream id for Java serialization; changing it breaks deserialization of instances
	 * written under the old value.
	 */
	private static final long serialVersionUID = 29328896498892L;

	private String id;
	private String code;
	private String name;
	private String description;
	private String englishName;
	/**
	 * Plain string with no lookup behind it; a null or empty value is stored as given.
	 */
	private String parentId;
	private String scope;
	/**
	 * entryAccount and transferAccount are independent strings, and setting one leaves the other
	 * untouched.
	 */
	private String entryAccount;
	private String transferAccount;
	private String status;
	/**
	 * Boxed Long, so an unset version reads as null, and unboxing it without a check throws
	 * NullPointerException.
	 */
	private Long versionNo;
	/**
	 * The Date is returned by reference, so mutating the returned object changes this record; the
	 * same holds for modifyTime.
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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getEntryAccount() {
		return entryAccount;
	}

	public void setEntryAccount(String entryAccount) {
		this.entryAccount = entryAccount;
	}

	public String getTransferAccount() {
		return transferAccount;
	}

	public void setTransferAccount(String transferAccount) {
		this.transferAccount = transferAccount;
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
