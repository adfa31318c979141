/*
 * Keeps one invoice line as a plain bean. Setters store values unchecked, getters return them, and
 * no line total is computed from quantity and price. The link to the invoice is a String id, not
 * an object reference.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * A line of a customs invoice (T_EXP_IE_INVOICE_DETAIL); refId is the invoice id.
 */
public class ExpIeInvoiceDetail extends BaseEntity {

	/**
	 * Fixed at 1 so Java serialization does not derive a version from the class shape. Adding or
	 * removing fields therefore does not make earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** 发票主键 */
	private String refId;

	/** 序号 */
	private Integer no;

	/** 单位 */
	private String unit;

	/** 数量 */
	private Integer qty;

	/** 单价 */
	private Double price;

	/** 状态 */
	private String status;

	/** 版本号 */
	private Long versionNo;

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
