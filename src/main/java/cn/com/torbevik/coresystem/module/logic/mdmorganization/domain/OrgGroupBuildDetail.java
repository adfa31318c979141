/*
 * Holds one record linking a source and a target OrgGroupBuild. Alongside the link it keeps an
 * organization code and name, a build page name and type, an open-page organization code and name,
 * and a status. Each end of the link is kept twice, as an object reference and as an id string,
 * and no setter updates one from the other, so callers must fill both or read only the one they
 * filled. It extends MdmBaseEntity and replaces the inherited status accessors with ones backed by
 * its own field. Every other member is a plain get/set pair with no null or format checks.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class OrgGroupBuildDetail extends MdmBaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * This reference and fromOrgGroupBuildId below are separate fields, and nothing in this class
     * notices if they point at different builds; the same holds for the "to" pair.
     */
    private OrgGroupBuild fromOrgGroupBuild;
    private String fromOrgGroupBuildId;
    private OrgGroupBuild toOrgGroupBuild;
    private String toOrgGroupBuildId;
    
    private String orgCode;
    private String orgName;
    private String buildPageName;
    private String buildPageType;
    private String openPageOrg;
    private String status;
    private String openPageOrgName;
	
    public OrgGroupBuild getFromOrgGroupBuild() {
        return fromOrgGroupBuild;
    }
    public void setFromOrgGroupBuild(OrgGroupBuild fromOrgGroupBuild) {
        this.fromOrgGroupBuild = fromOrgGroupBuild;
    }
    public String getFromOrgGroupBuildId() {
        return fromOrgGroupBuildId;
    }
    public void setFromOrgGroupBuildId(String fromOrgGroupBuildId) {
        this.fromOrgGroupBuildId = fromOrgGroupBuildId;
    }
    public OrgGroupBuild getToOrgGroupBuild() {
        return toOrgGroupBuild;
    }
    public void setToOrgGroupBuild(OrgGroupBuild toOrgGroupBuild) {
        this.toOrgGroupBuild = toOrgGroupBuild;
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
    /**
     * @return the status
     */
    @Override
    public String getStatus() {
        return status;
    }
    /**
     * @param status the status to set
     */
    @Override
    public void setStatus(String status) {
        this.status = status;
    }
    
	
}
