/*
 * Carries the waybill fields used for automatic sorting through plain getters and setters: number,
 * customer, employee and destination codes, daTouBi, a timestamp, a version number and three
 * extend strings. versionNo alone is primitive and starts at 0; every other field starts as null.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 自动分拣用的运单下载信息 (T_EXP_WAYBILL_DOWNLOAD_INFO_SORTING).
 */
public class ExpWaybillDownloadInfoSortingItem implements Serializable {

	/**
	 * Fixed version id; changing it makes earlier serialized instances fail to load.
	 */
	private static final long serialVersionUID = 8153684237221L;

	private String id;
	private String waybillNo;
	private String customerCode;
	private String empCode;
	private String desOrgCode;
	private String daTouBi;
	/**
	 * Holds the caller's Date object, not a copy.
	 */
	private Date curTime;
	/**
	 * Primitive, so the value is 0 both for a fresh instance and for an explicit version 0.
	 */
	private long versionNo;
	private String extend1;
	private String extend2;
	private String extend3;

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

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	public void setDesOrgCode(String desOrgCode) {
		this.desOrgCode = desOrgCode;
	}

	public String getDaTouBi() {
		return daTouBi;
	}

	public void setDaTouBi(String daTouBi) {
		this.daTouBi = daTouBi;
	}

	public Date getCurTime() {
		return curTime;
	}

	public void setCurTime(Date curTime) {
		this.curTime = curTime;
	}

	/**
	 * Never returns null.
	 */
	public long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}

	public String getExtend1() {
		return extend1;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}

	public String getExtend2() {
		return extend2;
	}

	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}

	public String getExtend3() {
		return extend3;
	}

	public void setExtend3(String extend3) {
		this.extend3 = extend3;
	}
}
