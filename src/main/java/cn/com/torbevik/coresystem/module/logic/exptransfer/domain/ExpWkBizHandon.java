/*
 * A work record built on AbstractExpWork; its full constructor assigns the inherited fields
 * directly rather than through setters.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpWork;

import java.util.Date;

public class ExpWkBizHandon extends AbstractExpWork {
    
    private static final long serialVersionUID = 3447769601938678965L;

    // Constructors

    /** default constructor */
    public ExpWkBizHandon() {
    }

    /** full constructor */
    public ExpWkBizHandon(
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
        // processFlag is always "1" after this constructor, whatever is passed; the default
        // constructor leaves it unassigned.
        this.processFlag="1";
        this.createTime=createTime;
        this.uploadTime=uploadTime;
    }

}
