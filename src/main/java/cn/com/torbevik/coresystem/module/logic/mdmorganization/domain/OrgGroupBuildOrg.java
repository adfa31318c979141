package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

/**
 * Ties one organisation to an OrgGroupBuild, holding both the linked objects and their bare codes
 * and ids; the two forms are set independently.
 */
public class OrgGroupBuildOrg extends MdmBaseEntity{
	
	private static final long serialVersionUID = -7472804250763209455L;
	/**
	 * Shadows the id of MdmBaseEntity; getId and setId below use only this field.
	 */
	private String id;
    private OrgGroupBuild orgGroupBuild;
    private OrgSimpleInfo org;
    //网点编码
    private String orgCode;
    private String orgId;
    private String orgGroupId;
    /**
     * @return the orgGroupBuild
     */
    public OrgGroupBuild getOrgGroupBuild() {
        return orgGroupBuild;
    }
    /**
     * @param orgGroupBuild the orgGroupBuild to set
     */
    public void setOrgGroupBuild(OrgGroupBuild orgGroupBuild) {
        this.orgGroupBuild = orgGroupBuild;
    }
    /**
     * @return the org
     */
    public OrgSimpleInfo getOrg() {
        return org;
    }
    /**
     * @param org the org to set
     */
    public void setOrg(OrgSimpleInfo org) {
        this.org = org;
    }
    /**
     * @return the orgCode
     */
    public String getOrgCode() {
        return orgCode;
    }
    /**
     * @param orgCode the orgCode to set
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
    /**
     * @return the orgId
     */
    public String getOrgId() {
        return orgId;
    }
    /**
     * @param orgId the orgId to set
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
    /**
     * @return the orgGroupId
     */
    public String getOrgGroupId() {
        return orgGroupId;
    }
    /**
     * @param orgGroupId the orgGroupId to set
     */
    public void setOrgGroupId(String orgGroupId) {
        this.orgGroupId = orgGroupId;
    }
    /**
     * @return the id
     */
    @Override
    public String getId() {
        return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }
}
