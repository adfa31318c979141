/*
 * Flat row of the wanted-waybill query that valueOf and valueOfScope turn into entities: the plain
 * columns map one to one onto ExpWaybillWanted, and the scope-prefixed ones map onto
 * ExpWaybillWantedScope. Each valueOf call builds a fresh ExpWaybillWanted holding at most this
 * row's one scope, so a waybill with several scope rows comes out as several objects unless rows
 * are merged by id. Both methods read only their argument, never this, so any instance can convert
 * any row. total is carried, but neither method copies it.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.dto;

import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpWaybillWanted;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpWaybillWantedScope;
import java.util.Date;

/**
 * One row of the wanted-waybill download query: T_EXP_WAYBILL_WANTED columns joined with one
 * T_EXP_WAYBILL_WANTED_SCOPE row (scope*), or the row count (total).
 */
public class ExpWantPage implements java.io.Serializable {

	/**
	 * Fixed serial version for this Serializable row; changing it breaks reading earlier
	 * serialized rows.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Wanted record id; valueOf passes it to setId, which ExpWaybillWanted gets from BaseEntity
	 * since it declares no id field.
	 */
	private String id;
	/**
	 * waybillNo is copied unchanged and is not validated or trimmed.
	 */
	private String waybillNo;
	private String expType;
	/**
	 * Copied unchanged; this DTO gives no meaning to ALL or any other value.
	 */
	private String wantedType;
	/**
	 * The wanted record's own scope column, distinct from the scope* columns of the joined row.
	 */
	private String wantedScope;
	private String wantedDesc;
	/**
	 * Dates here are copied to the entities by reference, so both objects share the same Date
	 * instance.
	 */
	private Date expireTime;
	/**
	 * The claim* and deal* columns go to the matching entity fields one to one, with no checks.
	 */
	private String claimOrgCode;
	private String claimOrgName;
	private String claimer;
	private String claimTel;
	private String dealOrgCode;
	private String dealOrgName;
	private String dealDesc;
	private Date dealTime;
	private String dealerCode;
	private String dealerName;
	private String dealerTel;
	/**
	 * status belongs to the wanted record; the scope row's status arrives separately in
	 * scopeStatus.
	 */
	private String status;
	private String remark;
	/**
	 * refId and scopeRefId are likewise separate, and each goes only to its own entity.
	 */
	private String refId;
	/**
	 * The create* and modify* audit columns of the wanted record; their scope-prefixed twins feed
	 * the scope entity.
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
	 * Boxed Long copied straight to the entity; a null stays null, and nothing defaults it.
	 */
	private Long versionNo;
	/**
	 * Scope row id; valueOf uses it as the test for whether this row carries a scope at all.
	 */
	private String scopeId;
	private String scopeOrgCode;
	private String scopeOrgName;
	private String scopeStatus;
	private String scopeRemark;
	private String scopeRefId;
	/**
	 * Scope Dates, like the wanted ones, reach the entity as the same objects.
	 */
	private Date scopeCreateTime;
	private String scopeCreateUserCode;
	private String scopeCreateUserName;
	private String scopeCreateOrgCode;
	private String scopeCreateOrgName;
	private Date scopeModifyTime;
	private String scopeModifyUserCode;
	private String scopeModifyUserName;
	private String scopeModifyOrgCode;
	private String scopeModifyOrgName;
	/**
	 * The scope's link to its wanted record, copied to wantedId; valueOfScope never substitutes id
	 * for it.
	 */
	private String scopeWantedId;
	/**
	 * Boxed Integer with no counterpart on either entity.
	 */
	private Integer total;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getScopeId() {
		return scopeId;
	}

	public void setScopeId(String scopeId) {
		this.scopeId = scopeId;
	}

	public String getScopeOrgCode() {
		return scopeOrgCode;
	}

	public void setScopeOrgCode(String scopeOrgCode) {
		this.scopeOrgCode = scopeOrgCode;
	}

