/*
 * Entity for one wanted waybill with its audit columns and a set of scope orgs;
 * ExpWantPage.valueOf fills it from one query row, copying each column and adding at most one
 * scope. Only wantedScopeSet gets a default, an empty HashSet, so scopes can be added straight
 * away; all other fields start null. Accessors are plain, with no checks or derived values.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 运单拦截 (wanted waybill), table T_EXP_WAYBILL_WANTED; wantedType ALL means every org intercepts it, otherwise
 * the orgs of wantedScopeSet (T_EXP_WAYBILL_WANTED_SCOPE) do.
 */
public class ExpWaybillWanted extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * waybillNo is a plain String; no format or uniqueness check happens here.
	 */
	private String waybillNo;
	private String expType;
	/**
	 * Stored only; this class applies no rule for ALL or any other value.
	 */
	private String wantedType;
	/**
	 * A String held beside wantedScopeSet; nothing in this class keeps the two in step.
	 */
	private String wantedScope;
	private String wantedDesc;
	/**
	 * Stored as given; this class never compares it with the clock, so nothing here treats the
	 * record as expired.
	 */
	private Date expireTime;
	/**
	 * The claim* fields and, below, the deal* fields are independent groups; none is required or
	 * cross-checked here.
	 */
	private String claimOrgCode;
	private String claimOrgName;
	private String claimer;
	private String claimTel;
	private String dealOrgCode;
	private String dealOrgName;
	private String dealDesc;
	/**
	 * dealTime, like the other Dates, is kept and returned as the same object, not a copy.
	 */
	private Date dealTime;
	private String dealerCode;
	private String dealerName;
	private String dealerTel;
	/**
	 * status is free text; no allowed values are enforced, and it is separate from each scope's
	 * own status.
	 */
	private String status;
	private String remark;
	/**
	 * refId is a plain String; nothing here resolves it to another record.
	 */
	private String refId;
	/**
	 * The create* and modify* audit fields are plain values; nothing here stamps times or users
	 * automatically.
	 */
	private Date createTime;
	private String createUserCode;
	private String createUserName;
	private String createOrgCode;
	private String createOrgName;
	private Date modifyTime;
	private String modifyUserCode;
	private String modifyUserName;
	private String modifyOrgCode;
	private String modifyOrgName;
	/**
	 * Boxed Long, null until set; unboxing it unchecked throws NullPointerException.
	 */
	private Long versionNo;
	/**
	 * HashSet membership uses the equals and hashCode of ExpWaybillWantedScope, which that class
	 * does not declare itself, so two scope objects count as one only if their inherited equality
	 * says so.
	 */
	private Set<ExpWaybillWantedScope> wantedScopeSet = new HashSet<ExpWaybillWantedScope>();

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getExpType() {
		return expType;
	}

	public void setExpType(String expType) {
		this.expType = expType;
	}

	public String getWantedType() {
		return wantedType;
	}

	public void setWantedType(String wantedType) {
		this.wantedType = wantedType;
	}

	public String getWantedScope() {
		return wantedScope;
	}

	public void setWantedScope(String wantedScope) {
		this.wantedScope = wantedScope;
	}

	public String getWantedDesc() {
		return wantedDesc;
	}

	public void setWantedDesc(String wantedDesc) {
		this.wantedDesc = wantedDesc;
	}

	public Date getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}

	public String getClaimOrgCode() {
		return claimOrgCode;
	}

	public void setClaimOrgCode(String claimOrgCode) {
		this.claimOrgCode = claimOrgCode;
	}

	public String getClaimOrgName() {
		return claimOrgName;
	}

	public void setClaimOrgName(String claimOrgName) {
		this.claimOrgName = claimOrgName;
	}

	public String getClaimer() {
		return claimer;
	}

	public void setClaimer(String claimer) {
		this.claimer = claimer;
	}

	public String getClaimTel() {
		return claimTel;
	}

	public void setClaimTel(String claimTel) {
		this.claimTel = claimTel;
	}

	public String getDealOrgCode() {
		return dealOrgCode;
	}

	public void setDealOrgCode(String dealOrgCode) {
		this.dealOrgCode = dealOrgCode;
	}

	public String getDealOrgName() {
		return dealOrgName;
	}

	public void setDealOrgName(String dealOrgName) {
		this.dealOrgName = dealOrgName;
	}

	public String getDealDesc() {
		return dealDesc;
	}

	public void setDealDesc(String dealDesc) {
		this.dealDesc = dealDesc;
	}

	public Date getDealTime() {
		return dealTime;
	}

	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getDealerTel() {
		return dealerTel;
	}

	public void setDealerTel(String dealerTel) {
		this.dealerTel = dealerTel;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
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

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateOrgCode() {
		return createOrgCode;
	}

	public void setCreateOrgCode(String createOrgCode) {
		this.createOrgCode = createOrgCode;
	}

	public String getCreateOrgName() {
		return createOrgName;
	}

	public void setCreateOrgName(String createOrgName) {
		this.createOrgName = createOrgName;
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

	public String getModifyUserName() {
		return modifyUserName;
	}

	public void setModifyUserName(String modifyUserName) {
		this.modifyUserName = modifyUserName;
	}

	public String getModifyOrgCode() {
		return modifyOrgCode;
	}

	public void setModifyOrgCode(String modifyOrgCode) {
		this.modifyOrgCode = modifyOrgCode;
	}

	public String getModifyOrgName() {
		return modifyOrgName;
	}

	public void setModifyOrgName(String modifyOrgName) {
		this.modifyOrgName = modifyOrgName;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public Set<ExpWaybillWantedScope> getWantedScopeSet() {
		// Returns the set itself, not a copy, so adds through it, as ExpWantPage.valueOf makes,
		// change this entity.
		return wantedScopeSet;
	}

	public void setWantedScopeSet(Set<ExpWaybillWantedScope> wantedScopeSet) {
		// Stores the reference as given; after passing null, getWantedScopeSet().add throws
		// NullPointerException.
		this.wantedScopeSet = wantedScopeSet;
	}

}
