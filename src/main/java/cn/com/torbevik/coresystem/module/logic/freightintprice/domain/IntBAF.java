/*
 * Records a percentage for one carrier within an organization over a start-to-end date window,
 * with the carrier held as an object, an id and a code. Besides plain accessors, it turns the
 * inherited status code into a Chinese display label.
 */
package cn.com.torbevik.coresystem.module.logic.freightintprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

import java.util.Date;

public class IntBAF extends MdmBaseEntity {

    /**
     * Set independently of carrier and carrierCode; nothing here keeps the three in step.
     */
    private String carrierId;
    
    private String carrierCode;
    
    private Carrier carrier;
    /**
     * 百分比
     */
    private Double percentage;
    /**
     * 组织编码
     */
    private String orgCode;  
    
    private String orgName;     
    /**
     * 开始时间
     */
    private Date startDate;
    /**
     * 结束时间
     */
    private Date endDate;

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }


    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }
    
    
    /**
     * Checks the status against five fixed codes in turn. Each code is distinct, so at most one
     * branch assigns, and an unmatched code such as "DELETED" falls through to the empty string.
     * For example, "VALID" yields the audited label and "TEMP" the draft label.
     */
    public String getStatusName() {
        String statusName = ""; 
        // A null status returns early so that the equals calls below cannot throw.
        if (this.getStatus() == null) {
        	return "";
        }
        if (this.getStatus().equals("REJECT")) {
            statusName = "审核退回数据";
        }
        if (this.getStatus().equals("INVALID")) {
        	statusName = "无效数据";
        }
        if (this.getStatus().equals("TEMP")) {
            statusName = "草稿数据";
        }   
        if (this.getStatus().equals("VALID")) {
        	statusName = "已审核";
        }   
        if (this.getStatus().equals("AUDIT")) {
        	statusName = "等待审核数据";
        }   
       return statusName;    
}
	public void setCarrierCode(String carrierCode) {
		this.carrierCode = carrierCode;
	}
	
	public String getCarrierCode() {
		return carrierCode;
	}

}
