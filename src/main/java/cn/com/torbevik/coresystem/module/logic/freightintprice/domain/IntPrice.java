/*
 * Describes one international price record. It names what is priced (product, freight type,
 * carrier group, forwarder group, and origin and destination organization groups), when it applies
 * (start and end dates), and how it is computed. The computation uses a price type, a price rule
 * with its expression, and numeric parameters such as a fixed amount, first-weight and
 * added-weight pricing, unit price, weight and amount ranges, a discount rate and a bottom-line
 * amount. Most related entities are kept both as objects and as id or code strings that are set
 * independently. Every Double getter replaces a null field with a default and stores it back, and
 * compareTo orders records by start date.
 */
package cn.com.torbevik.coresystem.module.logic.freightintprice.domain;

import cn.com.torbevik.coresystem.module.commons.freight.domain.Freight;
import cn.com.torbevik.coresystem.module.commons.freight.domain.OrgGroup;
import cn.com.torbevik.coresystem.module.commons.freight.domain.PriceRule;
import cn.com.torbevik.coresystem.module.commons.freight.domain.PriceType;
import cn.com.torbevik.coresystem.module.commons.freight.domain.Product;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

import java.util.Date;

public class IntPrice extends MdmBaseEntity {

	/**
	 * 产品信息对象
	 */
	private Product product;
	
	/**
	 * 付费类型信息对象
	 */
	private Freight freight;
	
	/**
	 * Id of the freight type, set apart from freight; setFreight does not fill it.
	 */
	private String freightId;
	
	/**
	 * Carrier group object; carrierGroupId is stored separately and is not derived from it.
	 */
	private CarrierGroup carrierGroup;
	private String carrierGroupId;
	
	/**
	 * Forwarder group object, paired with forwarderGroupId in the same independent way.
	 */
	private ForwarderGroup forwarderGroup;
	private String forwarderGroupId;
	/**
	 * 始发地坐标组对象
	 */
	private OrgGroup fromOrgGroup;
	/**
	 * The origin and destination group ids are separate strings; setting fromOrgGroup or
	 * toOrgGroup leaves them unchanged.
	 */
	private String fromOrgGroupId;

	/**
	 * 目的地坐标组对象
	 */
	private OrgGroup toOrgGroup;
	private String toOrgGroupId;

	/**
	 * 开始日期
	 */
	private Date startDate;
	/**
	 * 结束日期
	 */
	private Date endDate;
	/**
	 * 固定金额
	 */
	private Double fixPrice;
	
	
	/**
	 * 运输方式
	 */
	private String carryType;
	/**
	 * 计费类型
	 */
	private PriceType priceType;
	
	/**
	 * The price type code and id sit beside the priceType object, and none of the three setters
	 * touches the others.
	 */
	private String priceTypeCode;
	
	private String priceTypeId;
	/**
	 * 参数1
	 */
	private Double parm1;
	/**
	 * 参数2
	 */
	private Double parm2;
	/**
	 * 参数3
	 */
	private Double parm3;
	/**
	 * 参数4
	 */
	private Double parm4;
	/**
	 * 参数5
	 */
	private Double parm5;
	/**
	 * 计价规则对象
	 */
	private PriceRule priceRule;
	
	/*
	 * 计价规则表达式
	 */
	private String expression;

	/*
	 * 	计价规则编码
	 */private String priceRuleCode;
	
	/**
	 * Rule id joins priceRule, priceRuleCode and expression as four independent fields describing
	 * the rule.
	 */
	private String priceRuleId;
	
	
	/**
	 * 折扣率
	 */
	private Double discountRate;
	/**
	 * 首重价格
	 */
	private Double firstWeightPrice;
	/**
	 * 首重
	 */
	private Double firstWeight;
	/**
	 * 加重步长
	 */
	private Double addWeightStep;
	/**
	 * 加重价格
	 */
	private Double addWeightPrice;
	/**
	 * 单价
	 */
	private Double unitPrice;
	
	/**
	 * 重量左
	 */
	private Double weightLeftRange;
	
	/**
	 * 重量右
	 */
	private Double weightRightRange;
	/**
	 * 金额左
	 */
	private Double priceLeftRange;
	/**
	 * 金额右
	 */
	private Double priceRightRange;
	
