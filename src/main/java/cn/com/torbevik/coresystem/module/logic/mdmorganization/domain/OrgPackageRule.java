package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

/** 
* @ClassName: OrgPackageRule 
* @Description: 装分拣规则 
*/
public class OrgPackageRule extends BaseEntity implements ISynchronize {

    private static final long serialVersionUID = 1L;

    private String exeOrgCode;
    
    private String destOrgCode;

    private String packageOrgCode;

    /**
     * Kept alongside versionNoT; the two are set separately and nothing here keeps them in step.
     */
    private Long versionNo;

    private Long versionNoT;

    /**
     * Its own status field; nothing in this class limits the values it may hold.
     */
    private String status;

    /**
     * @return the exeOrgCode
     */
    public String getExeOrgCode() {
        return exeOrgCode;
    }

    /**
     * @param exeOrgCode the exeOrgCode to set
     */
    public void setExeOrgCode(String exeOrgCode) {
        this.exeOrgCode = exeOrgCode;
    }

    /**
     * @return the destOrgCode
     */
    public String getDestOrgCode() {
        return destOrgCode;
    }

    /**
     * @param destOrgCode the destOrgCode to set
     */
    public void setDestOrgCode(String destOrgCode) {
        this.destOrgCode = destOrgCode;
    }

    /**
     * @return the packageOrgCode
     */
    public String getPackageOrgCode() {
        return packageOrgCode;
    }

    /**
     * @param packageOrgCode the packageOrgCode to set
     */
    public void setPackageOrgCode(String packageOrgCode) {
        this.packageOrgCode = packageOrgCode;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the versionNoT
     */
    public Long getVersionNoT() {
        return versionNoT;
    }

    /**
     * @param versionNoT the versionNoT to set
     */
    public void setVersionNoT(Long versionNoT) {
        this.versionNoT = versionNoT;
    }

    /**
     * @return the versionNo
     */
    public Long getVersionNo() {
        return versionNo;
    }

    /**
     * @param versionNo the versionNo to set
     */
    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }

}
