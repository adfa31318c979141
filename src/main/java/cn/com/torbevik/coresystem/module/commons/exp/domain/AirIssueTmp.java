/*
 * Holds one temporary issue row for a waybill: its type, a numeric status, two numeric flags for
 * transit delay and delivery failure, and creation and end times, with plain accessors and no
 * logic.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * Temporary special-issue row of an air waybill (T_EXP_SPL_TMP): transit delay / delivery failure
 * flags.
 */
public class AirIssueTmp extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 运单号 */
	private String waybillNo;

	/** 运单类型 */
	private String waybillType;

	/** 问题类型 */
	private String issueType;

	/** 状态 */
	private Integer status;

	/** 是否中转延误 */
	private Integer isTransitDelay;

	/** 是否派送失败 */
	private Integer isDeliveryFail;

	private Date createTime;

	/** 结束时间 */
	private Date endTime;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getWaybillType() {
		return waybillType;
	}

	public void setWaybillType(String waybillType) {
		this.waybillType = waybillType;
	}

	public String getIssueType() {
		return issueType;
	}

	public void setIssueType(String issueType) {
		this.issueType = issueType;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * status is numeric here, unlike the text status fields of the other entities in this package.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * The flags are Integer, not boolean, so an unset flag reads as null and callers comparing it
	 * to a number must handle that first.
	 */
	public Integer getIsTransitDelay() {
		return isTransitDelay;
	}

	public void setIsTransitDelay(Integer isTransitDelay) {
		this.isTransitDelay = isTransitDelay;
	}

	public Integer getIsDeliveryFail() {
		return isDeliveryFail;
	}

	public void setIsDeliveryFail(Integer isDeliveryFail) {
		this.isDeliveryFail = isDeliveryFail;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * endTime is stored independently of createTime; nothing here checks their order.
	 */
	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
