/*
 * Adds a single String, assignBusinessDomain, to MdmBaseEntity. Its setter stores the text
 * unchanged, so the value is neither parsed nor checked here.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 网点组 (organization group); name and status come from MdmBaseEntity.
 */
public class OrgGroup extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	private String assignBusinessDomain;

	public String getAssignBusinessDomain() {
		return assignBusinessDomain;
	}

	public void setAssignBusinessDomain(String assignBusinessDomain) {
		this.assignBusinessDomain = assignBusinessDomain;
	}

}
