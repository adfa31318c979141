package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable waybill snapshot. All fields are protected, so subclasses read and write them
 * directly.
 */
public class ExpWaybill implements Serializable {

    /**
     * Changing this breaks deserialization of instances already serialized with the current value.
     */
    private static final long       serialVersionUID              = 7987144184232107615L;

    /**
     * 已签收
     */
    public static final Integer     SIGN_OFF_DELIVERIED_FLAG      = new Integer(1);

    /**
     * 未签收
     */
    public static final Integer     SIGN_OFF_NOT_DELIVERIED_FLAG  = new Integer(0);

    /**
     * 运单号
     */
    protected String                waybillNo;

    /**
     * 面单创建时间
     */
    protected Date                  matCreateTime;

    /**
     * 面单所属机构
     */
    protected String                matOrgCode;

    /**
     * 面单过期时间
     */
    protected Date                  matExpiredTime;

    /**
     * pid
     */
    protected String                pid;

    /**
     * 收件时间
     */
    protected Date                  takingTime;

    /**
     * 派件时间
     */
    protected Date                  deliveryTime;

    /**
     * 派件次数
     */
    protected Integer               deliveryCount;

    /**
     * 签收标识
     */
    protected Integer               deliverySignOffFlag;

    /**
     * 签收时间
     */
    protected Date                  signOffTime;

    /**
     * 签收上传时间
     */
    protected Date                  signOffUploadTime;

    /**
     * 创建时间
     */
    protected Date                  createTime;

    /**
     * 修改时间
     */
    protected Date                  modifyTime;

    /**
     * 
     * * 获取: 运单号
     * 
     * @return waybillNo
     */
    public String getWaybillNo() {
        return waybillNo;
    }

    /**
     * 
     * * 设置: 运单号
     * 
     * @param waybillNo
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * 
     * * 获取: 面单创建时间
     * 
     * @return matCreateTime
     */
    public Date getMatCreateTime() {
        return matCreateTime;
    }

    /**
     * 
     * * 设置: 面单创建时间
     * 
     * @param matCreateTime
     */
    public void setMatCreateTime(Date matCreateTime) {
        this.matCreateTime = matCreateTime;
    }

    /**
     * 
     * * 获取: 面单所属机构
     * 
     * @return matOrgCode
     */
    public String getMatOrgCode() {
        return matOrgCode;
    }

    /**
     * 
     * * 设置: 面单所属机构
     * 
     * @param matOrgCode
     */
    public void setMatOrgCode(String matOrgCode) {
        this.matOrgCode = matOrgCode;
    }

    /**
     * 
     * * 获取: 面单过期时间
     * 
     * @return matExpiredTime
     */
    public Date getMatExpiredTime() {
        return matExpiredTime;
    }

    /**
     * 
     * * 设置: 面单过期时间
     * 
     * @param matExpiredTime
     */
    public void setMatExpiredTime(Date matExpiredTime) {
        this.matExpiredTime = matExpiredTime;
    }

    /**
     * 
     * * 获取: PID信息
     * 
     * @return pid
     */
    public String getPid() {
        return pid;
    }

    /**
     * 
     * * 设置: PID信息
     * 
     * @param pid
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 
     * * 获取: 收件时间
     * 
     * @return takingTime
     */
    public Date getTakingTime() {
        return takingTime;
    }

    /**
     * 
     * * 设置: 收件时间
     * 
     * @param takingTime
     */
    public void setTakingTime(Date takingTime) {
        this.takingTime = takingTime;
    }

    /**
     * 
     * * 获取: 派件时间
     * 
     * @return deliveryTime
     */
    public Date getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * 
     * * 设置: 派件时间
     * 
     * @param deliveryTime
     */
    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * 
     * * 获取: 派件次数
     * 
     * @return deliveryCount
     */
    public Integer getDeliveryCount() {
        // Boxed Integer with no default, so null until set. Incrementing it without a null check
        // throws.
        return deliveryCount;
    }

    /**
     * 
     * * 设置: 派件次数
     * 
     * @param deliveryCount
     */
    public void setDeliveryCount(Integer deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    /**
     * 
     * * 获取: 签收标识(1-已签收,其他未签收)
     * 
     * @return deliverySignOffFlag
     */
    public Integer getDeliverySignOffFlag() {
        // May be null. Compare with SIGN_OFF_DELIVERIED_FLAG.equals(...) so that null reads as not
        // signed.
        return deliverySignOffFlag;
    }

    /**
     * 
     * * 设置: 签收标识(1-已签收,其他未签收)
     * 
     * @param deliverySignOffFlag
     */
    public void setDeliverySignOffFlag(Integer deliverySignOffFlag) {
        this.deliverySignOffFlag = deliverySignOffFlag;
    }

    /**
     * 
     * * 获取: 签收时间
     * 
     * @return signOffTime
     */
    public Date getSignOffTime() {
        return signOffTime;
    }

    /**
     * 
     * * 设置: 签收时间
     * 
     * @param signOffTime
     */
    public void setSignOffTime(Date signOffTime) {
        this.signOffTime = signOffTime;
    }

    /**
     * 
     * * 获取: 签收上传时间
     * 
     * @return signOffUploadTime
     */
    public Date getSignOffUploadTime() {
        return signOffUploadTime;
    }

    /**
     * 
     * * 设置: 签收上传时间
     * 
     * @param signOffUploadTime
     */
    public void setSignOffUploadTime(Date signOffUploadTime) {
        this.signOffUploadTime = signOffUploadTime;
    }

    /**
     * 
     * * 获取: 创建时间
     * 
     * @return createTime
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * 
     * * 设置: 创建时间
     * 
     * @param createTime
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * 
     * * 获取: 修改时间
     * 
     * @return modifyTime
     */
    public Date getModifyTime() {
        return modifyTime;
    }

    /**
     * 
     * * 设置: 修改时间
     * 
     * @param modifyTime
     */
    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
