/*
 * Carries one activated, transferable material record. It inherits every entity field and adds the
 * Redis key and value it was pushed under, plus start and end number strings, all as plain mutable
 * fields with getters and setters.
 */
package cn.com.torbevik.coresystem.module.logic.matactivate.dto;

import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ExtendMatActivedMaterialEntity;

public class ExtendMatActivedMaterialDto extends ExtendMatActivedMaterialEntity {
    /**
     * This fixed value keeps serialized copies readable across builds as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 3538015895076907682L;
    private String    key;              //激活过的可迁移物料 发送到了redis中的对应的key，这里记录的是下级组织的键值
    private String    value;             //激活过的可迁移物料 发送到了redis中的对应的value

    private String    startNoValue;
    private String    endNoValue;


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStartNoValue() {
        return startNoValue;
    }

    public void setStartNoValue(String startNoValue) {
        this.startNoValue = startNoValue;
    }

    public String getEndNoValue() {
        return endNoValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setEndNoValue(String endNoValue) {
        this.endNoValue = endNoValue;
    }
}
