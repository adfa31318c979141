/*
 * Holds one freight price row: the freight table it belongs to, the origin customer group and the
 * origin and destination org groups, a start and end date, the pricing type and rule with their
 * codes, the numeric pricing parameters, and the charging org. Each related entity is kept both as
 * an object and as a separate id or code field, and the setters change only one side of each pair.
 * Most Double getters replace a null field with a default and write that default back, so a read
 * changes the object's state; surcharge is the exception and can return null. compareTo orders
 * rows by start date.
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

/**
 * 运价明细（价格）
 *
 */
public class FreightDetail extends MdmBaseEntity {
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2340530887201791462L;

    // 所属运费表ID
    private String freightId;

    // 运费表
    private Freight freight;

    // 起始客户组ID
    private String fromCustomerGroupId;

    // 起始客户组
    private CustomerGroup fromCustomerGroup;

    // 起始组织组
    private OrgGroup fromOrgGroup;

    // 起始组织组id
    private String fromOrgGroupId;

    // 目的地组织组
    private OrgGroup toOrgGroup;

    // 目的地组织组id
    private String toOrgGroupId;
    // 开始日期
    private Date startDate;
    // 结束日期
    private Date endDate;

    /**
     * Stored as a plain string; nothing in this class parses, validates or evaluates it.
     */
    private String expression;

    // 固定价格
    private Double fixPrice;

    // 装载方式
    private String carryType;

    // 计价类型
    private PriceType priceType;

    /**
     * Kept apart from priceType; setPriceType does not update this code, and setPriceTypeCode does
     * not update the object.
     */
    private String priceTypeCode;
    /**
     * parm1 to parm5 share one pattern: the getter turns an unset value into 0.0 and stores it
     * back in the field.
     */
    private Double parm1;

    private Double parm2;

    private Double parm3;

    private Double parm4;

    private Double parm5;

    // 计算规则
    private PriceRule priceRule;

    // 计算规则代码
    private String priceRuleCode;

    // 首重价格
    private Double firstWeightPrice;

    // 首重
    private Double firstWeight;

    // 续重步长
    private Double addWeightStep;

    // 续重价格
    private Double addWeightPrice;

    // 单价
    private Double unitPrice;

    // 重量区间 小值
    private Double weightLeftRange;

    // 重量区间 大值
    private Double weightRightRange;

    // 价格区间 小值
    private Double priceLeftRange;

    // 价格区间 大值
    private Double priceRightRange;

    // 收费网点
    private OrgSimpleInfo chargeOrg;

    // 收费网点id
    private String chargeOrgId;

    // 快件状态
    private DataDict expressStatus;

    // 快件状态代码
    private String expressStatusCode;

    // 扫描规则类型
    private DataDict scanRuleType;

    // 扫描规则类型代码
    private String scanRuleTypeCode;

    // 所属网点
    private String orgCode;

    // 物品种类
    private String expressContentCode;

    // 生效类型
    private String effectiveTypeCode;

    // 业务类型
    private String businessTypeCode;

    // 折扣率
    private Double discountRate;
    // 价格底线
    private Double priceBottomLine;

    private String orgName;// 网点名称

    /**
     * Unlike the other Double amounts, getSurcharge has no default and returns null when unset, so
     * callers must check for null before unboxing.
     */
    private Double surcharge;

    private String customerType;// 客户群

    private String chargType;// 费用类型

    /**
     * Plain string with no link to the individual rule fields; setting other fields does not
     * rebuild it.
     */
    private String ruleAll;// 规则汇总字段

    /**
     * @return the ruleAll
     */
    public String getRuleAll() {
        return ruleAll;
    }

    /**
     * @param ruleAll the ruleAll to set
     */
    public void setRuleAll(String ruleAll) {
        this.ruleAll = ruleAll;
    }

    /**
     * @return the customerType
     */
    public String getCustomerType() {
        return customerType;
    }

    /**
     * @param customerType the customerType to set
     */
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * @return the chargType
     */
    public String getChargType() {
        return chargType;
    }

    /**
     * @param chargType the chargType to set
     */
    public void setChargType(String chargType) {
        this.chargType = chargType;
    }

    /**
     * @return the surcharge
     */
    public Double getSurcharge() {
        return surcharge;
    }

    /**
     * @param surcharge the surcharge to set
     */
    public void setSurcharge(Double surcharge) {
        this.surcharge = surcharge;
    }

