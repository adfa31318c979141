/*
 * Holds one group-build entry for an organization: a type, the owning org as an OrgSimpleInfo, a
 * name pinyin, the org's code and id, a page name and type, and the organization that opened the
 * page, each with a plain getter and setter and no derived values.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

/**
 * 网点组装
 * 
 *
 */
public class OrgGroupBuild extends MdmBaseEntity {
	

	/**
	 * Fixed serialization id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 类型
	 */
	private String type;
	
	/**
	 * 所属机构
	 */
	private OrgSimpleInfo org;

	/**
	 * 名称拼音
	 */
	private String namePinYin;

	/**
	 * 机构Code
	 */
	private String orgCode;

	/**
	 * 机构ID
	 */
	private String orgId;

	/**
	 * 页面名字
	 */
	private String buildPageName;
	
	/**
	 * 页面类型
	 */
	private String buildPageType;
	
	/**
	 * 打开页面机构
	 */
	private String openPageOrg;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * orgCode and orgId are separate fields; setOrg does not fill them and setting them does not
	 * load org, so the caller keeps the three consistent.
	 */
	public OrgSimpleInfo getOrg() {
		return org;
	}

	public void setOrg(OrgSimpleInfo org) {
		this.org = org;
	}

	/**
	 * Returned exactly as set, with no change of case.
	 */
	public String getNamePinYin() {
		return namePinYin;
	}

	public void setNamePinYin(String namePinYin) {
		this.namePinYin = namePinYin;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getBuildPageName() {
		return buildPageName;
	}

	public void setBuildPageName(String buildPageName) {
		this.buildPageName = buildPageName;
	}

	public String getBuildPageType() {
		return buildPageType;
	}

	public void setBuildPageType(String buildPageType) {
		this.buildPageType = buildPageType;
	}

	public String getOpenPageOrg() {
		return openPageOrg;
	}

	public void setOpenPageOrg(String openPageOrg) {
		this.openPageOrg = openPageOrg;
	}


}
