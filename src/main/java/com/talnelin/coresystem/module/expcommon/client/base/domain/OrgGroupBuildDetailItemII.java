/*
 * Holds one row of an organisation group build: an orgCode together with from and to build ids,
 * page name, page type, the org that opens the page, status, level and version. It is a plain bean
 * with no behaviour beyond field access, and it does not implement Serializable.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

/**
 * II机构网点关系组建子表
 * 
 *
 */
public class OrgGroupBuildDetailItemII  {
   private String id;
   private String orgCode;
   /**
    * fromOrgGroupBuildId and toOrgGroupBuildId are plain strings. Nothing here checks that they
    * differ or that either one is set.
    */
   private String fromOrgGroupBuildId;
   private String toOrgGroupBuildId;
   private String buildPageName;
   private String buildPageType;
   private String openPageOrg;
   private String status;
   /**
    * A primitive int, so an unset level reads 0 and can never be null.
    */
   private int levels;
   /**
    * A primitive long here, whereas ForwarderGroupForwarderItem uses Long, so an unset version
    * reads 0 rather than null.
    */
   private long versionNo;
   
   public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getFromOrgGroupBuildId() {
		return fromOrgGroupBuildId;
	}
	public void setFromOrgGroupBuildId(String fromOrgGroupBuildId) {
		this.fromOrgGroupBuildId = fromOrgGroupBuildId;
	}
	public String getToOrgGroupBuildId() {
		return toOrgGroupBuildId;
	}
	public void setToOrgGroupBuildId(String toOrgGroupBuildId) {
		this.toOrgGroupBuildId = toOrgGroupBuildId;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public int getLevels() {
		return levels;
	}
	public void setLevels(int levels) {
		this.levels = levels;
	}
	public long getVersionNo() {
		return versionNo;
	}
	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}

	
}
