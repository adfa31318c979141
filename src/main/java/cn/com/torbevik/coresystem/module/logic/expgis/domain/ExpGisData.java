/*
 * Holds one record of shipment data as a plain bean on top of BaseEntity: a numeric key, a string
 * key, a waybill number, two organization codes, an employee code, an address, two timestamps, a
 * flag and a data identifier. Each field is private and reached only through its getter and setter
 * pair, with no validation, defaults or derived values, so callers fill and read it directly.
 */
package cn.com.torbevik.coresystem.module.logic.expgis.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

public class ExpGisData extends BaseEntity{
    /**
     * 序列化
     */
    private static final long serialVersionUID = 2324270260677968758L;
    /**
     * 物理主键ID
     */
    private Integer autoId;
    /**
     * ID业务主键
     */
    private String id;
    /**
     * 运单单号
     */
    private String waybillNo;
    /**
     * 下载网点
     */
    private String dowloadOrgCode;
    /**
     * 目的网点
     */
    private String desOrgCode;
    /**
     * 地址
     */
    private String address;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 下载时间
     */
    private Date dowloadTime;
    /**
     * 目的员工
     */
    private String desEmpCode;
    /**
     * 下载标识
     */
    private Integer dowloadFlag;
    /**
     * 数据标识
     */
    private Integer dataId;

    public String getAddress() {
        return address;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDesEmpCode() {
        return desEmpCode;
    }

    public String getDesOrgCode() {
        return desOrgCode;
    }

    /**
     * Unboxes the Integer field to int, so calling this before any flag has been set throws a
     * NullPointerException instead of returning 0.
     */
    public int getDowloadFlag() {
        return dowloadFlag;
    }

    public Integer getDataId() {
        return dataId;
    }

    public void setDataId(Integer dataId) {
        this.dataId = dataId;
    }

    public String getDowloadOrgCode() {
        return dowloadOrgCode;
    }

    public Date getDowloadTime() {
        return dowloadTime;
    }

    public String getId() {
        return id;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDesEmpCode(String desEmpCode) {
        this.desEmpCode = desEmpCode;
    }

    public void setDesOrgCode(String desOrgCode) {
        this.desOrgCode = desOrgCode;
    }

    /**
     * Takes a primitive and autoboxes it, so this setter can never put null back; the field is
     * null only until the first call.
     */
    public void setDowloadFlag(int dowloadFlag) {
        this.dowloadFlag = dowloadFlag;
    }

    public void setDowloadOrgCode(String dowloadOrgCode) {
        this.dowloadOrgCode = dowloadOrgCode;
    }

    public void setDowloadTime(Date dowloadTime) {
        // Stores the caller's Date reference as is, so later changes to that Date object show
        // through getDowloadTime.
        this.dowloadTime = dowloadTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public Integer getAutoId() {
        return autoId;
    }

    public void setAutoId(Integer autoId) {
        this.autoId = autoId;
    }
}
