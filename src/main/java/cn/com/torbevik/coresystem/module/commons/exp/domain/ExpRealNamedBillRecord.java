/*
 * Records that a waybill passed real-name checking: when, at which org, with a status, a version
 * number and a creation time. It implements ISynchronize without declaring any method for it here,
 * and plain setters store all values as given.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * Real-name registration of a waybill at taking, downloaded from the server
 * (T_EXP_REALNAME_BILLREORD).
 */
public class ExpRealNamedBillRecord extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	/** 运单号 */
	private String waybillNo;

	/** 实名认证时间 */
	private Date checkTime;

	/** 认证网点 */
	private String orgCode;

	/** 状态 */
	private String status;

	/** 版本号 */
	private Long versionNo;

	/** 创建时间 */
	private Date createTime;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	/**
	 * Stores the given Date object itself, not a copy.
	 */
	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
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

	/**
	 * Boxed Long: null until set, and nothing here increments it.
	 */
	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
