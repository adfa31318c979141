/*
 * Carries one international price row as a serializable bean, pairing scalar keys with the Freight
 * and PriceRule objects they refer to. Getters and setters store and return values untouched, so
 * freightId, ruleId and ruleCode are independent of the embedded objects; setting one never
 * updates the other. The numeric pricing inputs are nullable Double values with no validation or
 * cross-field checks, and nothing here computes a price from them. When freight or priceRule is
 * set, that object must itself be serializable, or writing the item throws
 * NotSerializableException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Freight;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.PriceRule;
import java.io.Serializable;
import java.util.Date;

/**
 * 国际运价 (T_MDM_INTERNATIONAL_PRICE): one international price row with the rule and freight it is priced by.
 */
public class IntPriceItem implements Serializable {

	/**
	 * Changing this value makes previously serialized items unreadable; if fields are added while
	 * it is kept, they are null in items read from older data.
	 */
	private static final long serialVersionUID = 26518927265668L;

	private String id;
	private String orgCode;
	private String chargeOrgId;
	/**
	 * Group references come in pairs, fromOrgGroupId with fromOrgGroup and aimIntAreaGroupId with
	 * aimIntAreaGroup; each member of a pair is set separately and never derived from the other.
	 */
	private String fromOrgGroupId;
	private String fromOrgGroup;
	private String aimIntAreaGroupId;
	private String aimIntAreaGroup;
	/**
	 * carrierGroupId and forwarderGroupId are plain string keys only; unlike freight and
	 * priceRule, no object for them is held here.
	 */
	private String carrierGroupId;
	private String forwarderGroupId;
	/**
	 * The three price-type fields are independent strings, and none is looked up from another.
	 */
	private String priceTypeId;
	private String priceTypeCode;
	private String priceType;
	private String productPriceId;
	private String freightId;
	/**
	 * Holds the Freight object itself; it may be null even when freightId is set, and setFreight
	 * leaves freightId unchanged.
	 */
	private Freight freight;
	private String ruleId;
	private String ruleCode;
	/**
	 * This follows the same pairing as freight: ruleId and ruleCode are stored apart from this
	 * PriceRule object, and setting either side leaves the other as it was.
	 */
	private PriceRule priceRule;
	/**
	 * expression is stored as text only; nothing in this class parses or evaluates it.
	 */
	private String expression;
	/**
	 * scanRuleType and expressStatus each appear as an id and a code that are set separately, and
	 * no lookup fills one from the other.
	 */
	private String scanRuleTypeId;
	private String scanRuleTypeCode;
	private String expressStatusId;
	private String expressStatusCode;
	/**
	 * These codes are free strings, and no list of allowed values is enforced.
	 */
	private String carryType;
	private String businessTypeCode;
	private String effectiveTypeCode;
	private String expressContentCode;
	/**
	 * firstWeight, firstWeightPrice, addWeightStep and addWeightPrice are kept as given and no
	 * price is computed from them here; a null in any of them throws NullPointerException if
	 * unboxed into a double.
	 */
	private Double firstWeight;
	private Double firstWeightPrice;
	private Double addWeightStep;
	private Double addWeightPrice;
	/**
	 * unitPrice, fixPrice, discountRate and priceBottomLine carry no stated unit or scale and are
	 * not checked against one another.
	 */
	private Double unitPrice;
	private Double fixPrice;
	private Double discountRate;
	private Double priceBottomLine;
	/**
	 * Left and right bounds are separate fields with no ordering check, so an item with
	 * weightLeftRange above weightRightRange is accepted as is; this class does not decide whether
	 * each bound is inclusive.
	 */
	private Double priceLeftRange;
	private Double priceRightRange;
	private Double weightLeftRange;
	private Double weightRightRange;
	/**
	 * parm1 through parm5 are numeric slots that this class gives no meaning and no defaults.
	 */
	private Double parm1;
	private Double parm2;
	private Double parm3;
	private Double parm4;
	private Double parm5;
	/**
	 * startDate and endDate are not ordered or compared here, and the getters return the stored
	 * Date reference itself, so mutating a returned Date changes this item.
	 */
	private Date startDate;
	private Date endDate;
	private String description;
	private String status;
	/**
	 * This is a nullable Long that stays null until set; unboxing it into a long while it is null
	 * throws NullPointerException.
	 */
	private Long versionNo;
	/**
	 * The audit fields are filled only by explicit setter calls; createTime and modifyTime share
	 * their Date object with whoever set them.
	 */
	private Date createTime;
	private String createUserCode;
	private String createOrgCode;
	private Date modifyTime;
	private String modifyUserCode;
	private String modifyOrgCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getChargeOrgId() {
		return chargeOrgId;
	}

	public void setChargeOrgId(String chargeOrgId) {
		this.chargeOrgId = chargeOrgId;
	}

	public String getFromOrgGroupId() {
		return fromOrgGroupId;
	}

	public void setFromOrgGroupId(String fromOrgGroupId) {
		this.fromOrgGroupId = fromOrgGroupId;
	}

	public String getFromOrgGroup() {
		return fromOrgGroup;
	}

	public void setFromOrgGroup(String fromOrgGroup) {
		this.fromOrgGroup = fromOrgGroup;
	}

	public String getAimIntAreaGroupId() {
		return aimIntAreaGroupId;
	}

	public void setAimIntAreaGroupId(String aimIntAreaGroupId) {
		this.aimIntAreaGroupId = aimIntAreaGroupId;
	}

