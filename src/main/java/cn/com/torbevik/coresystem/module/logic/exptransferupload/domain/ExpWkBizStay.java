/*
 * Gives AbstractExpWork two constructors and nothing else; the six-argument one sets id,
 * waybillNo, expType, status, createTime and uploadTime from its arguments.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

/**
 * 存件工单表
 * 
 */
public class ExpWkBizStay extends AbstractExpWork { 
    
    private static final long serialVersionUID = -4585299875069802182L;

    public ExpWkBizStay() {
        super();
    }

    /**
     * 初始化构造函数（用于存件工单生成）
     * @param id
     * @param waybillNo
     * @param expType
     * @param status
     * @param createTime
     * @param uploadTime
     */
    public ExpWkBizStay(String id, String waybillNo, String expType, String status,
            Date createTime, Date uploadTime) {
        super();
        this.id = id;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.status = status;
        // Set to "1" here instead of taken from a parameter; the no-arg constructor does not touch
        // it.
        this.processFlag = "1";
        this.createTime = createTime;
        this.uploadTime = uploadTime;
    }

}
