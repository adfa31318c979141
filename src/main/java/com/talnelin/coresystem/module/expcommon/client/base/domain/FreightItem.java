/*
 * Carries one freight record as a plain serializable bean whose getters and setters store and
 * return each field unchanged. No field is validated or defaulted, so every field, including
 * versionNo and the two Date stamps, is null until set. productId is held only as a string key; no
 * product object is loaded or kept alongside it.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 运价 (T_MDM_FREIGHT), copied from the server's Freight.
 */
public class FreightItem implements Serializable {

	/**
	 * This value must stay unchanged for existing serialized instances to deserialize; a different
	 * value makes reading them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 16280995298164L;

	private String id;
	private String code;
	private String name;
	private String description;
	private String englishName;
	private String orgCode;
	private String orgId;
	private String productId;
	/**
	 * range is kept as an opaque string, and nothing here parses it or checks its form.
	 */
	private String range;
	private String status;
	/**
	 * This is a nullable Long, so a caller that unboxes an unset version gets a
	 * NullPointerException.
	 */
	private Long versionNo;
	/**
	 * The Date fields hold the caller's reference as is, so later edits to that Date object show
	 * through the getters.
	 */
	private Date createTime;
	/**
	 * The create and modify stamps are plain fields that no setter fills in automatically, so
	 * whoever builds the item must set them.
	 */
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

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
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