    /**
     * Orders rows by startDate, so an earlier start date gives a negative result. For example, a
     * row starting on the 1st compared with one starting on the 5th returns a value below zero.
     * Both rows must have a non-null start date: a null on this side fails on the method call, and
     * a null argument date fails inside Date.compareTo, each with a NullPointerException.
     */
    public int compareTo(FreightDetail arg0) {
        return this.getStartDate().compareTo(arg0.getStartDate());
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
     * @return the priceTypeCode
     */
    public String getPriceTypeCode() {
        return priceTypeCode;
    }

    /**
     * @param priceTypeCode
     *            the priceTypeCode to set
     */
    public void setPriceTypeCode(String priceTypeCode) {
        this.priceTypeCode = priceTypeCode;
    }

    /**
     * @return the priceRuleCode
     */
    public String getPriceRuleCode() {
        return priceRuleCode;
    }

    /**
     * @param priceRuleCode
     *            the priceRuleCode to set
     */
    public void setPriceRuleCode(String priceRuleCode) {
        this.priceRuleCode = priceRuleCode;
    }

    public Freight getFreight() {
        return freight;
    }

    /**
     * Replaces only the Freight object; freightId keeps its old value until setFreightId is
     * called.
     */
    public void setFreight(Freight freight) {
        this.freight = freight;
    }

    /**
     * Returns the CustomerGroup object, which is set independently of fromCustomerGroupId.
     */
    public CustomerGroup getFromCustomerGroup() {
        return fromCustomerGroup;
    }

    public void setFromCustomerGroup(CustomerGroup fromCustomerGroup) {
        this.fromCustomerGroup = fromCustomerGroup;
    }

    public OrgGroup getFromOrgGroup() {
        return fromOrgGroup;
    }

    /**
     * Sets only the origin group object; fromOrgGroupId is left unchanged, and the same holds for
     * the destination group and toOrgGroupId.
     */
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
        // The int 0 and the Double field make the conditional a double, so a null field becomes
        // 0.0 and is boxed again. The result is stored back into the field. After the first call
        // the field holds 0.0 rather than null, so anything reading the field afterwards can no
        // longer tell "unset" from zero.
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
        // Same null-to-0.0 coalescing as getFixPrice, and it writes the default back into the
        // field.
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
        // The first-weight price, first weight, additional-weight step and additional-weight price
        // getters all read an unset value as 0.0. A rule that is missing its step therefore sees a
        // step of 0 rather than null.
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
        // An unset unit price reads as 0.0, so any product taken with it is 0.0 rather than a null
        // failure.
        unitPrice = unitPrice == null ? 0 : unitPrice;
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Double getWeightLeftRange() {
        // Each range bound defaults to 0.0 on its own. A row with neither bound set reads as the
        // range 0.0 to 0.0, and a row with only the left bound set, for example 5.0, reads as 5.0
        // to 0.0.
        weightLeftRange = weightLeftRange == null ? 0 : weightLeftRange;
        return weightLeftRange;
    }

    public void setWeightLeftRange(Double weightLeftRange) {
        this.weightLeftRange = weightLeftRange;
    }

    public Double getWeightRightRange() {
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
        // The upper price bound defaults to 0.0 just like the lower one, so an unset maximum is
        // indistinguishable from a real maximum of 0.
        priceRightRange = priceRightRange == null ? 0 : priceRightRange;
        return priceRightRange;
    }

    public void setPriceRightRange(Double priceRightRange) {
        this.priceRightRange = priceRightRange;
    }

    /**
     * The charging org object is not linked to chargeOrgId; each must be set separately.
     */
    public OrgSimpleInfo getChargeOrg() {
        return chargeOrg;
    }

    public void setChargeOrg(OrgSimpleInfo chargeOrg) {
        this.chargeOrg = chargeOrg;
    }

    public Date getStartDate() {
        // Returns the stored Date instance itself, so changing it through this reference changes
        // this row's start date and its compareTo ordering.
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
        // The only getter whose default is 1 rather than 0. An unset discount rate reads as 1.0,
        // and multiplying an amount by 1.0 leaves it unchanged; the 1.0 is also written back into
        // the field.
        discountRate = discountRate == null ? 1 : discountRate;
        return discountRate;
    }

    public void setDiscountRate(Double discountRate) {
        this.discountRate = discountRate;
    }

    public String getExpressStatusCode() {
        // Returns only the code string; getExpressStatus returns the DataDict object, which is
        // stored separately and can disagree with this code.
        return expressStatusCode;
    }

    public void setExpressStatusCode(String expressStatusCode) {
        this.expressStatusCode = expressStatusCode;
    }

    public String getScanRuleTypeCode() {
        // The scan rule type code is independent of the scanRuleType DataDict object in the same
        // way.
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

    /**
     * @return the freightId
     */
    public String getFreightId() {
        // Read independently of getFreight; a row can carry an id with no Freight object, or the
        // reverse.
        return freightId;
    }

    /**
     * @param freightId
     *            the freightId to set
     */
    public void setFreightId(String freightId) {
        this.freightId = freightId;
    }

    public Double getPriceBottomLine() {
        // The bottom line is coalesced to 0.0 here as well as in the setter. A field that was
        // never set still reads as 0.0.
        priceBottomLine = priceBottomLine == null ? 0 : priceBottomLine;
        return priceBottomLine;
    }

    public void setPriceBottomLine(Double priceBottomLineparm) {
        // The setter also turns null into 0.0, so after any call to this setter the field is never
        // null. For example, setPriceBottomLine(null) followed by getPriceBottomLine() yields 0.0.
        priceBottomLineparm = priceBottomLineparm == null ? 0 : priceBottomLineparm;
        this.priceBottomLine = priceBottomLineparm;
    }

    public String getOrgName() {
        // The org name is stored separately from orgCode and chargeOrg, and no setter updates it
        // from either of them.
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

}
