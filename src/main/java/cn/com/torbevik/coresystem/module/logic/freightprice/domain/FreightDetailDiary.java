/*
 * Holds one freight-price detail row as a plain bean on MdmBaseEntity: the origin customer group,
 * the origin and destination org groups, a validity window, a price type and rule with five
 * numeric parameters, first-weight and added-weight pricing, weight and price bands, and a
 * charging organisation. Related objects are kept both as references and as id or code strings.
 * Each setter assigns only its own field, so a reference and its id can disagree unless the caller
 * sets both. Most numeric getters turn a null field into a default and store it back, so callers
 * get a number without null checks. Instances can be ordered by start date through compareTo.
 */
package cn.com.torbevik.coresystem.module.logic.freightprice.domain;

import cn.com.torbevik.coresystem.module.commons.freight.domain.Freight;
import cn.com.torbevik.coresystem.module.commons.freight.domain.OrgGroup;
import cn.com.torbevik.coresystem.module.commons.freight.domain.PriceRule;
import cn.com.torbevik.coresystem.module.commons.freight.domain.PriceType;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

import java.util.Date;

public class FreightDetailDiary extends MdmBaseEntity {

	private static final long serialVersionUID = 2340530887201791462L;
	private Freight freight; // 多明细对一运费
	/**
	 * Kept apart from freight; setFreight does not fill this id, and setFreightId does not load
	 * the object.
	 */
	private String freightId;
	private CustomerGroup fromCustomerGroup;
	private String fromCustomerGroupId;
	private OrgGroup fromOrgGroup;
	private String fromOrgGroupId;
	private OrgGroup toOrgGroup;
	private String toOrgGroupId;
	private Date startDate;
	private Date endDate;
	/**
	 * Read through a getter that defaults null to 0.0, so an unset fixed price reads as zero.
	 */
	private Double fixPrice;
	private String carryType;
	private PriceType priceType;
	private String priceTypeCode;
	/**
	 * parm1 to parm5 each read as 0.0 when unset, by the same write-back pattern as fixPrice.
	 */
	private Double parm1;
	private Double parm2;
	private Double parm3;
	private Double parm4;
	private Double parm5;
	private PriceRule priceRule;
	private String expression;
	private String priceRuleCode;
	/**
	 * The only numeric field that defaults to 1.0 rather than 0.0 when read while null.
	 */
	private Double discountRate;
	private Double firstWeightPrice;
	private Double firstWeight;
	private Double addWeightStep;
	private Double addWeightPrice;
	private Double unitPrice;
	/**
	 * The weight and price bound fields below all read as 0.0 when unset, so a missing bound
	 * cannot be told apart from a real zero.
	 */
	private Double weightLeftRange; // 重量开始区间
	private Double weightRightRange; // 重量结束区间
	private Double priceLeftRange; // 价格开始区间
	private Double priceRightRange; // 价格结束区间
	private OrgSimpleInfo chargeOrg;
	private String chargeOrgId;
	private String expressStatusCode;
	private String scanRuleTypeCode;
	private DataDict expressStatus;
	private DataDict scanRuleType;
	private String orgCode;
	private String expressContentCode;
	private String effectiveTypeCode;
	private String businessTypeCode;
	/**
	 * Null is replaced by 0.0 both when it is set and when it is read.
	 */
	private Double priceBottomLine;
	private String orgName;
	/**
	 * Unlike the other price amounts, getSurcharge has no default, so callers must handle a null
	 * result.
	 */
	private Double surcharge; 

	public Double getSurcharge() {
		return surcharge;
	}

	public void setSurcharge(Double surcharge) {
		this.surcharge = surcharge;
	}

