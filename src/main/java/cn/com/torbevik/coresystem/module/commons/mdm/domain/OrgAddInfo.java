/*
 * Mutable entity bean holding an organisation's extra data: contact details, agency-fund and
 * post-pay settings with their caps, balance and credit, settlement links, default warehouse,
 * alarm thresholds, audit fields and option lists for choices. Each linked organisation appears
 * twice, as an OrgInfo object and as a separate String id, and nothing here keeps the two in step.
 * The id setters turn an empty string into null, so a blank input never becomes an empty key. The
 * three list getters create an empty ArrayList on first read, so callers get a list they can add
 * to instead of null.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 基础信息数据：组织机构 ORG
 */
public class OrgAddInfo extends BaseEntity {

    /**
     * Fixed serial version; changing it stops previously serialized instances from being
     * deserialized.
     */
    private static final long serialVersionUID = 7715415043549018693L;

    /**
     * 乐观锁
     */
    private Long versionNo;

    /**
     * Free-form string; no set of allowed values is checked here.
     */
    private String status;

    /**
     * Option pairs for yes/no choices; read through the lazy getter, which never returns null.
     */
    private List<OptionObjectPair> yesOrNoList;

    /**
     * The audit fields below are plain holders, and nothing in this class fills them in.
     */
    private Date createTime;

    private Date modifyTime;

    private String createUserCode;

    private String modifyUserCode;

    private String createOrgCode;

    private String modifyOrgCode;

    /**
     * 关联的运营组织
     */
    private OrgInfo orgInfo;

    /**
     * 组织主键
     */
    private String orgId;

    /**
     * 组织地址
     */
    private String address;

    /**
     * 邮编
     */
    private String postalCode;

    /**
     * 传真
     */
    private String fax;

    /**
     * 负责人姓名
     */
    private String managerName;

    /**
     * 负责人电话
     */
    private String managerPhone;

    /**
     * 负责人其他联系方式
     */
    private String otherContactInfo;

    /**
     * 是否代收货款
     */
    private String canAgencyFund;

    /**
     * Label kept beside the code in canAgencyFund; setting either one leaves the other unchanged,
     * so callers must set both.
     */
    private String canAgencyFundName;

    /**
     * 代收货款金额上限
     */
    private Double agencyFundUpper;

    /**
     * 代收货款结算对象
     */
    private OrgInfo agencyFundOrg;

    /**
     * 代收货款结算对象
     */
    private String agencyFundOrgId;

    /**
     * 否可记账支付
     */
    private String canPostPay;

    /**
     * Label for canPostPay, maintained separately from the code value in the same way.
     */
    private String canPostPayName;

    /**
     * 记账上限
     */
    private Double postPayUpper;

    /**
     * 记账对象
     */
    private OrgInfo postPayOrg;

    /**
     * 记账对象
     */
    private String postPayOrgId;

    /**
     * 可用余额
     */
    private Double balance;

    /**
     * 信用额度
     */
    private Double creditUpper;

    /**
     * 结算币种
     */
    private String moneyType;

    /**
     * Label for moneyType; the class never derives it from moneyType or moneyTypeList.
     */
    private String moneyTypeName;

    /**
     * 归属结算中心
     */
    private OrgInfo settlementOrg;

    /**
     * 结算对象
     */
    private String settlementOrgId;

    /**
     * 上级结算中心
     */
    private OrgInfo settlementCenter;

    /**
     * 上级结算中心
     */
    private String settlementCenterId;

    /**
     * 结算币种下拉
     */
    private List<OptionObjectPair> moneyTypeList;

    /**
     * 组织网址
     */
    private String orgWebsite;

    /**
     * 默认仓库
     */
    private OrgInfo warehouse;

    /**
     * 默认仓库
     */
    private String warehouseId;

    /**
     * 第一次告警金额
     */
    private Double firstAlarmAmount;

    /**
     * 第二次告警金额
     */
    private Double secondAlarmAmount;

    /**
     * 余额告警设置
     */
    private String balanceAlarmControl;

    /**
     * Label for balanceAlarmControl, set independently of it.
     */
    private String balanceAlarmControlName;

    /**
     * 告警日期
     */
    private Date alarmDate;

    /**
     * 告警控制
     */
    private String alermControl;

    /**
     * Option pairs, created lazily by the getter like the other lists.
     */
    private List<OptionObjectPair> orgDistrictLevelList;

    /**
     * @return the alermControl
     */
    public String getAlermControl() {
        // The field name is used as it stands, so any mapping by name must use the same spelling.
        return alermControl;
    }

    /**
     * @param alermControl the alermControl to set
     */
    public void setAlermControl(String alermControl) {
        this.alermControl = alermControl;
    }

