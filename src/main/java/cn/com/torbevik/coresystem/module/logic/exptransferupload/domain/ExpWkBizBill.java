/*
 * Adds no state of its own to AbstractExpWork; the second constructor sets the inherited id,
 * waybill number, type, status and both times in one call, writing the fields directly rather than
 * through setters.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

/**
 * 面单下载工单表
 * 
 */
public class ExpWkBizBill extends AbstractExpWork {

    private static final long serialVersionUID = -3697847422695767274L;

    public ExpWkBizBill() {
        super();
    }

    /**
     * 初始化构造函数（用于批量面单下载工单生成）
     * @param id
     * @param waybillNo
     * @param expType
     * @param status
     * @param createTime
     * @param uploadTime
     */
    public ExpWkBizBill(String id, String waybillNo, String expType, String status,
            Date createTime, Date uploadTime) {
        super();
        this.id = id;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.status = status;
        // Not a parameter: every order built this way starts with processFlag "1".
        this.processFlag = "1";
        this.createTime = createTime;
        this.uploadTime = uploadTime;
    }

}
