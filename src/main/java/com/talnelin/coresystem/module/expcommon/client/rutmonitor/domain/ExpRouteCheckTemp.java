/*
 * Holds one route-check row as a serializable bean: an org code paired with a next org code, a
 * status, a creation time and a version, each with a direct getter and setter.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 路由校验临时数据 (T_EXP_ROUTE_CHECK_TEMP), copied from the server record.
 */
public class ExpRouteCheckTemp implements Serializable {

	private static final long serialVersionUID = 10715453804697L;

	private String id;
	private String orgCode;
	private String nextOrgCode;
	private String status;
	/**
	 * Mutable Date returned by reference, so altering the returned object also alters this record.
	 */
	private Date createTime;
	/**
	 * Boxed Long, so an unset version reads as null.
	 */
	private Long versionNo;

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

	public String getNextOrgCode() {
		return nextOrgCode;
	}

	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}
}
