/*
 * A work record built on AbstractExpWork; its full constructor fills the inherited fields directly
 * instead of going through setters.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

public class ExpWkBizBill extends AbstractExpWork {

    private static final long serialVersionUID = -3697847422695767274L;

    //Constructors
    /** default constructor */
    public ExpWkBizBill() {
    }

    /** full constructor */
    public ExpWkBizBill(
            String id,
            String waybillNo,
            String expType,
            String status,
            Date createTime,
            Date uploadTime) {
        this.id = id;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.status = status;
        // processFlag is fixed to "1" whatever the arguments are; the default constructor does not
        // assign it at all.
        this.processFlag = "1";
        this.createTime = createTime;
        this.uploadTime = uploadTime;
    }

}
