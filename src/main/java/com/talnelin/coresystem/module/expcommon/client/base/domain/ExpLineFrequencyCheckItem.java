/*
 * Holds one row that ties a waybill and container to a line and frequency number, with a departure
 * flag and time, as a plain mutable bean. Callers fill it through the setters and read it back
 * through the getters. No method checks, converts or derives any value, so every rule about these
 * fields is kept by the code that fills them.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 线路班次发车比对 (T_EXP_LINE_FREQUENCY_CHECK).
 */
public class ExpLineFrequencyCheckItem implements Serializable {

	/**
	 * Fixed serial version, so serialized instances stay readable between builds. Changing it
	 * makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 7454494654762L;

	private String id;
	private String waybillNo;
	private String containerNo;
	private String lineNo;
	private String frequencyNo;
	/**
	 * Boxed Integer, so a row can carry no operation code (null), which is distinct from zero.
	 * Unboxing it into an int while it is unset throws NullPointerException.
	 */
	private Integer opCode;
	/**
	 * The departure flag is a String, not a boolean, and nothing here limits its values. Whoever
	 * writes the row decides what counts as departed.
	 */
	private String isDepart;
	/**
	 * The setter stores, and the getter returns, the same Date object. Changing that object later
	 * changes this row's departure time as well.
	 */
	private Date departTime;
	private String status;
	private String createUserCode;
	/**
	 * Creation data is not filled in automatically; it stays null until a caller sets it.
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

	public String getContainerNo() {
		return containerNo;
	}

	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getFrequencyNo() {
		return frequencyNo;
	}

	public void setFrequencyNo(String frequencyNo) {
		this.frequencyNo = frequencyNo;
	}

	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	public String getIsDepart() {
		return isDepart;
	}

	public void setIsDepart(String isDepart) {
		this.isDepart = isDepart;
	}

	public Date getDepartTime() {
		return departTime;
	}

	public void setDepartTime(Date departTime) {
		this.departTime = departTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
