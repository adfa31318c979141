/*
 * Holds a packaging rule for automatic sorting with the same seven String fields as
 * ExpOrgPackageRuleSortingItem plus an int level. The two classes share no supertype, so
 * converting between them means copying each field by hand or by matching property names. As in
 * its sibling, each accessor only stores or returns a field.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 自动分拣用的建包规则II (T_MDM_ORG_PACKAGE_RULE_SORTING_II), copied from OrgPackageRuleItemII.
 */
public class ExpOrgPackageRuleSortingItemII implements Serializable {

	/**
	 * Fixed serial version for compatible serialization. It differs from the sibling rule class,
	 * so instances of the two are not interchangeable in serialized form.
	 */
	private static final long serialVersionUID = 4483595899447L;

	private String id;
	private String exeOrgCode;
	private String destOrgCode;
	private String packageOrgCode;
	private String status;
	private String buildPageName;
	private String pkgCode;
	/**
	 * Primitive int, so it defaults to 0 and can never be null. A rule whose level was never set
	 * cannot be told apart from one set to 0.
	 */
	private int levels;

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

	public int getLevels() {
		return levels;
	}

	/**
	 * Any int is accepted, including negatives; no range is enforced.
	 */
	public void setLevels(int levels) {
		this.levels = levels;
	}
}
