/*
 * Carries one order record keyed by waybill number, with a logistics number, an assignment item
 * id, print data, status, version and creation time. It is a plain bean with no logic.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 支付宝订单 (personality download info), looked up by waybill number.
 */
public class ExpAlipayOrderItem implements Serializable {

	private static final long serialVersionUID = 17977360984801L;

	private String id;
	private String waybillNo;
	private String logisticsNo;
	private String assignItemId;
	/**
	 * Print data is kept as one opaque string, and this class neither parses nor validates it.
	 */
	private String printData;
	private String status;
	/**
	 * Boxed, so a missing version reads as null.
	 */
	private Long versionNo;
	/**
	 * Stored and returned by reference, so later changes to the passed Date show up here.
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

	public String getLogisticsNo() {
		return logisticsNo;
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public String getAssignItemId() {
		return assignItemId;
	}

	public void setAssignItemId(String assignItemId) {
		this.assignItemId = assignItemId;
	}

	public String getPrintData() {
		return printData;
	}

	public void setPrintData(String printData) {
		this.printData = printData;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
