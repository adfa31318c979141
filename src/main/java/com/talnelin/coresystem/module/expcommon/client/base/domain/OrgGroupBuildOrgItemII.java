/*
 * Carries one row of the II org-to-group link as a serializable bean. Its fields match those of
 * OrgGroupBuildOrgItem exactly, but it is a separate type, and its getters and setters store
 * values unchanged without checks.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 建包组网点II (T_MDM_ORG_GROUP_BUILD_ORG_II).
 */
public class OrgGroupBuildOrgItemII implements Serializable {

	/**
	 * This differs from the value in OrgGroupBuildOrgItem; changing it breaks reading instances
	 * that are already serialized.
	 */
	private static final long serialVersionUID = 5537624785304L;

	private String id;
	private String orgCode;
	private String orgId;
	private String orgGroupId;
	private String status;
	private Long versionNo;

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

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgGroupId() {
		return orgGroupId;
	}

	public void setOrgGroupId(String orgGroupId) {
		this.orgGroupId = orgGroupId;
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
