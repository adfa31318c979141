package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import java.util.Date;

/**
 * Record of one waybill operation whose transaction time was wrong, keeping the old time beside
 * the corrected one. All fields are public, so they can be set directly as well as through the
 * accessors.
 */
public class ExpCrossing{

    //fields
    /**
     * 主键
     */

    public String id;
    /**
     * 运单号
     */

    public String waybillNo;
    /**
     * 出错的部门代码
     */

    public String orgCode;
    /**
     * 出错的操作码
     */

    public Integer opCode;
    /**
     * 旧的交易时间
     */

    public Date oldCreateTime;
    /**
     * 修正后的交易时间
     */

    public Date correctTime;

    

    // Constructors
    /** 默认构造函数. */
    public ExpCrossing() {
        super();
    }

    /**
     * 构造函数.
     * @param id 主键
     * @param waybillNo 运单号
     * @param orgCode 出错的部门代码
     * @param opCode 出错的操作码
     * @param oldCreateTime 旧的交易时间
     * @param correctTime 修正后的交易时间
     */
    public ExpCrossing(
            String id,
            String waybillNo,
            String orgCode,
            Integer opCode,
            Date oldCreateTime,
            Date correctTime) {
        // Stores every argument as given. Any of them may be null, and nothing checks that
        // correctTime differs from oldCreateTime.
        super();
        this.id = id;
        this.waybillNo = waybillNo;
        this.orgCode = orgCode;
        this.opCode = opCode;
        this.oldCreateTime = oldCreateTime;
        this.correctTime = correctTime;
    }

    //Property accessors
    /**
     * 属性: 主键.
     */
    public String getId() {
        return this.id;
    }

    /**
     * 属性: 主键.
     */
    public void setId(String id) {
        this.id = id;
    }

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
     * 属性: 出错的部门代码.
     */
    public String getOrgCode() {
        return this.orgCode;
    }

    /**
     * 属性: 出错的部门代码.
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * 属性: 出错的操作码.
     */
    public Integer getOpCode() {
        return this.opCode;
    }

    /**
     * 属性: 出错的操作码.
     */
    public void setOpCode(Integer opCode) {
        this.opCode = opCode;
    }

    /**
     * 属性: 旧的交易时间.
     */
    public Date getOldCreateTime() {
        return this.oldCreateTime;
    }

    /**
     * 属性: 旧的交易时间.
     */
    public void setOldCreateTime(Date oldCreateTime) {
        this.oldCreateTime = oldCreateTime;
    }

    /**
     * 属性: 修正后的交易时间.
     */
    public Date getCorrectTime() {
        return this.correctTime;
    }

    /**
     * 属性: 修正后的交易时间.
     */
    public void setCorrectTime(Date correctTime) {
        this.correctTime = correctTime;
    }
}