	public String getScopeOrgName() {
		return scopeOrgName;
	}

	public void setScopeOrgName(String scopeOrgName) {
		this.scopeOrgName = scopeOrgName;
	}

	public String getScopeStatus() {
		return scopeStatus;
	}

	public void setScopeStatus(String scopeStatus) {
		this.scopeStatus = scopeStatus;
	}

	public String getScopeRemark() {
		return scopeRemark;
	}

	public void setScopeRemark(String scopeRemark) {
		this.scopeRemark = scopeRemark;
	}

	public String getScopeRefId() {
		return scopeRefId;
	}

	public void setScopeRefId(String scopeRefId) {
		this.scopeRefId = scopeRefId;
	}

	public Date getScopeCreateTime() {
		return scopeCreateTime;
	}

	public void setScopeCreateTime(Date scopeCreateTime) {
		this.scopeCreateTime = scopeCreateTime;
	}

	public String getScopeCreateUserCode() {
		return scopeCreateUserCode;
	}

	public void setScopeCreateUserCode(String scopeCreateUserCode) {
		this.scopeCreateUserCode = scopeCreateUserCode;
	}

	public String getScopeCreateUserName() {
		return scopeCreateUserName;
	}

	public void setScopeCreateUserName(String scopeCreateUserName) {
		this.scopeCreateUserName = scopeCreateUserName;
	}

	public String getScopeCreateOrgCode() {
		return scopeCreateOrgCode;
	}

	public void setScopeCreateOrgCode(String scopeCreateOrgCode) {
		this.scopeCreateOrgCode = scopeCreateOrgCode;
	}

	public String getScopeCreateOrgName() {
		return scopeCreateOrgName;
	}

	public void setScopeCreateOrgName(String scopeCreateOrgName) {
		this.scopeCreateOrgName = scopeCreateOrgName;
	}

	public Date getScopeModifyTime() {
		return scopeModifyTime;
	}

	public void setScopeModifyTime(Date scopeModifyTime) {
		this.scopeModifyTime = scopeModifyTime;
	}

	public String getScopeModifyUserCode() {
		return scopeModifyUserCode;
	}

	public void setScopeModifyUserCode(String scopeModifyUserCode) {
		this.scopeModifyUserCode = scopeModifyUserCode;
	}

	public String getScopeModifyUserName() {
		return scopeModifyUserName;
	}

	public void setScopeModifyUserName(String scopeModifyUserName) {
		this.scopeModifyUserName = scopeModifyUserName;
	}

	public String getScopeModifyOrgCode() {
		return scopeModifyOrgCode;
	}

	public void setScopeModifyOrgCode(String scopeModifyOrgCode) {
		this.scopeModifyOrgCode = scopeModifyOrgCode;
	}

	public String getScopeModifyOrgName() {
		return scopeModifyOrgName;
	}

	public void setScopeModifyOrgName(String scopeModifyOrgName) {
		this.scopeModifyOrgName = scopeModifyOrgName;
	}

	public String getScopeWantedId() {
		return scopeWantedId;
	}

