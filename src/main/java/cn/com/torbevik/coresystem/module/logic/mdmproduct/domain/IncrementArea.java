/*
 * Links an increment service to an organization by two String ids, incrementId and orgId, added to
 * MdmBaseEntity. Both are stored as given, with no lookup, validation or object references.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * Area of an increment service.
 */
public class IncrementArea extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	private String incrementId;
	private String orgId;

	public String getIncrementId() {
		return incrementId;
	}

	public void setIncrementId(String incrementId) {
		this.incrementId = incrementId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

}
