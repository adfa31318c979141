/*
 * Joins an OrgGroup to one organisation, acting as a membership row. Both sides are stored as
 * objects and again as id strings, and the organisation also has a code.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

public class OrgGroupOrg extends MdmBaseEntity{

	private static final long serialVersionUID = -7472804250763209455L;
	/**
	 * Holding both the OrgGroup object and orgGroupId gives callers two views of the same group.
	 * No setter copies a value into the other field, so a change to one leaves the other stale.
	 */
	private OrgGroup orgGroup;
	private OrgSimpleInfo org;
	private String orgCode;
	private String orgId;
	private String orgGroupId;
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public OrgGroup getOrgGroup() {
		return orgGroup;
	}
	public void setOrgGroup(OrgGroup orgGroup) {
		this.orgGroup = orgGroup;
	}
	public OrgSimpleInfo getOrg() {
		return org;
	}
	public void setOrg(OrgSimpleInfo org) {
		this.org = org;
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
	
	
	
}
