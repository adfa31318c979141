package com.talnelin.coresystem.module.expcardswing.client.domain;

/**
 * Plain mutable holder for one access-control event. No field is validated, so any field may be
 * null. Both times are kept as strings and never parsed here, so format checks belong to whoever
 * fills or reads them. No equals or hashCode, so instances compare by identity.
 */
public class MotAccessControl {
    /**
     * id
     */
    private String id;

    /**
     * 门禁编号
     */
    private String accessControlNo;

    /**
     * 网点编码
     */
    private String orgCode;

    /**
     * 操作编码
     */
    private String opCode;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 上传时间
     */
    private String uploadTime;

    /**
     * 员工编号
     */
    private String empCode;

    /**
     * 员工姓名
     */
    private String empName;

    /**
     * 操作类型
     */
    private String opType;

    /**
     * 获取id
     *
     * @return id
     */
    public String getId() {
        // Returns the stored value as is, possibly null.
        return id;
    }

    /**
     * 设置id
     *
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取门禁编号
     *
     * @return accessControlNo
     */
    public String getAccessControlNo() {
        return accessControlNo;
    }

    /**
     * 设置门禁编号
     *
     * @param accessControlNo 门禁编号
     */
    public void setAccessControlNo(String accessControlNo) {
        this.accessControlNo = accessControlNo;
    }

    /**
     * 获取网点编码
     *
     * @return orgCode
     */
    public String getOrgCode() {
        return orgCode;
    }

    /**
     * 设置网点编码
     *
     * @param orgCode 网点编码
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * 获取操作编码
     *
     * @return opCode
     */
    public String getOpCode() {
        return opCode;
    }

    /**
     * 设置操作编码
     *
     * @param opCode 操作编码
     */
    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    /**
     * 获取创建时间
     *
     * @return createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 设置创建时间
     *
     * @param createTime 创建时间
     */
    public void setCreateTime(String createTime) {
        // Stored verbatim; no time format is enforced.
        this.createTime = createTime;
    }

    /**
     * 获取上传时间
     *
     * @return uploadTime
     */
    public String getUploadTime() {
        return uploadTime;
    }

    /**
     * 设置上传时间
     *
     * @param uploadTime 上传时间
     */
    public void setUploadTime(String uploadTime) {
        // Stored verbatim. Nothing here requires it to be later than createTime.
        this.uploadTime = uploadTime;
    }

    /**
     * 获取员工编号
     *
     * @return empCode
     */
    public String getEmpCode() {
        return empCode;
    }

    /**
     * 设置员工编号
     *
     * @param empCode 员工编号
     */
    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    /**
     * 获取员工姓名
     *
     * @return empName
     */
    public String getEmpName() {
        return empName;
    }

    /**
     * 设置员工姓名
     *
     * @param empName 员工姓名
     */
    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * 获取操作类型
     *
     * @return opType
     */
    public String getOpType() {
        return opType;
    }

    /**
     * 设置操作类型
     *
     * @param opType 操作类型
     */
    public void setOpType(String opType) {
        this.opType = opType;
    }
}
