/*
 * Pairs one org code with one function String through plain accessors; nothing here checks either
 * value.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.io.Serializable;

/**
 * The function of an org (by org code).
 */
public class OrgFunctionDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orgCode;

	private String orgFunction;

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgFunction() {
		return orgFunction;
	}

	public void setOrgFunction(String orgFunction) {
		this.orgFunction = orgFunction;
	}

}
