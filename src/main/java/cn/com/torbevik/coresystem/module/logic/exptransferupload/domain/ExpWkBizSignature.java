/*
 * An AbstractExpWork subclass with no fields or methods of its own; its six-argument constructor
 * assigns the inherited work-order fields in one call and always sets processFlag to "1".
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

/**
 * 签收工单表
 * 
 */
public class ExpWkBizSignature extends AbstractExpWork { 
    
    private static final long serialVersionUID = -6176867594947333533L;

    public ExpWkBizSignature() {
        super();
    }

    /**
     * 初始化构造函数（用于签收工单生成）
     * @param id
     * @param waybillNo
     * @param expType
     * @param status
     * @param createTime
     * @param uploadTime
     */
    public ExpWkBizSignature(String id, String waybillNo, String expType, String status,
            Date createTime, Date uploadTime) {
        // No argument validation happens here, so a null waybillNo or createTime is stored as
        // given.
        super();
        this.id = id;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.status = status;
        this.processFlag = "1";
        this.createTime = createTime;
        this.uploadTime = uploadTime;
    }

}
