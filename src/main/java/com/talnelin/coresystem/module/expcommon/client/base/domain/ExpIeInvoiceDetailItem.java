/*
 * Holds one invoice line: a line number, unit, quantity and price, with status, version and a
 * refId string. It is a plain bean with no logic.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 国际发票明细 (T_EXP_IE_INVOICE_DETAIL), copied from the server's ExpIeInvoiceDetail; refId is the invoice id.
 */
public class ExpIeInvoiceDetailItem implements Serializable {

	/**
	 * Keep this unchanged so existing serialized lines still deserialize.
	 */
	private static final long serialVersionUID = 21399574003193L;

	private String id;
	private String refId;
	/**
	 * no, qty and price are boxed, so each may be null. Nothing multiplies qty by price, so no
	 * line total is stored here.
	 */
	private Integer no;
	private String unit;
	private Integer qty;
	private Double price;
	private String status;
	private Long versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Integer getQty() {
		return qty;
	}

	public void setQty(Integer qty) {
		this.qty = qty;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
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
}
