/*
 * Holds one activated material record: a number range from startNo to endNo, the org it belongs
 * to, a steps value, an expiry time, a creator code and a status. It is a plain bean, and no
 * method checks that the range is ordered or that expireTime lies in the future.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 已激活物料 (T_MAT_ACTIVED_MATERIAL), copied from the server record.
 */
public class ExpActivedMaterialItem implements Serializable {

	private static final long serialVersionUID = 28379439235464L;

	private String id;
	/**
	 * Both ends of the range are strings, so leading zeros are kept as given. String comparison of
	 * them is textual unless a caller parses them first.
	 */
	private String startNo;
	private String endNo;
	private String orgType;
	private String orgCode;
	private String orgName;
	/**
	 * Boxed, so null means unset. No range is enforced.
	 */
	private Integer steps;
	/**
	 * Stored and returned by reference, not copied.
	 */
	private Date expireTime;
	private String createUserCode;
	private String status;
	private Long versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getStartNo() {
		return startNo;
	}

	public void setStartNo(String startNo) {
		this.startNo = startNo;
	}

	public String getEndNo() {
		return endNo;
	}

	public void setEndNo(String endNo) {
		this.endNo = endNo;
	}

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Integer getSteps() {
		return steps;
	}

	public void setSteps(Integer steps) {
		this.steps = steps;
	}

	public Date getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}
}
