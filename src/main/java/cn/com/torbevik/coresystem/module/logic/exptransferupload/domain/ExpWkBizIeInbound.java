/*
 * Same shape as the other AbstractExpWork subclasses in this package: no own fields, an empty
 * constructor, and one that sets six inherited fields from its arguments plus a fixed processFlag.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

/**
* 到件确认工单表
 */
public class ExpWkBizIeInbound extends AbstractExpWork {

    private static final long serialVersionUID = 2323L;

    public ExpWkBizIeInbound() {
        super();
    }

    /**
     * 初始化构造函数（用于到件确认工单生成）
     * @param id
     * @param waybillNo
     * @param expType
     * @param status
     * @param createTime
     * @param uploadTime
     */
    public ExpWkBizIeInbound(String id,String waybillNo, String expType, String status,
            Date createTime, Date uploadTime) {
        super();
        this.id=id;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.status = status;
        // Callers cannot choose this value; it is always "1" after this constructor.
        this.processFlag = "1";
        this.createTime = createTime;
        this.uploadTime = uploadTime;
    }

}
