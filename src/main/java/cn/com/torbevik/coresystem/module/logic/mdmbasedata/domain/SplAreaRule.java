/*
 * Holds one remote-area timing rule: the last transit center (code and name), the center dispatch
 * time and sign-off cutoff, a timing type code and name, a day offset and a validity window.
 * Accessors only read or write their fields. Nothing here enforces that beginDate comes before
 * endDate, or that a code and its name match.
 */
package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

import java.util.Date;

/**
 * 偏远区域时效类型配置表
 */
public class SplAreaRule extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * 最后经转中心编码
	 */
	private String lastCenterOrgCode;
	/**
	 * 最后经转中心名称
	 */
	private String lastCenterOrgName;
	/**
	 * 中心手套出车时间
	 */
	private String centerSendTime;
	/**
	 * 中心签收截止时间
	 */
	private String signEndTime;
	/**
	 * 时效类型
	 */
	private String effectiveTypeCode;
	/**
	 * 时效类型名称
	 */
	private String effectiveTypeName;
	/**
	 * 预计到达相差天数
	 */
	private Integer acrossDays;
	/**
	 * 有效开始时间
	 */
	private Date beginDate;
	/**
	 * 有效结束时间
	 */
	private Date endDate;
	
	public String getLastCenterOrgCode() {
		return lastCenterOrgCode;
	}

	public void setLastCenterOrgCode(String lastCenterOrgCode) {
		this.lastCenterOrgCode = lastCenterOrgCode;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	/**
	 * Boxed Integer: it is null when unset, so unboxing it to int without a check throws
	 * NullPointerException.
	 */
	public Integer getAcrossDays() {
		return acrossDays;
	}

	public void setAcrossDays(Integer acrossDays) {
		this.acrossDays = acrossDays;
	}

	/**
	 * The Date reference is stored and returned as is, so a caller who changes that object also
	 * changes this rule's validity window.
	 */
	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setEffectiveTypeName(String effectiveTypeName) {
		this.effectiveTypeName = effectiveTypeName;
	}

	public String getEffectiveTypeName() {
		return effectiveTypeName;
	}

	public String getLastCenterOrgName() {
		return lastCenterOrgName;
	}

	public void setLastCenterOrgName(String lastCenterOrgName) {
		this.lastCenterOrgName = lastCenterOrgName;
	}

	/**
	 * Kept as a String rather than a time type. Its format is whatever the caller writes, because
	 * nothing here parses or checks it, and the same holds for signEndTime.
	 */
	public String getCenterSendTime() {
		return centerSendTime;
	}

	public void setCenterSendTime(String centerSendTime) {
		this.centerSendTime = centerSendTime;
	}

	public String getSignEndTime() {
		return signEndTime;
	}

	public void setSignEndTime(String signEndTime) {
		this.signEndTime = signEndTime;
	}
	
}
