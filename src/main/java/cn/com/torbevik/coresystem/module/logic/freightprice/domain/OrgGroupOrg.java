/*
 * Links one organisation to one organisation group as a plain bean on MdmBaseEntity. Each side is
 * held both as an object reference and as id strings, with the org also held by code. Each setter
 * assigns only its own field, so setting orgGroup leaves orgGroupId as it was, and the caller must
 * keep each pair consistent.
 */
package cn.com.torbevik.coresystem.module.logic.freightprice.domain;

import cn.com.torbevik.coresystem.module.commons.freight.domain.OrgGroup;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

public class OrgGroupOrg extends MdmBaseEntity {

	private static final long serialVersionUID = -7472804250763209455L;
	private OrgGroup orgGroup; // 关联orgGroup
	private OrgSimpleInfo org; // 关联org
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