	public String getAimIntAreaGroup() {
		return aimIntAreaGroup;
	}

	public void setAimIntAreaGroup(String aimIntAreaGroup) {
		this.aimIntAreaGroup = aimIntAreaGroup;
	}

	public String getCarrierGroupId() {
		return carrierGroupId;
	}

	public void setCarrierGroupId(String carrierGroupId) {
		this.carrierGroupId = carrierGroupId;
	}

	public String getForwarderGroupId() {
		return forwarderGroupId;
	}

	public void setForwarderGroupId(String forwarderGroupId) {
		this.forwarderGroupId = forwarderGroupId;
	}

	public String getPriceTypeId() {
		return priceTypeId;
	}

	public void setPriceTypeId(String priceTypeId) {
		this.priceTypeId = priceTypeId;
	}

	public String getPriceTypeCode() {
		return priceTypeCode;
	}

	public void setPriceTypeCode(String priceTypeCode) {
		this.priceTypeCode = priceTypeCode;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getProductPriceId() {
		return productPriceId;
	}

	public void setProductPriceId(String productPriceId) {
		this.productPriceId = productPriceId;
	}

	public String getFreightId() {
		return freightId;
	}

	public void setFreightId(String freightId) {
		this.freightId = freightId;
	}

	/**
	 * Returns the stored object reference, not a copy, so changes made through it show up in this
	 * item.
	 */
	public Freight getFreight() {
		return freight;
	}

	/**
	 * Passing null clears only the object; freightId keeps its value.
	 */
	public void setFreight(Freight freight) {
		this.freight = freight;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getRuleCode() {
		return ruleCode;
	}

	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
	}

	public PriceRule getPriceRule() {
		return priceRule;
	}

	/**
	 * Replaces only the object; ruleId and ruleCode keep their previous values.
	 */
	public void setPriceRule(PriceRule priceRule) {
		this.priceRule = priceRule;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getScanRuleTypeId() {
		return scanRuleTypeId;
	}

	public void setScanRuleTypeId(String scanRuleTypeId) {
		this.scanRuleTypeId = scanRuleTypeId;
	}

	public String getScanRuleTypeCode() {
		return scanRuleTypeCode;
	}

	public void setScanRuleTypeCode(String scanRuleTypeCode) {
		this.scanRuleTypeCode = scanRuleTypeCode;
	}

	public String getExpressStatusId() {
		return expressStatusId;
	}

	public void setExpressStatusId(String expressStatusId) {
		this.expressStatusId = expressStatusId;
	}

	public String getExpressStatusCode() {
		return expressStatusCode;
	}

	public void setExpressStatusCode(String expressStatusCode) {
		this.expressStatusCode = expressStatusCode;
	}

	public String getCarryType() {
		return carryType;
	}

	public void setCarryType(String carryType) {
		this.carryType = carryType;
	}

	public String getBusinessTypeCode() {
		return businessTypeCode;
	}

	public void setBusinessTypeCode(String businessTypeCode) {
		this.businessTypeCode = businessTypeCode;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	public String getExpressContentCode() {
		return expressContentCode;
	}

	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
	}

	public Double getFirstWeight() {
		return firstWeight;
	}

	public void setFirstWeight(Double firstWeight) {
		this.firstWeight = firstWeight;
	}

	public Double getFirstWeightPrice() {
		return firstWeightPrice;
	}

	public void setFirstWeightPrice(Double firstWeightPrice) {
		this.firstWeightPrice = firstWeightPrice;
	}

	public Double getAddWeightStep() {
		return addWeightStep;
	}

	public void setAddWeightStep(Double addWeightStep) {
		this.addWeightStep = addWeightStep;
	}

	public Double getAddWeightPrice() {
		return addWeightPrice;
	}

	public void setAddWeightPrice(Double addWeightPrice) {
		this.addWeightPrice = addWeightPrice;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Double getFixPrice() {
		return fixPrice;
	}

	public void setFixPrice(Double fixPrice) {
		this.fixPrice = fixPrice;
	}

	public Double getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(Double discountRate) {
		this.discountRate = discountRate;
	}

	public Double getPriceBottomLine() {
		return priceBottomLine;
	}

	public void setPriceBottomLine(Double priceBottomLine) {
		this.priceBottomLine = priceBottomLine;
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

	public Double getParm1() {
		return parm1;
	}

	public void setParm1(Double parm1) {
		this.parm1 = parm1;
	}

	public Double getParm2() {
		return parm2;
	}

	public void setParm2(Double parm2) {
		this.parm2 = parm2;
	}

	public Double getParm3() {
		return parm3;
	}

	public void setParm3(Double parm3) {
		this.parm3 = parm3;
	}

	public Double getParm4() {
		return parm4;
	}

	public void setParm4(Double parm4) {
		this.parm4 = parm4;
	}

	public Double getParm5() {
		return parm5;
	}

	public void setParm5(Double parm5) {
		this.parm5 = parm5;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	public String getCreateOrgCode() {
		return createOrgCode;
	}

	public void setCreateOrgCode(String createOrgCode) {
		this.createOrgCode = createOrgCode;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getModifyUserCode() {
		return modifyUserCode;
	}

	public void setModifyUserCode(String modifyUserCode) {
		this.modifyUserCode = modifyUserCode;
	}

	public String getModifyOrgCode() {
		return modifyOrgCode;
	}

	public void setModifyOrgCode(String modifyOrgCode) {
		this.modifyOrgCode = modifyOrgCode;
	}
}
