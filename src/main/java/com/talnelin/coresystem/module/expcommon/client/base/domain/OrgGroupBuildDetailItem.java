/*
 * Carries one detail row linking two org-group-build ids as a serializable bean. Its getters and
 * setters store and return values unchanged, with no validation.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 建包组明细 (T_MDM_ORG_GROUP_BUILD_DETAIL), copied from the server's OrgGroupBuildDetail.
 */
public class OrgGroupBuildDetailItem implements Serializable {

	/**
	 * Changing this breaks deserialization of instances written under the current value.
	 */
	private static final long serialVersionUID = 12424989968277L;

	private String id;
	private String orgCode;
	/**
	 * Both ids are plain strings, and no group object is resolved from them; nothing stops them
	 * from being equal or null.
	 */
	private String fromOrgGroupBuildId;
	private String toOrgGroupBuildId;
	private String buildPageName;
	private String buildPageType;
	private String openPageOrg;
	private String status;
	/**
	 * Unlike the other items here, versionNo is a primitive long: it defaults to 0 instead of
	 * null, and passing a null Long to setVersionNo throws NullPointerException on unboxing.
	 */
	private long versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getFromOrgGroupBuildId() {
		return fromOrgGroupBuildId;
	}

	public void setFromOrgGroupBuildId(String fromOrgGroupBuildId) {
		this.fromOrgGroupBuildId = fromOrgGroupBuildId;
	}

	public String getToOrgGroupBuildId() {
		return toOrgGroupBuildId;
	}

	public void setToOrgGroupBuildId(String toOrgGroupBuildId) {
		this.toOrgGroupBuildId = toOrgGroupBuildId;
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

	public long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}
}
