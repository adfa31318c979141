/*
 * Extends AbstractExpWork without new state; the full constructor writes six inherited fields
 * directly, so those fields must be visible to subclasses, and fixes processFlag at "1".
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

/**
 * 收件工单表
 * 
 */
public class ExpWkBizTaking extends AbstractExpWork {

    private static final long serialVersionUID = -2814171698413470899L;

    public ExpWkBizTaking() {
        super();
    }

    /**
     * 初始化构造函数（用于收件工单生成）
     * 
     * @param id
     * @param waybillNo
     * @param expType
     * @param status
     * @param createTime
     * @param uploadTime
     */
    public ExpWkBizTaking(String id, String waybillNo, String expType, String status,
            Date createTime, Date uploadTime) {
        super();
        this.id = id;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.status = status;
        // Every instance from this constructor starts with the same flag, whatever the status
        // argument is.
        this.processFlag = "1";
        this.createTime = createTime;
        this.uploadTime = uploadTime;
    }

}
