/*
 * A serializable bean of update-download parameters: version number, language, org code, module
 * name, row count and a few extra fields, all through plain accessors. Only the language getter
 * does any work, filling in a default.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.domain;

import java.io.Serializable;
import java.util.Locale;

/**
 * 手持客户端更新用domain类，发送客户端下载更新信息用
 */
public class ClientUpdateDataPack implements Serializable {
    /**
     * Fixed so that Java serialization keeps accepting streams from earlier builds as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = 5815335768089925029L;

    /** 版本号 */
    private Long versionNo;

    /** 语言种类 */
    private String localString;

    /** 网点代码 */
    private String orgCode;

    /** 模块名 */
    private String moduleName;

    /** 数据件数 */
    private Integer rowNum;

    // 临时变量
    /** 件数 */
    private Integer count;
    
    /**remark*/
    private String remark;
    
    private String syscode;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLocalString() {
        // Defaulting is lazy and writes the field, so a null language reads as
        // Locale.SIMPLIFIED_CHINESE.toString(), i.e. "zh_CN", from then on. Calling
        // setLocalString(null) brings the default back on the next get.
        if (localString == null) {
            localString = Locale.SIMPLIFIED_CHINESE.toString();
        }
        return localString;
    }

    public void setLocalString(String localString) {
        this.localString = localString;
    }

    public Long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public Integer getRowNum() {
        return rowNum;
    }

    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }

	public String getSyscode() {
		return syscode;
	}

	public void setSyscode(String syscode) {
		this.syscode = syscode;
	}
    
}