	/**
	 * Orders by startDate through Date.compareTo: a negative result means this row starts earlier.
	 * It throws NullPointerException when either start date is null, so rows must have start dates
	 * before being sorted with it.
	 */
	public int compareTo(FreightDetailDiary o) {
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

	public String getPriceTypeCode() {
		return priceTypeCode;
	}

	public void setPriceTypeCode(String priceTypeCode) {
		this.priceTypeCode = priceTypeCode;
	}

	public String getPriceRuleCode() {
		return priceRuleCode;
	}

	public void setPriceRuleCode(String priceRuleCode) {
		this.priceRuleCode = priceRuleCode;
	}

	public Freight getFreight() {
		return freight;
	}

	public void setFreight(Freight freight) {
		this.freight = freight;
	}

	public CustomerGroup getFromCustomerGroup() {
		return fromCustomerGroup;
	}

	public void setFromCustomerGroup(CustomerGroup fromCustomerGroup) {
		this.fromCustomerGroup = fromCustomerGroup;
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
		// The int literal 0 is widened to a double and boxed to 0.0. The result is written back
		// into the field, so after the first read the field itself is no longer null.
		fixPrice = fixPrice == null ? 0 : fixPrice;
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
		parm1 = parm1 == null ? 0 : parm1;
		return parm1;
	}

	public void setParm1(Double parm1) {
		this.parm1 = parm1;
	}

	public Double getParm2() {
		parm2 = parm2 == null ? 0 : parm2;
		return parm2;
	}

	public void setParm2(Double parm2) {
		this.parm2 = parm2;
	}

	public Double getParm3() {
		parm3 = parm3 == null ? 0 : parm3;
		return parm3;
	}

	public void setParm3(Double parm3) {
		this.parm3 = parm3;
	}

	public Double getParm4() {
		parm4 = parm4 == null ? 0 : parm4;
		return parm4;
	}

	public void setParm4(Double parm4) {
		this.parm4 = parm4;
	}

	public Double getParm5() {
		parm5 = parm5 == null ? 0 : parm5;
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
		// The first-weight and added-weight fields use the same rule: an unset first weight and
		// its price both read as 0.0, as does an unset step.
		firstWeightPrice = firstWeightPrice == null ? 0 : firstWeightPrice;
		return firstWeightPrice;
	}

	public void setFirstWeightPrice(Double firstWeightPrice) {
		this.firstWeightPrice = firstWeightPrice;
	}

	public Double getFirstWeight() {
		firstWeight = firstWeight == null ? 0 : firstWeight;
		return firstWeight;
	}

	public void setFirstWeight(Double firstWeight) {
		this.firstWeight = firstWeight;
	}

	public Double getAddWeightStep() {
		addWeightStep = addWeightStep == null ? 0 : addWeightStep;
		return addWeightStep;
	}

	public void setAddWeightStep(Double addWeightStep) {
		this.addWeightStep = addWeightStep;
	}

	public Double getAddWeightPrice() {
		addWeightPrice = addWeightPrice == null ? 0 : addWeightPrice;
		return addWeightPrice;
	}

	public void setAddWeightPrice(Double addWeightPrice) {
		this.addWeightPrice = addWeightPrice;
	}

	public Double getUnitPrice() {
		unitPrice = unitPrice == null ? 0 : unitPrice;
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Double getWeightLeftRange() {
		weightLeftRange = weightLeftRange == null ? 0 : weightLeftRange;
		return weightLeftRange;
	}

	public void setWeightLeftRange(Double weightLeftRange) {
		this.weightLeftRange = weightLeftRange;
	}

	public Double getWeightRightRange() {
		// With both weight bounds unset, the band reads as 0.0 to 0.0 rather than as an open
		// range.
		weightRightRange = weightRightRange == null ? 0 : weightRightRange;
		return weightRightRange;
	}

	public void setWeightRightRange(Double weightRightRange) {
		this.weightRightRange = weightRightRange;
	}

	public Double getPriceLeftRange() {
		priceLeftRange = priceLeftRange == null ? 0 : priceLeftRange;
		return priceLeftRange;
	}

	public void setPriceLeftRange(Double priceLeftRange) {
		this.priceLeftRange = priceLeftRange;
	}

	public Double getPriceRightRange() {
		priceRightRange = priceRightRange == null ? 0 : priceRightRange;
		return priceRightRange;
	}

	public void setPriceRightRange(Double priceRightRange) {
		this.priceRightRange = priceRightRange;
	}

	public OrgSimpleInfo getChargeOrg() {
		return chargeOrg;
	}

	public void setChargeOrg(OrgSimpleInfo chargeOrg) {
		this.chargeOrg = chargeOrg;
	}

	public Date getStartDate() {
		// No default here, so a null start date passes straight to callers and to compareTo.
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
		// An unset rate reads as 1.0 and stays stored as 1.0, unlike the 0.0 used by the other
		// defaulting getters.
		discountRate = discountRate == null ? 1 : discountRate;
		return discountRate;
	}

	public void setDiscountRate(Double discountRate) {
		this.discountRate = discountRate;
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

	public String getOrgCode() {
		return orgCode;
	}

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

	public String getExpressContentCode() {
		return expressContentCode;
	}

	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	public String getBusinessTypeCode() {
		return businessTypeCode;
	}

	public void setBusinessTypeCode(String businessTypeCode) {
		this.businessTypeCode = businessTypeCode;
	}

	public String getFromCustomerGroupId() {
		return fromCustomerGroupId;
	}

	public void setFromCustomerGroupId(String fromCustomerGroupId) {
		this.fromCustomerGroupId = fromCustomerGroupId;
	}

	public String getFreightId() {
		return freightId;
	}

	public void setFreightId(String freightId) {
		this.freightId = freightId;
	}

	public Double getPriceBottomLine() {
		priceBottomLine = priceBottomLine == null ? 0 : priceBottomLine;
		return priceBottomLine;
	}

	public void setPriceBottomLine(Double priceBottomLineparm) {
		// Passing null stores 0.0, so after any call to this setter the field is never null.
		priceBottomLineparm = priceBottomLineparm == null ? 0
				: priceBottomLineparm;
		this.priceBottomLine = priceBottomLineparm;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