	/**
	 * Organization to charge, kept as an object with its id in chargeOrgId; both are set
	 * separately.
	 */
	private OrgSimpleInfo chargeOrg;  
	private String chargeOrgId;
	
	
	/*
	 * 快递状态
	 */
	private DataDict expressStatus; 
	/**
	 * Id of the expressStatus dictionary entry; expressStatusCode is a third, separate form of the
	 * same status.
	 */
	private String expressStatusId;
	
	
	/*
	 * 网点扫描规则
	 */
	private DataDict scanRuleType; 
	/**
	 * Id of the scanRuleType dictionary entry, with scanRuleTypeCode as its separate code form.
	 */
	private String scanRuleTypeId;
	
	
	/**
	 * Plain organization code string, not linked to chargeOrg or chargeOrgId.
	 */
	private String orgCode;
	
	
	private String expressStatusCode; 
	private String scanRuleTypeCode;
	/**
	 * @return the expressContentCode
	 */
	public String getExpressContentCode() {
		return expressContentCode;
	}

	/**
	 * @param expressContentCode the expressContentCode to set
	 */
	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
	}

	/*
	 *快递内容 	
	 */
	private String expressContentCode;
	

	/*
	 * 生效类型 对应数据字典SYS_INT_PRICE_EFFECTIVE_TYPE
	 */
	private String effectiveTypeCode;
	

	/*
	 * 业务类型  对应数据字典SYS_INT_PRICE_BUSINESS_TYPE 
	 */
	private String businessTypeCode;

	/**
	 * Orders prices by startDate ascending: a price starting earlier compares below one starting
	 * later, and equal start dates give 0. Other fields, including endDate, play no part.
	 */
	public int compareTo(IntPrice intPrice) {

		// Both start dates must be non-null; a null on either side throws NullPointerException.
		return this.getStartDate().compareTo(intPrice.getStartDate());
	}
	
	
	/**
	* 方法描述： 得到
	* @return 返回 getPriceTypeCode
	*/
	
	public String getPriceTypeCode() {
		return priceTypeCode;
	}

	/**
	* 方法描述： 设置
	* @param 设置 priceTypeCode
	*/
	public void setPriceTypeCode(String priceTypeCode) {
		this.priceTypeCode = priceTypeCode;
	}

	/**
	* 方法描述： 得到
	* @return 返回 getPriceRuleCode
	*/
	
	public String getPriceRuleCode() {
		return priceRuleCode;
	}
	
	/**
	* 方法描述： 设置
	* @param 设置 priceRuleCode
	*/
	public void setPriceRuleCode(String priceRuleCode) {
		this.priceRuleCode = priceRuleCode;
	}
	public Freight getFreight() {
		return freight;
	}
	public void setFreight(Freight freight) {
		this.freight = freight;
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
	public Double getFixPrice() {
		// A null amount becomes 0.0 and is written back into the field. After this call the record
		// can no longer tell an unset fixed price from an explicit zero. The same read-and-store
		// pattern repeats in every Double getter below.
		fixPrice = fixPrice == null ? 0D:fixPrice ;
		return fixPrice;
	}
	public void setFixPrice(Double fixPrice) {
		this.fixPrice = fixPrice;
	}
	public String getCarryType() {
		return carryType;
	}
	public void setCarryType(String carryType) {
		this.carryType = carryType;
	}
	public PriceType getPriceType() {
		return priceType;
	}
	public void setPriceType(PriceType priceType) {
		this.priceType = priceType;
	}
	public Double getParm1() {
		// Parameters 1 to 5 each default to 0.0 on read and keep that value afterwards; for
		// example, an unset parm3 reads as 0.0 and still holds 0.0 on every later read.
		parm1 = parm1 == null ? 0D:parm1;
		return parm1;
	}
	public void setParm1(Double parm1) {
		this.parm1 = parm1;
	}
	public Double getParm2() {
		parm2 = parm2 == null ? 0D:parm2;
		return parm2;
	}
	public void setParm2(Double parm2) {
		this.parm2 = parm2;
	}
	public Double getParm3() {
		parm3 = parm3 == null ? 0D:parm3;
		return parm3;
	}
	public void setParm3(Double parm3) {
		this.parm3 = parm3;
	}
	public Double getParm4() {
		parm4 = parm4 == null ? 0D:parm4;
		return parm4;
	}
	public void setParm4(Double parm4) {
		this.parm4 = parm4;
	}
	public Double getParm5() {
		parm5 = parm5 == null ? 0D:parm5;
		return parm5;
	}
	public void setParm5(Double parm5) {
		this.parm5 = parm5;
	}
	public PriceRule getPriceRule() {
		return priceRule;
	}
	public void setPriceRule(PriceRule priceRule) {
		this.priceRule = priceRule;
	}
	public Double getFirstWeightPrice() {
		// First-weight price, first weight, step and added-weight price all default to 0.0 on
		// read, so a missing step reads as 0.0 rather than null.
		firstWeightPrice = firstWeightPrice == null ? 0D:firstWeightPrice ;
		return firstWeightPrice;
	}
	public void setFirstWeightPrice(Double firstWeightPrice) {
		this.firstWeightPrice = firstWeightPrice;
	}
	public Double getFirstWeight() {
		firstWeight = firstWeight == null ? 0D:firstWeight ;
		return firstWeight;
	}
	public void setFirstWeight(Double firstWeight) {
		this.firstWeight = firstWeight;
	}
	public Double getAddWeightStep() {
		addWeightStep = addWeightStep == null ? 0D:addWeightStep;
		return addWeightStep;
	}
	public void setAddWeightStep(Double addWeightStep) {
		this.addWeightStep = addWeightStep;
	}
	public Double getAddWeightPrice() {
		addWeightPrice = addWeightPrice == null ? 0D:addWeightPrice;
		return addWeightPrice;
	}
	public void setAddWeightPrice(Double addWeightPrice) {
		this.addWeightPrice = addWeightPrice;
	}
	public Double getUnitPrice() {
		unitPrice = unitPrice == null ? 0D:unitPrice;
		return unitPrice;
	}
	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}
	public Double getWeightLeftRange() {
		// Range bounds default to 0.0, so a record with neither bound set reads as the range 0.0
		// to 0.0 rather than an open one.
		weightLeftRange = weightLeftRange == null ? 0D:weightLeftRange;
		return weightLeftRange;
	}
	public void setWeightLeftRange(Double weightLeftRange) {
		this.weightLeftRange = weightLeftRange;
	}
	public Double getWeightRightRange() {
		weightRightRange = weightRightRange == null ? 0D:weightRightRange;
		return weightRightRange;
	}
	public void setWeightRightRange(Double weightRightRange) {
		this.weightRightRange = weightRightRange;
	}
	public Double getPriceLeftRange() {
		priceLeftRange = priceLeftRange == null ? 0D:priceLeftRange;
		return priceLeftRange;
	}
	public void setPriceLeftRange(Double priceLeftRange) {
		this.priceLeftRange = priceLeftRange;
	}
	public Double getPriceRightRange() {
		priceRightRange = priceRightRange == null ? 0D:priceRightRange;
		return priceRightRange;
	}
	public void setPriceRightRange(Double priceRightRange) {
		this.priceRightRange = priceRightRange;
	}
	/**
	 * Dates have no default and may be returned as null; compareTo relies on startDate being set.
	 */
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
	public Double getDiscountRate() {
		// Unlike the other numeric getters, the discount rate defaults to 1.0, not 0.0, and is
		// stored back as 1.0.
		discountRate = discountRate == null ? 1D:discountRate;
		return discountRate;
	}
	public void setDiscountRate(Double discountRate) {
		this.discountRate = discountRate;
	}

	/**
	 * @return the expressStatusCode
	 */
	public String getExpressStatusCode() {
		return expressStatusCode;
	}

	/**
	 * @param expressStatusCode the expressStatusCode to set
	 */
	public void setExpressStatusCode(String expressStatusCode) {
		this.expressStatusCode = expressStatusCode;
	}

	/**
	 * @return the scanRuleTypeCode
	 */
	public String getScanRuleTypeCode() {
		return scanRuleTypeCode;
	}

	/**
	 * @param scanRuleTypeCode the scanRuleTypeCode to set
	 */
	public void setScanRuleTypeCode(String scanRuleTypeCode) {
		this.scanRuleTypeCode = scanRuleTypeCode;
	}

	/**
	 * @return the orgCode
	 */
	public String getOrgCode() {
		return orgCode;
	}

	/**
	 * @param orgCode the orgCode to set
	 */
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getFromOrgGroupId() {
		return fromOrgGroupId;
	}
	public void setFromOrgGroupId(String fromOrgGroupId) {
		this.fromOrgGroupId = fromOrgGroupId;
	}
	public String getToOrgGroupId() {
		return toOrgGroupId;
	}
	public void setToOrgGroupId(String toOrgGroupId) {
		this.toOrgGroupId = toOrgGroupId;
	}
	/**
	 * The expression string is held as given; nothing here checks it against priceRule or parses
	 * it.
	 */
	public String getExpression() {
		return expression;
	}
	public void setExpression(String expression) {
		this.expression = expression;
	}
	public String getChargeOrgId() {
		return chargeOrgId;
	}
	public void setChargeOrgId(String chargeOrgId) {
		this.chargeOrgId = chargeOrgId;
	}

	/**
	 * @return the effectiveTypeCode
	 */
	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	/**
	 * @param effectiveTypeCode the effectiveTypeCode to set
	 */
	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	/**
	 * @return the businessTypeCode
	 */
	public String getBusinessTypeCode() {
		return businessTypeCode;
	}

	/**
	 * @param businessTypeCode the businessTypeCode to set
	 */
	public void setBusinessTypeCode(String businessTypeCode) {
		this.businessTypeCode = businessTypeCode;
	}
	
	public String getFreightId() {
		return freightId;
	}
	public void setFreightId(String freightId) {
		this.freightId = freightId;
	}
	public Double getPriceBottomLine() {
		// The getter repeats the 0.0 default, which covers a field left null because the setter
		// was never called.
		priceBottomLine = priceBottomLine == null ? 0D:priceBottomLine;
		return priceBottomLine;
	}
	public void setPriceBottomLine(Double priceBottomLineparm) {
		// The setter already maps null to 0.0 before storing, so once set, the bottom line never
		// holds null.
		priceBottomLineparm = priceBottomLineparm == null ? 0D:priceBottomLineparm;
		this.priceBottomLine = priceBottomLineparm;
	}
	/**
	 * 底价金额
	 */
	private Double priceBottomLine ;
	/**
	 * Setting the group object leaves carrierGroupId untouched; callers that need the id must set
	 * it separately.
	 */
	public void setCarrierGroup(CarrierGroup carrierGroup) {
		this.carrierGroup = carrierGroup;
	}
	public CarrierGroup getCarrierGroup() {
		return this.carrierGroup;
	}
	public void setForwarderGroup(ForwarderGroup forwarderGroup) {
		this.forwarderGroup = forwarderGroup;
	}
	public ForwarderGroup getForwarderGroup() {
		return this.forwarderGroup;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
	public Product getProduct() {
		return this.product;
	}
	
	public OrgSimpleInfo getChargeOrg() {
		return chargeOrg;
	}
	public void setChargeOrg(OrgSimpleInfo chargeOrg) {
		this.chargeOrg = chargeOrg;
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
	/**
	 * Sets only the forwarder group id; setForwarderGroup does not call it, nor does this method
	 * fill the object.
	 */
	public void setForwarderGroupId(String forwarderGroupId) {
		this.forwarderGroupId = forwarderGroupId;
	}
	public String getForwarderGroupId() {
		return forwarderGroupId;
	}
	public void setCarrierGroupId(String carrierGroupId) {
		this.carrierGroupId = carrierGroupId;
	}
	public String getCarrierGroupId() {
		return carrierGroupId;
	}
	/**
	 * Sets only the id; priceTypeCode and priceType stay as they were.
	 */
	public void setPriceTypeId(String priceTypeId) {
		this.priceTypeId = priceTypeId;
	}
	public String getPriceTypeId() {
		return priceTypeId;
	}
	public void setPriceRuleId(String priceRuleId) {
		this.priceRuleId = priceRuleId;
	}
	public String getPriceRuleId() {
		return priceRuleId;
	}
	/**
	 * The id setters for the dictionary entries leave the matching DataDict objects and codes
	 * unchanged.
	 */
	public void setScanRuleTypeId(String scanRuleTypeId) {
		this.scanRuleTypeId = scanRuleTypeId;
	}
	public String getScanRuleTypeId() {
		return scanRuleTypeId;
	}
	public void setExpressStatusId(String expressStatusId) {
		this.expressStatusId = expressStatusId;
	}
	public String getExpressStatusId() {
		return expressStatusId;
	}
	
}
