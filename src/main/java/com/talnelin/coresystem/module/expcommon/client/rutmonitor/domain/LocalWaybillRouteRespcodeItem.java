/*
 * Records a response code against a waybill number, with an id and a creation time, as a
 * serializable bean whose accessors store values unchanged.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 自动分拣路由应答码 (T_AUTOMATIC_SORTING_RESPCODE_INFO).
 */
public class LocalWaybillRouteRespcodeItem implements Serializable {

	private static final long serialVersionUID = 10748926190250L;

	private String id;
	private String waybillNo;
	private String respCode;
	/**
	 * Mutable Date returned by reference, so changing the returned object changes this record.
	 */
	private Date createTime;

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

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
