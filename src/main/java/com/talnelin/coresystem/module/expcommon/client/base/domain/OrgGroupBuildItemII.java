/*
 * Carries one record of the II variant of the org-group-build row as a serializable bean, with
 * getters and setters that store and return each field unchanged. Its fields and accessors are the
 * same as those of OrgGroupBuildItem, yet it is a separate type. Code handling one therefore does
 * not accept the other without copying each field.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 建包组II (T_MDM_ORG_GROUP_BUILD_II), copied from the server's OrgGroupBuildNew.
 */
public class OrgGroupBuildItemII implements Serializable {

	/**
	 * This differs from the value in OrgGroupBuildItem; changing it makes already serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 11665061220278L;

	private String id;
	private String code;
	private String name;
	private String description;
	private String englishName;
	private String type;
	/**
	 * namePinYin with a capital Y gives a bean property name that differs from the namePinyin used
	 * in OrgGroupItem, so name-based copying between them skips this field.
	 */
	private String namePinYin;
	private String orgCode;
	private String orgId;
	private String buildPageName;
	private String buildPageType;
	private String openPageOrg;
	private String status;
	/**
	 * versionNo is a Long, so it stays null until set and throws NullPointerException if unboxed
	 * while null.
	 */
	private Long versionNo;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNamePinYin() {
		return namePinYin;
	}

	public void setNamePinYin(String namePinYin) {
		this.namePinYin = namePinYin;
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

	public String getBuildPageName() {
		return buildPageName;
	}

	public void setBuildPageName(String buildPageName) {
		this.buildPageName = buildPageName;
	}

	public String getBuildPageType() {
		return buildPageType;
	}

	public void setBuildPageType(String buildPageType) {
		this.buildPageType = buildPageType;
	}

	public String getOpenPageOrg() {
		return openPageOrg;
	}

	public void setOpenPageOrg(String openPageOrg) {
		this.openPageOrg = openPageOrg;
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
}
