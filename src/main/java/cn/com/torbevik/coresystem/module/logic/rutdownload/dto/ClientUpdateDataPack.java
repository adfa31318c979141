/*
 * Holds the parameters of one client update download: organisation code, module name, row count,
 * locale string, version number, a free-text remark and a count. It is a plain serializable bean
 * with getters and setters, and only getLocalString supplies a default.
 */
package cn.com.torbevik.coresystem.module.logic.rutdownload.dto;

public class ClientUpdateDataPack implements java.io.Serializable {

    private static final long serialVersionUID = 5815335768089925029L;
    // Fields
    private String            orgCode;        // 机构代码
    private String            moduleName;     // 下载对象
    /**
     * rowNum and count are boxed Integers, so both stay null until a caller sets them.
     */
    private Integer           rowNum;         // 本次下载的行数
    private String            localString;    // 国际化需要 默认设置为中文 ，返回客户端，根据此参数重置程序的Local
    private Long              versionNo;      // 中心端当前版本号
    private String            remark;         // 其他需要服务器端的信息
    private Integer           count;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLocalString() {
        // A null locale is replaced by the Locale.SIMPLIFIED_CHINESE string (zh_CN) and stored, so
        // every later read returns that same value.
        if (localString == null) {
            localString = java.util.Locale.SIMPLIFIED_CHINESE.toString();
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
        return this.orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getModuleName() {
        return this.moduleName;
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

	/**
	 * 用于大数据分段下载回传时，标识当前是第几段数据
	 */
	public void setCount(Integer count) {
		this.count = count;
	}
	
	/**
	 * 用于大数据分段下载回传时，标识当前是第几段数据
	 */
	public Integer getCount() {
		return count;
	}
   
}
