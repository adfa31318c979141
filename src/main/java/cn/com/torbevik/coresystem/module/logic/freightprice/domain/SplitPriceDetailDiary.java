/*
 * Holds one split-price detail record: the SplitPrice it belongs to, origin and destination org
 * groups, a validity window given by start and end dates, an allocation type, a price with its
 * price type, and bounds on weight and price. Nearly every member is a plain getter or setter with
 * no checks, so a record can be left partly filled. Two getters turn stored codes into Chinese
 * display labels instead of returning a field, and compareTo orders a record by start date against
 * a FreightDetail.
 */
package cn.com.torbevik.coresystem.module.logic.freightprice.domain;

import cn.com.torbevik.coresystem.module.commons.freight.domain.OrgGroup;
import cn.com.torbevik.coresystem.module.commons.freight.domain.PriceType;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

import java.util.Date;

/**
 * Inherits getStatus from MdmBaseEntity, which getStatusName reads to build its label.
 */
public class SplitPriceDetailDiary extends MdmBaseEntity
{
    private static final long serialVersionUID = -3314162120490961425L;


    
    /**
     * Compares only start dates, using Date ordering, so an earlier start gives a negative result.
     * A NullPointerException is thrown if either record has no start date.
     */
    public int compareTo(FreightDetail o){
        return this.getStartDate().compareTo(o.getStartDate());
    }
    
    /**
     * The parent object and its id are stored separately, and neither setter updates the other, so
     * callers must keep them consistent.
     */
    private SplitPrice splitPrice;
    private String splitPriceId;
    
    /**
     * Both org groups are plain references, and either may be null.
     */
    private OrgGroup fromOrgGroup;
    private OrgGroup toOrgGroup;
    /**
     * startDate is the only field that compareTo uses.
     */
    private Date startDate;
    private Date endDate;
    
    /**
     * Code read by getTypeName: "1", "2" and "3" have their own labels, and any other value,
     * including null, falls back to the default label.
     */
    private String type;
    private String typeName;
    /**
     * Boxed value, so it may be null; unboxing it without a check throws.
     */
    private Double price;
    /**
     * The PriceType object, its code and its id are three independent fields that no setter links.
     */
    private PriceType priceType;
    private String priceTypeCode;
    private String priceTypeId;
    /**
     * Weight and price bounds are stored as given; no setter checks that the left bound is not
     * above the right one.
     */
    private Double weightLeftRange;
    private Double weightRightRange;
    private Double priceLeftRange;
    private Double priceRightRange;
    
    /**
     * Each code is kept next to its DataDict object without any syncing between the two.
     */
    private String expressStatusCode;
    private String scanRuleTypeCode;
    private DataDict expressStatus;
    private DataDict scanRuleType;
    
    private String orgCode;
    
    private String ruleId;
    public DataDict getExpressStatus()
    {
        return expressStatus;
    }
    public void setExpressStatus(DataDict expressStatus)
    {
        this.expressStatus = expressStatus;
    }
    
    public DataDict getScanRuleType()
    {
        return scanRuleType;
    }
    public void setScanRuleType(DataDict scanRuleType)
    {
        this.scanRuleType = scanRuleType;
    }
    public Date getStartDate()
    {
        return startDate;
    }
    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }
    public Date getEndDate()
    {
        return endDate;
    }
    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }
    
    public String getPriceTypeCode()
    {
        return priceTypeCode;
    }
    public void setPriceTypeCode(String priceTypeCode)
    {
        this.priceTypeCode = priceTypeCode;
    }

    public SplitPrice getSplitPrice()
    {
        return splitPrice;
    }

    public void setSplitPrice(SplitPrice splitPrice)
    {
        this.splitPrice = splitPrice;
    }

    public OrgGroup getFromOrgGroup()
    {
        return fromOrgGroup;
    }

    public void setFromOrgGroup(OrgGroup fromOrgGroup)
    {
        this.fromOrgGroup = fromOrgGroup;
    }

    public OrgGroup getToOrgGroup()
    {
        return toOrgGroup;
    }

    public void setToOrgGroup(OrgGroup toOrgGroup)
    {
        this.toOrgGroup = toOrgGroup;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public Double getPrice()
    {
        return price;
    }

    public void setPrice(Double price)
    {
        this.price = price;
    }

    public PriceType getPriceType()
    {
        return priceType;
    }

    public void setPriceType(PriceType priceType)
    {
        this.priceType = priceType;
    }

    public Double getWeightLeftRange()
    {
        return weightLeftRange;
    }

    public void setWeightLeftRange(Double weightLeftRange)
    {
        this.weightLeftRange = weightLeftRange;
    }

    public Double getWeightRightRange()
    {
        return weightRightRange;
    }

    public void setWeightRightRange(Double weightRightRange)
    {
        this.weightRightRange = weightRightRange;
    }

    public Double getPriceLeftRange()
    {
        return priceLeftRange;
    }

    public void setPriceLeftRange(Double priceLeftRange)
    {
        this.priceLeftRange = priceLeftRange;
    }

    public Double getPriceRightRange()
    {
        return priceRightRange;
    }

    public void setPriceRightRange(Double priceRightRange)
    {
        this.priceRightRange = priceRightRange;
    }
    public String getExpressStatusCode()
    {
        return expressStatusCode;
    }
    public void setExpressStatusCode(String expressStatusCode)
    {
        this.expressStatusCode = expressStatusCode;
    }
    public String getScanRuleTypeCode()
    {
        return scanRuleTypeCode;
    }
    public void setScanRuleTypeCode(String scanRuleTypeCode)
    {
        this.scanRuleTypeCode = scanRuleTypeCode;
    }
    public String getSplitPriceId()
    {
        return splitPriceId;
    }
    public void setSplitPriceId(String splitPriceId)
    {
        this.splitPriceId = splitPriceId;
    }
    public String getPriceTypeId()
    {
        return priceTypeId;
    }
    public void setPriceTypeId(String priceTypeId)
    {
        this.priceTypeId = priceTypeId;
    }
    public String getOrgCode()
    {
        return orgCode;
    }
    public void setOrgCode(String orgCode)
    {
        this.orgCode = orgCode;
    }
    /**
     * Builds the label from type on every call, comparing case-insensitively. For example, type
     * "2" returns the second label, and "9" or null returns the same label as unrestricted. The
     * typeName field is not read here.
     */
    public String getTypeName()
    {
        if(type==null)
            return "不限定";
        if(type.equalsIgnoreCase("1"))
            return "固定值";
        if(type.equalsIgnoreCase("2"))
            return "比例值";
        if(type.equalsIgnoreCase("3"))
            return "自动结余";
        return "不限定";
            
    }
    /**
     * The value stored here is not what getTypeName returns.
     */
    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }
    public String getRuleId()
    {
        return ruleId;
    }
    public void setRuleId(String ruleId)
    {
        this.ruleId = ruleId;
    }
    /**
     * Maps the inherited status case-insensitively: "valid" gives the same label as "VALID". A
     * null or unrecognised status returns an empty string rather than null.
     */
    public String getStatusName(){
    	String cellvalue=this.getStatus();
		if(cellvalue==null)return "";
		if(cellvalue.equalsIgnoreCase("VALID"))
			return "已审核";
		if(cellvalue.equalsIgnoreCase("TEMP"))
			return "未审核";
		if(cellvalue.equalsIgnoreCase("AUDIT"))
			return "等待审核";
		if(cellvalue.equalsIgnoreCase("REJECT"))
			return "审核退回";
    	return "";
    }

}
