/*
 * Links one post code to an org by the org's id String, with a status and a version, and
 * implements ISynchronize.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

/**
 * A post code of a split org (see OrgSplitInfo.orgPostCodes).
 */
public class OrgPostCodeSplit extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	/**
	 * postCode is a String, so leading zeros are kept; nothing here checks its format or that it
	 * appears only once per org.
	 */
	private String postCode;

	private String orgId;

	private String status;

	private Long versionNo;

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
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

}
