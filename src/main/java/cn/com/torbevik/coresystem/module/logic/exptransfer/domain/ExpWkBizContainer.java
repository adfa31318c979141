/*
 * A work record built on AbstractExpWork; its full constructor writes the inherited fields
 * directly instead of calling setters.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

public class ExpWkBizContainer extends AbstractExpWork {
    
    private static final long serialVersionUID = -6156455137506409403L;

    // Constructors
    /** default constructor */
    public ExpWkBizContainer() {
    }

    /** full constructor */
    public ExpWkBizContainer(
            String id, 
            String waybillNo, 
            String expType, 
            String status,
            Date createTime, 
            Date uploadTime) {
        this.id=id;
        this.waybillNo=waybillNo;
        this.expType=expType;
        this.status=status;
        // processFlag is set to "1" regardless of the arguments; the default constructor does not
        // assign it at all.
        this.processFlag="1";
        this.createTime=createTime;
        this.uploadTime=uploadTime;
    }

}
