package cn.com.torbevik.coresystem.module.logic.freightprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * <pre>
 * 员工实体类
 * </pre>
 *
 */
public class EmployeeSimpleInfo extends MdmBaseEntity {

    private static final long serialVersionUID = -8746531137284418010L;

    // 员工编号
    private String userCode;
    // 是否在职
    private String inService;
    private char used;
    // 岗位
    private String responsibility;
    // 联系方式
    private String mobile;

    // 所在部门
    private Set<OrgSimpleInfo> belongOrg = new HashSet<OrgSimpleInfo>(0);

    public char getUsed() {
        return used;
    }

    public void setUsed(char used) {
        this.used = used;
    }

    /**
     * @return the userCode
     */
    public String getUserCode() {
        return userCode;
    }

    /**
     * @param userCode the userCode to set
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getInService() {
        return inService;
    }

    public void setInService(String inService) {
        this.inService = inService;
    }

    /**
     * @return the responsibility
     */
    public String getResponsibility() {
        return responsibility;
    }

    /**
     * @param responsibility the responsibility to set
     */
    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    /**
     * @return the belongOrg
     */
    public Set<OrgSimpleInfo> getBelongOrg() {
        // Returns the stored set itself, not a copy, so callers that add or remove departments
        // change this employee directly.
        return belongOrg;
    }

    /**
     * @param belongOrg the belongOrg to set
     */
    public void setBelongOrg(Set<OrgSimpleInfo> belongOrg) {
        // Replaces the reference as given; passing null discards the empty default set, and later
        // getBelongOrg calls return null.
        this.belongOrg = belongOrg;
    }

    /**
     * @return the mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * @param mobile
     *            the mobile to set
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
