/*
 * Holds one link between a source and a target OrgGroupBuildNew, shaped like OrgGroupBuildDetail.
 * It adds a numeric levels value and a packagetype string, and has no status field of its own, so
 * status access goes to the accessors inherited from MdmBaseEntity. Each end is stored both as an
 * object and as an id string, and the setters keep no tie between the two. All members are plain
 * get/set pairs with no validation.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class OrgGroupBuildDetailNew extends MdmBaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * Primitive int, so an instance on which setLevels was never called reports 0, not null.
     */
    private int levels;
    private String packagetype;
    /**
     * Typed as OrgGroupBuildNew, so a plain OrgGroupBuild instance cannot be assigned here, while
     * an OrgGroupBuildNew still fits wherever OrgGroupBuild is expected.
     */
    private OrgGroupBuildNew fromOrgGroupBuild;
    private String fromOrgGroupBuildId;
    private OrgGroupBuildNew toOrgGroupBuild;
    private String toOrgGroupBuildId;
    
    private String orgCode;
    private String orgName;
    private String buildPageName;
    private String buildPageType;
    private String openPageOrg;
    private String openPageOrgName;
	
	public int getLevels() {
		return levels;
	}
	public void setLevels(int levels) {
		this.levels = levels;
	}
	public String getPackagetype() {
		return packagetype;
	}
	public void setPackagetype(String packagetype) {
		this.packagetype = packagetype;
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
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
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
	
	public String getOpenPageOrgName() {
		return openPageOrgName;
	}
	public void setOpenPageOrgName(String openPageOrgName) {
		this.openPageOrgName = openPageOrgName;
	}
	public OrgGroupBuildNew getFromOrgGroupBuild() {
		return fromOrgGroupBuild;
	}
	public void setFromOrgGroupBuild(OrgGroupBuildNew fromOrgGroupBuild) {
		this.fromOrgGroupBuild = fromOrgGroupBuild;
	}
	public OrgGroupBuildNew getToOrgGroupBuild() {
		return toOrgGroupBuild;
	}
	public void setToOrgGroupBuild(OrgGroupBuildNew toOrgGroupBuild) {
		this.toOrgGroupBuild = toOrgGroupBuild;
	}
	public String getFromOrgGroupBuildId() {
		return fromOrgGroupBuildId;
	}
    
}
