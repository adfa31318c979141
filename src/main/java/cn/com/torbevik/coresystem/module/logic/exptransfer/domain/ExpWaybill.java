/*
 * Holds the tracked state of one waybill. This covers material creation time, handling
 * organization, expiry time and product type. It also covers pickup time, first delivery time and
 * delivery count, the sign-off flag, time and upload time, and record creation and modification
 * times. Fields are protected, so subclasses may read and write them directly as well as through
 * the accessors, which store and return values without checks. No constructor is declared, so only
 * Java's default no-argument constructor exists and every field starts null.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import java.io.Serializable;
import java.util.Date;

public class ExpWaybill implements Serializable {

    /**
     * Fixed serial version id; changing it makes instances serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7987144184232107615L;

    /**
     * The two sign-off constants are distinct Integer objects made with new Integer, not cached
     * autoboxed values. Compare a flag against them with equals, because == can be false even when
     * the numbers match.
     */
    public static final Integer SIGN_OFF_DELIVERIED_FLAG = new Integer(1);

    public static final Integer SIGN_OFF_NOT_DELIVERIED_FLAG = new Integer(0);

    // Fields
    /**
     * 运单号
     */

    protected String waybillNo;
    /**
     * 货品物料创建时间
     */
    protected Date matCreateTime;
    /**
     * 办理网点
     */

    protected String matOrgCode;
    /**
     * 限时货品过期时间
     */

    protected Date matExpiredTime;
    /**
     * 产品类型
     */

    protected String pid;
    /**
     * 揽件时间
     */
    protected Date takingTime;
    /**
     * 初次派件时间
     */
    protected Date deliveryTime;
    /**
     * 派件次数
     */

    protected Integer deliveryCount;
    /**
     * 签收标识
     */

    protected Integer deliverySignOffFlag;
    /**
     * 签收时间
     */
    protected Date signOffTime;
    /**
     * 签收上传时间
     */

    protected Date signOffUploadTime;
    /**
     * 新增时间
     */
    protected Date createTime;
    /**
     * 修改时间
     */
    protected Date modifyTime;

    // Property accessors
    /**
     * 属性: 运单号.
     */
    public String getWaybillNo() {
        return this.waybillNo;
    }

    /**
     * 属性: 运单号.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * 属性: 货品物料创建时间.
     */
    public Date getMatCreateTime() {
        return this.matCreateTime;
    }

    /**
     * 属性: 货品物料创建时间.
     */
    public void setMatCreateTime(Date matCreateTime) {
        this.matCreateTime = matCreateTime;
    }

    /**
     * 属性: 办理网点.
     */
    public String getMatOrgCode() {
        return this.matOrgCode;
    }

    /**
     * 属性: 办理网点.
     */
    public void setMatOrgCode(String matOrgCode) {
        this.matOrgCode = matOrgCode;
    }

    /**
     * 属性: 限时货品过期时间.
     */
    public Date getMatExpiredTime() {
        return this.matExpiredTime;
    }

    /**
     * 属性: 限时货品过期时间.
     */
    public void setMatExpiredTime(Date matExpiredTime) {
        this.matExpiredTime = matExpiredTime;
    }

    /**
     * 属性: 产品类型.
     */
    public String getPid() {
        return this.pid;
    }

    /**
     * 属性: 产品类型.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 属性: 揽件时间.
     */
    public Date getTakingTime() {
        return this.takingTime;
    }

    /**
     * 属性: 揽件时间.
     */
    public void setTakingTime(Date takingTime) {
        this.takingTime = takingTime;
    }

    /**
     * 属性: 初次派件时间.
     */
    public Date getDeliveryTime() {
        return this.deliveryTime;
    }

    /**
     * 属性: 初次派件时间.
     */
    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * 属性: 派件次数.
     */
    public Integer getDeliveryCount() {
        // Boxed, so null and 0 differ: a fresh waybill reports null until a count is set.
        return this.deliveryCount;
    }

    /**
     * 属性: 派件次数.
     */
    public void setDeliveryCount(Integer deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    /**
     * 属性: 签收标识.
     */
    public Integer getDeliverySignOffFlag() {
        // Returns the flag as stored. The setter accepts any Integer, not only the two constants
        // above, and null means none was set.
        return this.deliverySignOffFlag;
    }

    /**
     * 属性: 签收标识.
     */
    public void setDeliverySignOffFlag(Integer deliverySignOffFlag) {
        this.deliverySignOffFlag = deliverySignOffFlag;
    }

    /**
     * 属性: 签收时间.
     */
    public Date getSignOffTime() {
        // Date getters return the stored object itself, so changing the returned Date changes this
        // waybill too.
        return this.signOffTime;
    }

    /**
     * 属性: 签收时间.
     */
    public void setSignOffTime(Date signOffTime) {
        this.signOffTime = signOffTime;
    }

    /**
     * 属性: 签收上传时间.
     */
    public Date getSignOffUploadTime() {
        // signOffUploadTime is kept apart from signOffTime; nothing here orders them or derives
        // one from the other.
        return this.signOffUploadTime;
    }

    /**
     * 属性: 签收上传时间.
     */
    public void setSignOffUploadTime(Date signOffUploadTime) {
        this.signOffUploadTime = signOffUploadTime;
    }

    /**
     * 属性: 新增时间.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    /**
     * 属性: 新增时间.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * 属性: 修改时间.
     */
    public Date getModifyTime() {
        return this.modifyTime;
    }

    /**
     * 属性: 修改时间.
     */
    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
