/*
 * Describes one split-price rule row: the origin and destination org groups it covers, its
 * validity window, how the split is given by type, a price, and weight and price bands, plus
 * status codes and dictionary entries. Unlike the freight detail bean, its numeric getters return
 * null when a field is unset. Two getters build display labels instead of reading a field:
 * getTypeName maps the type code and getStatusName maps the inherited status. Both compare
 * case-insensitively, and a null or unknown input gives a fallback label.
 */
package cn.com.torbevik.coresystem.module.logic.freightprice.domain;

import cn.com.torbevik.coresystem.module.commons.freight.domain.OrgGroup;
import cn.com.torbevik.coresystem.module.commons.freight.domain.PriceType;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

import java.util.Date;

public class SplitPriceDetail extends MdmBaseEntity {

	private static final long serialVersionUID = -3314162120490961425L;
	/**
	 * Set independently of splitPriceId; neither setter updates the other field.
	 */
	private SplitPrice splitPrice; // 关联splitPrice
	private String splitPriceId;
	private OrgGroup fromOrgGroup;  //起始网点
	private OrgGroup toOrgGroup;    //目的网点
	private Date startDate;	   	//开始时间
	private Date endDate;		//结束时间
	private String type;		//类型：1固定值，2比例值，3自动结余
	/**
	 * setTypeName stores a value here, but getTypeName never reads this field, so the returned
	 * label always follows type.
	 */
	private String typeName;        //类型名称，getTypeName 按 type 计算
	/**
	 * No null default: getPrice returns null when unset, so arithmetic on it needs a null check
	 * first.
	 */
	private Double price;
	private PriceType priceType;	// 计价类型
	private String priceTypeCode;
	private String priceTypeId;
	private Double weightLeftRange;   // 重量开始区间
	private Double weightRightRange;   // 重量结束区间
	private Double priceLeftRange;	//  价格开始区间
	private Double priceRightRange;	//  价格结束区间
	private String expressStatusCode;
	private String scanRuleTypeCode;
	private DataDict expressStatus;
	private DataDict scanRuleType;
	private String orgCode;
	private String ruleId;
	private String customerType;
	private DataDict collection; 
	
	public DataDict getCollection() {
		return collection;
	}

	public void setCollection(DataDict collection) {
		this.collection = collection;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	/**
	 * Takes a FreightDetail rather than another split-price row, and orders by start date: a
	 * negative result means this row starts earlier. It throws NullPointerException if either
	 * start date is null.
	 */
	public int compareTo(FreightDetail o) {
		return this.getStartDate().compareTo(o.getStartDate());
	}
	
	public DataDict getExpressStatus() {
		return expressStatus;
	}

	public void setExpressStatus(DataDict expressStatus) {
		this.expressStatus = expressStatus;
	}

	public DataDict getScanRuleType() {
		return scanRuleType;
	}

	public void setScanRuleType(DataDict scanRuleType) {
		this.scanRuleType = scanRuleType;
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

	public String getPriceTypeCode() {
		return priceTypeCode;
	}

	public void setPriceTypeCode(String priceTypeCode) {
		this.priceTypeCode = priceTypeCode;
	}

	public SplitPrice getSplitPrice() {
		return splitPrice;
	}

	public void setSplitPrice(SplitPrice splitPrice) {
		this.splitPrice = splitPrice;
	}

	public OrgGroup getFromOrgGroup() {
		return fromOrgGroup;
	}

	public void setFromOrgGroup(OrgGroup fromOrgGroup) {
		this.fromOrgGroup = fromOrgGroup;
	}

	public OrgGroup getToOrgGroup() {
		return toOrgGroup;
	}

	public void setToOrgGroup(OrgGroup toOrgGroup) {
		this.toOrgGroup = toOrgGroup;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public PriceType getPriceType() {
		return priceType;
	}

	public void setPriceType(PriceType priceType) {
		this.priceType = priceType;
	}

	public Double getWeightLeftRange() {
		return weightLeftRange;
	}

	public void setWeightLeftRange(Double weightLeftRange) {
		this.weightLeftRange = weightLeftRange;
	}

	public Double getWeightRightRange() {
		return weightRightRange;
	}

	public void setWeightRightRange(Double weightRightRange) {
		this.weightRightRange = weightRightRange;
	}

	public Double getPriceLeftRange() {
		return priceLeftRange;
	}

	public void setPriceLeftRange(Double priceLeftRange) {
		this.priceLeftRange = priceLeftRange;
	}

	public Double getPriceRightRange() {
		return priceRightRange;
	}

	public void setPriceRightRange(Double priceRightRange) {
		this.priceRightRange = priceRightRange;
	}

	public String getExpressStatusCode() {
		return expressStatusCode;
	}

	public void setExpressStatusCode(String expressStatusCode) {
		this.expressStatusCode = expressStatusCode;
	}

	public String getScanRuleTypeCode() {
		return scanRuleTypeCode;
	}

	public void setScanRuleTypeCode(String scanRuleTypeCode) {
		this.scanRuleTypeCode = scanRuleTypeCode;
	}

	public String getSplitPriceId() {
		return splitPriceId;
	}

	public void setSplitPriceId(String splitPriceId) {
		this.splitPriceId = splitPriceId;
	}

	public String getPriceTypeId() {
		return priceTypeId;
	}

	public void setPriceTypeId(String priceTypeId) {
		this.priceTypeId = priceTypeId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getTypeName() {
		// A null type gives the same label as an unknown code, so both null and "4" return the
		// unrestricted label.
		if (type == null) {
			return "不限定";
		}
		// For digit codes, ignoring case changes nothing; " 1" with a leading space does not match
		// and falls through to the fallback label.
		if (type.equalsIgnoreCase("1")) {
			return "固定值";
		}
		if (type.equalsIgnoreCase("2")) {
			return "比例值";
		}
		if (type.equalsIgnoreCase("3")) {
			return "自动结余";
		}
		return "不限定";
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}
	
	public String getStatusName() {
		// The status is read from the inherited getStatus, so its values are set outside this
		// bean; a null status gives an empty string.
		String cellvalue = this.getStatus();
		if (cellvalue == null) {
			return "";
		}
		// VALID, TEMP, AUDIT and REJECT each match in any letter case, so "valid" gets the same
		// label as "VALID"; any other status gives an empty string.
		if (cellvalue.equalsIgnoreCase("VALID")) {
			return "已审核";
		}
		if (cellvalue.equalsIgnoreCase("TEMP")) {
			return "未审核";
		}
		if (cellvalue.equalsIgnoreCase("AUDIT")) {
			return "等待审核";
		}
		if (cellvalue.equalsIgnoreCase("REJECT")) {
			return "审核退回";
		}
		return "";
	}
}
