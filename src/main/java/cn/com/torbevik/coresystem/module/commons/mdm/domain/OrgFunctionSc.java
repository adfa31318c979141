/*
 * Links one function string to an Org object, with a status. It extends BaseEntity directly, so it
 * has none of the code, version or audit fields of the master-data entities.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * A function assigned to an org (see OrgFunctionConst).
 */
public class OrgFunctionSc extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 功能 */
	private String function;

	/** 所属组织 */
	private Org org;

	/** 状态 */
	private String status;

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public Org getOrg() {
		return org;
	}

	public void setOrg(Org org) {
		this.org = org;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
