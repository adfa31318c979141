/*
 * Pairs an org code and name with a front-database key and a creation date. Setters store values
 * unchecked, and nothing here looks up or verifies the key.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * Maps an org to its front database (t_exp_org_dbinfo.fdbid).
 */
public class ExpOrgDbInfo extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 网点编码 */
	private String orgcode;

	/** 网点名称 */
	private String orgname;

	/** 前置库主键 */
	private String fdbid;

	/** 创建时间 */
	private Date createdate;

	public String getOrgcode() {
		return orgcode;
	}

	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public String getFdbid() {
		return fdbid;
	}

	public void setFdbid(String fdbid) {
		this.fdbid = fdbid;
	}

	public Date getCreatedate() {
		return createdate;
	}

	/**
	 * Keeps the caller's Date object, so mutating that object later changes this record's date.
	 */
	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}
}
