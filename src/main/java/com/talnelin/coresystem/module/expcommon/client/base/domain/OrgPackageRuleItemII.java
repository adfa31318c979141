/*
 * Holds the same rule fields as OrgPackageRuleItem plus an int levels value. It is a separate
 * class with no shared parent, so a change to one class's fields does not carry over to the other.
 * Setters store values unchanged and nothing is validated.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

/**
 * II集包关系基础数据子表
 *
 */
public class OrgPackageRuleItemII {

	private String id;
	
	/**
	 * 执行部门
	 */
	private String exeOrgCode;
	
	/**
	 * 目的部门
	 */
	private String destOrgCode;
	
	/**
	 * 集包去向部门
	 */
	private String packageOrgCode;
	
	/**
	 *状态
	 */
	private String status;
	/**
	 * 打开页面名称
	 */
	private String buildPageName;
	/**
	 * 打开页面编码
	 */
	private String pkgCode;
	/**
	 * 级别
	 */
	private int levels;

	public String getBuildPageName() {
		return buildPageName;
	}

	public void setBuildPageName(String buildPageName) {
		this.buildPageName = buildPageName;
	}

	public String getPkgCode() {
		return pkgCode;
	}

	public void setPkgCode(String pkgCode) {
		this.pkgCode = pkgCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExeOrgCode() {
		return exeOrgCode;
	}

	public void setExeOrgCode(String exeOrgCode) {
		this.exeOrgCode = exeOrgCode;
	}

	public String getDestOrgCode() {
		return destOrgCode;
	}

	public void setDestOrgCode(String destOrgCode) {
		this.destOrgCode = destOrgCode;
	}

	public String getPackageOrgCode() {
		return packageOrgCode;
	}

	public void setPackageOrgCode(String packageOrgCode) {
		this.packageOrgCode = packageOrgCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getLevels() {
		// Reads 0 when setLevels was never called, since levels is a primitive int. Negative
		// levels are stored as given.
		return levels;
	}

	public void setLevels(int levels) {
		this.levels = levels;
	}
	
}
