/*
 * Holds one remembered customer contact: code, name, phone numbers, address, province, city and
 * town codes, org code, a hit count with the time of the last hit, creation time and one extension
 * field. It is a plain bean. No method here increments the count or updates lastHitTime, so
 * keeping the two in step is left to callers.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户地址信息 (T_EXP_CUSTOMER_INFO): sender/receiver remembered locally, ranked by hitCount.
 */
public class ExpCustomerInfoItem implements Serializable {

	private static final long serialVersionUID = 24927934746768L;

	private String id;
	private String cusCode;
	private String cusName;
	/**
	 * cusTel and cusMobile are separate strings with no format check, so either may be null or
	 * empty.
	 */
	private String cusTel;
	private String cusMobile;
	private String cusAddr;
	private String provCode;
	private String cityCode;
	private String townCode;
	private String orgCode;
	/**
	 * A primitive int that starts at 0 for a new bean and can never be null. Incrementing it past
	 * Integer.MAX_VALUE wraps to a negative number.
	 */
	private int hitCount;
	/**
	 * lastHitTime and createTime are stored by reference, not copied.
	 */
	private Date lastHitTime;
	private Date createTime;
	private String extend1;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCusCode() {
		return cusCode;
	}

	public void setCusCode(String cusCode) {
		this.cusCode = cusCode;
	}

	public String getCusName() {
		return cusName;
	}

	public void setCusName(String cusName) {
		this.cusName = cusName;
	}

	public String getCusTel() {
		return cusTel;
	}

	public void setCusTel(String cusTel) {
		this.cusTel = cusTel;
	}

	public String getCusMobile() {
		return cusMobile;
	}

	public void setCusMobile(String cusMobile) {
		this.cusMobile = cusMobile;
	}

	public String getCusAddr() {
		return cusAddr;
	}

	public void setCusAddr(String cusAddr) {
		this.cusAddr = cusAddr;
	}

	public String getProvCode() {
		return provCode;
	}

	public void setProvCode(String provCode) {
		this.provCode = provCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getTownCode() {
		return townCode;
	}

	public void setTownCode(String townCode) {
		this.townCode = townCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public int getHitCount() {
		return hitCount;
	}

	public void setHitCount(int hitCount) {
		this.hitCount = hitCount;
	}

	public Date getLastHitTime() {
		return lastHitTime;
	}

	public void setLastHitTime(Date lastHitTime) {
		this.lastHitTime = lastHitTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getExtend1() {
		return extend1;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}
}