	public void setScopeWantedId(String scopeWantedId) {
		this.scopeWantedId = scopeWantedId;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	/**
	 * Builds the wanted waybill of a row; the row's scope, when it has one, is put in its
	 * wantedScopeSet.
	 */
	public ExpWaybillWanted valueOf(ExpWantPage page) {
		// A new entity per call; nothing is cached or merged with entities built from earlier
		// rows.
		ExpWaybillWanted want = new ExpWaybillWanted();
		// Every value comes from page, not this, so x.valueOf(row) converts row whatever x holds.
		want.setId(page.getId());
		want.setWaybillNo(page.getWaybillNo());
		want.setExpType(page.getExpType());
		// wantedType is copied as is; the ALL-or-scope choice is not acted on here, and the check
		// below adds scopes regardless of it.
		want.setWantedType(page.getWantedType());
		want.setWantedScope(page.getWantedScope());
		want.setWantedDesc(page.getWantedDesc());
		want.setExpireTime(page.getExpireTime());
		want.setClaimOrgCode(page.getClaimOrgCode());
		want.setClaimOrgName(page.getClaimOrgName());
		want.setClaimer(page.getClaimer());
		want.setClaimTel(page.getClaimTel());
		want.setDealOrgCode(page.getDealOrgCode());
		want.setDealOrgName(page.getDealOrgName());
		want.setDealDesc(page.getDealDesc());
		want.setDealTime(page.getDealTime());
		want.setDealerCode(page.getDealerCode());
		want.setDealerName(page.getDealerName());
		want.setDealerTel(page.getDealerTel());
		// Only the wanted record's status and remark; scopeStatus and scopeRemark go to the scope
		// below.
		want.setStatus(page.getStatus());
		want.setRemark(page.getRemark());
		want.setRefId(page.getRefId());
		want.setCreateTime(page.getCreateTime());
		want.setCreateUserCode(page.getCreateUserCode());
		want.setCreateUserName(page.getCreateUserName());
		want.setCreateOrgCode(page.getCreateOrgCode());
		want.setCreateOrgName(page.getCreateOrgName());
		want.setModifyTime(page.getModifyTime());
		want.setModifyUserCode(page.getModifyUserCode());
		want.setModifyUserName(page.getModifyUserName());
		want.setModifyOrgCode(page.getModifyOrgCode());
		want.setModifyOrgName(page.getModifyOrgName());
		// The last wanted column; total has no counterpart on the entity and is not copied.
		want.setVersionNo(page.getVersionNo());
		// Adds a scope only when scopeId is non-null and non-empty: scopeId null leaves the set
		// empty, and scopeId S1 gives a set of one scope.
		if (page.getScopeId() != null && page.getScopeId().length() > 0) {
			// Goes through valueOfScope on this instance, which also reads only page, so the scope
			// always matches the same row.
			want.getWantedScopeSet().add(valueOfScope(page));
		}
		// The set holds at most one scope here, whatever the row count for this waybill.
		return want;
	}

	/** Builds the scope record of a row. */
	public ExpWaybillWantedScope valueOfScope(ExpWantPage page) {
		// No scopeId check here: called on a row without a scope, it returns a scope whose copied
		// fields are all null.
		ExpWaybillWantedScope scope = new ExpWaybillWantedScope();
		// setId is inherited from BaseEntity, as ExpWaybillWantedScope declares no id field.
		scope.setId(page.getScopeId());
		// Each scope* column maps to the unprefixed field of the same name on the scope.
		scope.setOrgCode(page.getScopeOrgCode());
		scope.setOrgName(page.getScopeOrgName());
		scope.setStatus(page.getScopeStatus());
		// scopeRemark goes only to the scope's remark; the wanted record's remark is untouched.
		scope.setRemark(page.getScopeRemark());
		scope.setRefId(page.getScopeRefId());
		scope.setCreateTime(page.getScopeCreateTime());
		scope.setCreateUserCode(page.getScopeCreateUserCode());
		scope.setCreateUserName(page.getScopeCreateUserName());
		scope.setCreateOrgCode(page.getScopeCreateOrgCode());
		scope.setCreateOrgName(page.getScopeCreateOrgName());
		scope.setModifyTime(page.getScopeModifyTime());
		scope.setModifyUserCode(page.getScopeModifyUserCode());
		scope.setModifyUserName(page.getScopeModifyUserName());
		scope.setModifyOrgCode(page.getScopeModifyOrgCode());
		scope.setModifyOrgName(page.getScopeModifyOrgName());
		// Taken from scopeWantedId, not id, so if the row's two ids differ the scope keeps its own
		// link.
		scope.setWantedId(page.getScopeWantedId());
		// Returned without being attached to any ExpWaybillWanted; only valueOf adds it to a set.
		return scope;
	}

}
