/*
 * A bare AbstractExpWork subclass: the empty constructor leaves the inherited fields as the
 * superclass sets them, and the six-argument one assigns id, waybillNo, expType, status and both
 * times from its arguments.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

/**
 * 
 * RedisFrequencyMessage 班车
 */
public class ExpWkBizTruck extends AbstractExpWork {
    private static final long serialVersionUID = 3447769601937878L;

    public ExpWkBizTruck() {
        super();
    }

    /**
     * 初始化构造函数（RedisFrequencyMessage）
     * 
     * @param id
     * @param waybillNo
     * @param expType
     * @param status
     * @param createTime
     * @param uploadTime
     */
    public ExpWkBizTruck(String id, String waybillNo, String expType, String status,
            Date createTime, Date uploadTime) {
        super();
        this.id = id;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.status = status;
        // The one field this constructor fills with a constant, "1", rather than a parameter.
        this.processFlag = "1";
        this.createTime = createTime;
        this.uploadTime = uploadTime;
    }

}
