/*
 * Holds one increment-service line of a typed-in waybill: its code, two free-form String
 * attributes, a fee, a status and a back-reference to the owning ExpWaybillInput. Codes and status
 * are Strings, so they are compared by equals with text such as "KEEP" or "1", not with ==.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * An increment service of a typed-in waybill (KEEP insured value, PAY cash on delivery, COLLECT
 * collection); status 1 valid, 0 removed.
 */
public class ExpIncrementService extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 增值服务代码 KEEP/PAY/COLLECT */
	private String incrementCode;

	/** 属性1(保价金额/代收金额) */
	private String attribute1;

	/** 属性2 */
	private String attribute2;

	/** 服务费 */
	private Double incrementAmt;

	/** 状态 1有效 0删除 */
	private String status;

	/** 所属录单 */
	private ExpWaybillInput expWaybillInput;

	public String getIncrementCode() {
		return incrementCode;
	}

	public void setIncrementCode(String incrementCode) {
		this.incrementCode = incrementCode;
	}

	public String getAttribute1() {
		return attribute1;
	}

	/**
	 * Amounts go in as text, so reading one as a number needs parsing. Double.parseDouble throws
	 * NumberFormatException on empty or non-numeric text and NullPointerException on null.
	 */
	public void setAttribute1(String attribute1) {
		this.attribute1 = attribute1;
	}

	public String getAttribute2() {
		return attribute2;
	}

	public void setAttribute2(String attribute2) {
		this.attribute2 = attribute2;
	}

	public Double getIncrementAmt() {
		return incrementAmt;
	}

	public void setIncrementAmt(Double incrementAmt) {
		this.incrementAmt = incrementAmt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ExpWaybillInput getExpWaybillInput() {
		return expWaybillInput;
	}

	/**
	 * Sets only this side of the link; the owning ExpWaybillInput's service set is not updated, so
	 * both sides must be set for the pair to agree.
	 */
	public void setExpWaybillInput(ExpWaybillInput expWaybillInput) {
		this.expWaybillInput = expWaybillInput;
	}
}
