/*
 * Carries one dispatch line record between layers: a name, two organization name-and-code pairs, a
 * share type kept both as a Short and as a separate String, and a description, added to whatever
 * BaseEntity provides. Every accessor reads or writes its own field with no checks or conversion,
 * so nulls pass through and no field is derived from another.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * @description 调度线路管理VO
 */
public class CommandLineDto extends BaseEntity {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize, so
     * keep it fixed when fields are added or removed.
     */
    private static final long serialVersionUID = 1755189691014961892L;
    private String name;
    private String firstOrgName;
    private String firstOrgCode;
    private String secondOrgName;
    private String secondOrgCode;
    private Short shareType;
    private String shareTypeValue;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstOrgName() {
        return firstOrgName;
    }

    public void setFirstOrgName(String firstOrgName) {
        this.firstOrgName = firstOrgName;
    }

    public String getFirstOrgCode() {
        return firstOrgCode;
    }

    public void setFirstOrgCode(String firstOrgCode) {
        this.firstOrgCode = firstOrgCode;
    }

    public String getSecondOrgName() {
        return secondOrgName;
    }

    public void setSecondOrgName(String secondOrgName) {
        this.secondOrgName = secondOrgName;
    }

    public String getSecondOrgCode() {
        return secondOrgCode;
    }

    public void setSecondOrgCode(String secondOrgCode) {
        this.secondOrgCode = secondOrgCode;
    }

    /**
     * The numeric share type is stored apart from shareTypeValue, and neither setter updates the
     * other, so callers must set both to keep them in step.
     */
    public Short getShareType() {
        return shareType;
    }

    public void setShareType(Short shareType) {
        this.shareType = shareType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareTypeValue() {
        return shareTypeValue;
    }

    public void setShareTypeValue(String shareTypeValue) {
        this.shareTypeValue = shareTypeValue;
    }
}
