/*
 * Mutable entity linking an organisation to a function string, with status and version number. The
 * organisation is held three ways, as an OrgInfo, as an OrgSimpleInfo and as an id string, with no
 * syncing between them. The id reads and writes with an empty string mapped to null.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

public class OrgFunction extends BaseEntity implements ISynchronize {
    private static final long serialVersionUID = 6472095555028970621L;

    private Long versionNo;

    private String status;

    private String function;

    private OrgInfo org;

    private OrgSimpleInfo sorg;

    /**
     * 主键
     */
    private String orgId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrgInfo getOrg() {
        return org;
    }

    public void setOrg(OrgInfo org) {
        this.org = org;
    }

    public Long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }

    public OrgSimpleInfo getSorg() {
        return sorg;
    }

    public void setSorg(OrgSimpleInfo sorg) {
        this.sorg = sorg;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getOrgId() {
        // The getter repeats the blank check, so an empty field that bypassed the setter still
        // reads as null.
        if (orgId != null && (!orgId.equalsIgnoreCase(""))) {
            return orgId;
        } else {
            return null;
        }
    }

    public void setOrgId(String orgIdparm) {
        // For example, "" or null stores null, while "X9" stores "X9"; whitespace-only text is
        // kept.
        if (orgIdparm != null && !orgIdparm.equalsIgnoreCase("")) {
            this.orgId = orgIdparm;
        } else {
            this.orgId = null;
        }
    }
}
