/*
 * Subclasses AbstractExpWork without adding state; the six-argument constructor assigns id,
 * waybillNo, expType, status, createTime and uploadTime directly and fixes processFlag, while the
 * no-arg one leaves every field as the superclass initialises it.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

/**
 * 
 * RedisIoOutboundMessage 发件确认工单表
 */
public class ExpWkBizIeOutbound extends AbstractExpWork {

    private static final long serialVersionUID = 2323L;

    public ExpWkBizIeOutbound() {
        super();
    }

    /**
     * 初始化构造函数（RedisIoOutboundMessage）
     * @param id
     * @param waybillNo
     * @param expType
     * @param status
     * @param createTime
     * @param uploadTime
     */
    public ExpWkBizIeOutbound(String id, String waybillNo, String expType, String status,
            Date createTime, Date uploadTime) {
        super();
        this.id = id;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.status = status;
        // A constant, not an argument.
        this.processFlag = "1";
        this.createTime = createTime;
        this.uploadTime = uploadTime;
    }

}
