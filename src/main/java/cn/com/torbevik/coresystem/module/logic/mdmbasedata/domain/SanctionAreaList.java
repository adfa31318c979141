/*
 * Holds one policy line of a sanction area as a mutable bean on MdmBaseEntity: the area's id and
 * object, a business type, count limits, praise and punish amount bounds, and Y/N flags. Four
 * count fields have built-in defaults, applied both when a null is set and when a null field is
 * read. This class keeps its own status field and overrides getStatus to return it. The two
 * ...Name getters turn the Y/N flags into display labels.
 */
package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class SanctionAreaList extends MdmBaseEntity {
	
	private static final long serialVersionUID = -5595594460359638341L;
	
	private String sanctionAreaId;
	
	/**
	 * Held next to sanctionAreaId; the setters are independent, so nothing here keeps the id and
	 * the object in agreement.
	 */
	private SanctionArea sanctionArea;
	
	private String bizType;
	
	private Integer appealCnt;
	
	private Integer praiseOrgCnt;
	
	private String isPraiseClaimOrg;
	
	private Integer punishOrgCnt;
	
	private String isPunishSourceOrg;
	
	private Integer expireDaysCnt;
	
	private String policyDesc;
	
	private Double punishMinAmt;
	
	private Double praiseMinAmt;
	
	private Double praiseMaxAmt;
	
	private Double punishMaxAmt;
	
	private String createUserName;
	
	private String createOrgName;
	
	private String refId;
	
	private String modifyUserName;

	private String modifyOrgName;
	
	/**
	 * Shadows any status kept by MdmBaseEntity; getStatus and setStatus here read and write only
	 * this field.
	 */
	private String status;

	public SanctionArea getSanctionArea() {
		return sanctionArea;
	}

	public void setSanctionArea(SanctionArea sanctionArea) {
		this.sanctionArea = sanctionArea;
	}

	/**
	 * The override returns this class's own field, so code that calls getStatus on this type never
	 * sees a status stored by the parent.
	 */
	@Override
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSanctionAreaId() {
		return sanctionAreaId;
	}

	public void setSanctionAreaId(String sanctionAreaId) {
		this.sanctionAreaId = sanctionAreaId;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	/**
	 * Null becomes 2 and is written back, so a fresh object reports 2 and the field is no longer
	 * null after the first read.
	 */
	public Integer getAppealCnt() {
		appealCnt = appealCnt==null?2:appealCnt;
		return appealCnt;
	}

	/**
	 * A null argument is stored as 2, so null cannot be kept; any other value, 0 included, is
	 * stored as given.
	 */
	public void setAppealCnt(Integer appealCntParam) {
		appealCntParam=appealCntParam==null?2:appealCntParam;
		this.appealCnt = appealCntParam;
	}

	/**
	 * Null becomes 1 and is written back to the field on read.
	 */
	public Integer getPraiseOrgCnt() {
		praiseOrgCnt=praiseOrgCnt==null?1:praiseOrgCnt;
		return praiseOrgCnt;
	}

	/**
	 * Stores 1 for a null argument, otherwise the value as given.
	 */
	public void setPraiseOrgCnt(Integer praiseOrgCntParam) {
		praiseOrgCntParam=praiseOrgCntParam==null?1:praiseOrgCntParam;
		this.praiseOrgCnt = praiseOrgCntParam;
	}

	public String getIsPraiseClaimOrg() {
		return isPraiseClaimOrg;
	}

	public void setIsPraiseClaimOrg(String isPraiseClaimOrg) {
		this.isPraiseClaimOrg = isPraiseClaimOrg;
	}

	/**
	 * Null becomes 1 and is written back to the field on read.
	 */
	public Integer getPunishOrgCnt() {
		punishOrgCnt=punishOrgCnt==null?1:punishOrgCnt;
		return punishOrgCnt;
	}

	/**
	 * Stores 1 for a null argument, otherwise the value as given.
	 */
	public void setPunishOrgCnt(Integer punishOrgCntParam) {
		punishOrgCntParam=punishOrgCntParam==null?1:punishOrgCntParam;
		this.punishOrgCnt = punishOrgCntParam;
	}

	public String getIsPunishSourceOrg() {
		return isPunishSourceOrg;
	}

	public void setIsPunishSourceOrg(String isPunishSourceOrg) {
		this.isPunishSourceOrg = isPunishSourceOrg;
	}

	/**
	 * Null becomes 3 and is written back to the field on read; for example, a list built with the
	 * no-argument constructor reports 3.
	 */
	public Integer getExpireDaysCnt() {
		expireDaysCnt=expireDaysCnt==null?3:expireDaysCnt;
		return expireDaysCnt;
	}

	/**
	 * Stores 3 for a null argument, so clearing the value through this setter is not possible.
	 */
	public void setExpireDaysCnt(Integer expireDaysCntParam) {
		expireDaysCntParam=expireDaysCntParam==null?3:expireDaysCntParam;
		this.expireDaysCnt = expireDaysCntParam;
	}

	public String getPolicyDesc() {
		return policyDesc;
	}

	public void setPolicyDesc(String policyDesc) {
		this.policyDesc = policyDesc;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateOrgName() {
		return createOrgName;
	}

	public void setCreateOrgName(String createOrgName) {
		this.createOrgName = createOrgName;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getModifyOrgName() {
		return modifyOrgName;
	}

	public void setModifyOrgName(String modifyOrgName) {
		this.modifyOrgName = modifyOrgName;
	}
	public void setModifyUserName(String modifyUserName) {
		 this.modifyUserName=modifyUserName;
	}

	public String getModifyUserName() {
		return modifyUserName;
	}

	public Double getPunishMinAmt() {
		return punishMinAmt;
	}

	public void setPunishMinAmt(Double punishMinAmt) {
		this.punishMinAmt = punishMinAmt;
	}

	public Double getPraiseMinAmt() {
		return praiseMinAmt;
	}

	public void setPraiseMinAmt(Double praiseMinAmt) {
		this.praiseMinAmt = praiseMinAmt;
	}

	public Double getPraiseMaxAmt() {
		return praiseMaxAmt;
	}

	public void setPraiseMaxAmt(Double praiseMaxAmt) {
		this.praiseMaxAmt = praiseMaxAmt;
	}

	public Double getPunishMaxAmt() {
		return punishMaxAmt;
	}

	public void setPunishMaxAmt(Double punishMaxAmt) {
		this.punishMaxAmt = punishMaxAmt;
	}
	
	/**
	 * Maps "Y" to 是 (yes) and "N" to 否 (no). The comparison is case-sensitive, so "y" or any other
	 * value gives an empty string, as null does.
	 */
	public String getIsPraiseClaimOrgName() {
		String isPraiseClaimOrgName = "";
		if(this.getIsPraiseClaimOrg()==null){
			isPraiseClaimOrgName = "";
		} else if(this.getIsPraiseClaimOrg().equals("Y")){
			isPraiseClaimOrgName = "是";
		} else if(this.getIsPraiseClaimOrg().equals("N")){
			isPraiseClaimOrgName = "否";
		}
		return isPraiseClaimOrgName;
	}
	
	/**
	 * Applies the same Y/N-to-label mapping to isPunishSourceOrg, with the same empty string for
	 * null or unknown values.
	 */
	public String getIsPunishSourceOrgName() {
		String isPunishSourceOrgName = "";
		if(this.getIsPunishSourceOrg()==null){
			isPunishSourceOrgName = "";
		} else if(this.getIsPunishSourceOrg().equals("Y")){
			isPunishSourceOrgName = "是";
		} else if(this.getIsPunishSourceOrg().equals("N")){
			isPunishSourceOrgName = "否";
		}
		return isPunishSourceOrgName;
	}
	
}