    /**
     * The linked object is independent of orgId; replacing it does not change orgId.
     */
    public OrgInfo getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(OrgInfo orgInfo) {
        this.orgInfo = orgInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getOtherContactInfo() {
        return otherContactInfo;
    }

    public void setOtherContactInfo(String otherContactInfo) {
        this.otherContactInfo = otherContactInfo;
    }

    /**
     * May be null; no sign or range check is made, and nothing here compares it with balance or
     * creditUpper.
     */
    public Double getAgencyFundUpper() {
        return agencyFundUpper;
    }

    public void setAgencyFundUpper(Double agencyFundUpper) {
        this.agencyFundUpper = agencyFundUpper;
    }

    /**
     * Setting this object does not update agencyFundOrgId, and setting the id does not load this
     * object.
     */
    public OrgInfo getAgencyFundOrg() {
        return agencyFundOrg;
    }

    public void setAgencyFundOrg(OrgInfo agencyFundOrg) {
        this.agencyFundOrg = agencyFundOrg;
    }

    public Double getPostPayUpper() {
        return postPayUpper;
    }

    public void setPostPayUpper(Double postPayUpper) {
        this.postPayUpper = postPayUpper;
    }

    /**
     * Independent of postPayOrgId, just as agencyFundOrg is independent of its id.
     */
    public OrgInfo getPostPayOrg() {
        return postPayOrg;
    }

    public void setPostPayOrg(OrgInfo postPayOrg) {
        this.postPayOrg = postPayOrg;
    }

    /**
     * Stored as given; no arithmetic against creditUpper or the alarm amounts happens in this
     * class.
     */
    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getCreditUpper() {
        return creditUpper;
    }

    public void setCreditUpper(Double creditUpper) {
        this.creditUpper = creditUpper;
    }

    /**
     * Independent of settlementOrgId; callers keep them consistent.
     */
    public OrgInfo getSettlementOrg() {
        return settlementOrg;
    }

    public void setSettlementOrg(OrgInfo settlementOrg) {
        this.settlementOrg = settlementOrg;
    }

    public String getOrgWebsite() {
        return orgWebsite;
    }

    public void setOrgWebsite(String orgWebsite) {
        this.orgWebsite = orgWebsite;
    }

    /**
     * Independent of warehouseId; callers keep them consistent.
     */
    public OrgInfo getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(OrgInfo warehouse) {
        this.warehouse = warehouse;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getCreateUserCode() {
        return createUserCode;
    }

    public void setCreateUserCode(String createUserCode) {
        this.createUserCode = createUserCode;
    }

    public String getModifyUserCode() {
        return modifyUserCode;
    }

    public void setModifyUserCode(String modifyUserCode) {
        this.modifyUserCode = modifyUserCode;
    }

    public String getCreateOrgCode() {
        return createOrgCode;
    }

    public void setCreateOrgCode(String createOrgCode) {
        this.createOrgCode = createOrgCode;
    }

    public String getModifyOrgCode() {
        return modifyOrgCode;
    }

    public void setModifyOrgCode(String modifyOrgCode) {
        this.modifyOrgCode = modifyOrgCode;
    }

    /**
     * No ordering between the first and second alarm amounts is enforced here.
     */
    public Double getFirstAlarmAmount() {
        return firstAlarmAmount;
    }

    public void setFirstAlarmAmount(Double firstAlarmAmount) {
        this.firstAlarmAmount = firstAlarmAmount;
    }

    public Double getSecondAlarmAmount() {
        return secondAlarmAmount;
    }

    public void setSecondAlarmAmount(Double secondAlarmAmount) {
        this.secondAlarmAmount = secondAlarmAmount;
    }

    public Date getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(Date alarmDate) {
        this.alarmDate = alarmDate;
    }

    /**
     * Independent of settlementCenterId; callers keep them consistent.
     */
    public OrgInfo getSettlementCenter() {
        return settlementCenter;
    }

    public void setSettlementCenter(OrgInfo settlementCenter) {
        this.settlementCenter = settlementCenter;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Plain holder; any comparison or increment of the version is done outside this class.
     */
    public Long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the moneyTypeName
     */
    public String getMoneyTypeName() {
        return moneyTypeName;
    }

    /**
     * @param moneyTypeName the moneyTypeName to set
     */
    public void setMoneyTypeName(String moneyTypeName) {
        this.moneyTypeName = moneyTypeName;
    }

    /**
     * @return the canAgencyFund
     */
    public String getCanAgencyFund() {
        return canAgencyFund;
    }

    /**
     * @param canAgencyFund the canAgencyFund to set
     */
    public void setCanAgencyFund(String canAgencyFund) {
        this.canAgencyFund = canAgencyFund;
    }

    /**
     * @return the canPostPay
     */
    public String getCanPostPay() {
        return canPostPay;
    }

    /**
     * @param canPostPay the canPostPay to set
     */
    public void setCanPostPay(String canPostPay) {
        this.canPostPay = canPostPay;
    }

    /**
     * @return the balanceAlarmControl
     */
    public String getBalanceAlarmControl() {
        return balanceAlarmControl;
    }

    /**
     * @param balanceAlarmControl the balanceAlarmControl to set
     */
    public void setBalanceAlarmControl(String balanceAlarmControl) {
        this.balanceAlarmControl = balanceAlarmControl;
    }

    /**
     * @return the moneyTypeList
     */
    public List<OptionObjectPair> getMoneyTypeList() {
        // Creates the list on first read and stores it in the field, so later reads return the
        // same instance and additions through it persist.
        if (moneyTypeList == null) {
            moneyTypeList = new ArrayList<OptionObjectPair>();
        }
        return moneyTypeList;
    }

    /**
     * @param moneyTypeList the moneyTypeList to set
     */
    public void setMoneyTypeList(List<OptionObjectPair> moneyTypeList) {
        // Stores the reference as given; passing null is allowed, and the next get then replaces
        // it with a new empty list.
        this.moneyTypeList = moneyTypeList;
    }

    public String getAgencyFundOrgId() {
        return agencyFundOrgId;
    }

    public void setAgencyFundOrgId(String agencyFundOrgId) {
        // equalsIgnoreCase with "" matches only the empty string, so "" becomes null while " " is
        // kept; for example "" stores null and "A1" stores "A1".
        if (agencyFundOrgId != null && agencyFundOrgId.equalsIgnoreCase("")) {
            agencyFundOrgId = null;
        }
        this.agencyFundOrgId = agencyFundOrgId;
    }

    public String getPostPayOrgId() {
        return postPayOrgId;
    }

    public void setPostPayOrgId(String postPayOrgId) {
        // Same blank-to-null rule as the agency-fund id: only the empty string is replaced.
        if (postPayOrgId != null && postPayOrgId.equalsIgnoreCase("")) {
            postPayOrgId = null;
        }
        this.postPayOrgId = postPayOrgId;
    }

    public String getSettlementOrgId() {
        return settlementOrgId;
    }

    public void setSettlementOrgId(String settlementOrgId) {
        // Empty string is stored as null; any other value, whitespace included, is kept.
        if (settlementOrgId != null && settlementOrgId.equalsIgnoreCase("")) {
            settlementOrgId = null;
        }
        this.settlementOrgId = settlementOrgId;
    }

    public String getSettlementCenterId() {
        return settlementCenterId;
    }

    public void setSettlementCenterId(String settlementCenterId) {
        // Same empty-to-null rule for the settlement-center id.
        if (settlementCenterId != null && settlementCenterId.equalsIgnoreCase("")) {
            settlementCenterId = null;
        }
        this.settlementCenterId = settlementCenterId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        // Same empty-to-null rule for the warehouse id.
        if (warehouseId != null && warehouseId.equalsIgnoreCase("")) {
            warehouseId = null;
        }
        this.warehouseId = warehouseId;
    }

    public List<OptionObjectPair> getYesOrNoList() {
        // Lazily created like moneyTypeList; the returned instance is the one stored in the field.
        if (yesOrNoList == null) {
            yesOrNoList = new ArrayList<OptionObjectPair>();
        }
        return yesOrNoList;
    }

    public void setYesOrNoList(List<OptionObjectPair> yesOrNoList) {
        // A null argument is accepted and replaced by an empty list on the next get.
        this.yesOrNoList = yesOrNoList;
    }

    public String getCanAgencyFundName() {
        return canAgencyFundName;
    }

    public void setCanAgencyFundName(String canAgencyFundName) {
        this.canAgencyFundName = canAgencyFundName;
    }

    public String getCanPostPayName() {
        return canPostPayName;
    }

    public void setCanPostPayName(String canPostPayName) {
        this.canPostPayName = canPostPayName;
    }

    public String getBalanceAlarmControlName() {
        return balanceAlarmControlName;
    }

    public void setBalanceAlarmControlName(String balanceAlarmControlName) {
        this.balanceAlarmControlName = balanceAlarmControlName;
    }

    public List<OptionObjectPair> getOrgDistrictLevelList() {
        // Lazily created, so the first read of an unset field returns a new empty list that stays
        // in the field.
        if (orgDistrictLevelList == null) {
            orgDistrictLevelList = new ArrayList<OptionObjectPair>();
        }
        return orgDistrictLevelList;
    }

    public void setOrgDistrictLevelList(List<OptionObjectPair> orgDistrictLevelList) {
        this.orgDistrictLevelList = orgDistrictLevelList;
    }
}
