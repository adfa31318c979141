/*
 * Holds one upload task row as a mutable bean: waybill, operation code, a status, a retry count,
 * the uploader name and one extension field. Setters store values unchanged, and no method moves
 * status or counts retries.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 上传任务 (T_EXP_UPLOAD_TASK): a scan row waiting to be uploaded, taken by one uploader process.
 */
public class ExpUploadTaskItem implements Serializable {

	/**
	 * Fixed serial version for compatible serialization.
	 */
	private static final long serialVersionUID = 12890347199950L;

	private String id;
	/**
	 * Lower-case field name waybillno, as in ExpWayBillCheckItem, unlike waybillNo in the other
	 * beans. Copying by property name only matches between classes that spell it the same way.
	 */
	private String waybillno;
	private Integer opCode;
	/**
	 * Primitive int status defaults to 0 and cannot be null, so an unset task reads the same as
	 * one set to 0.
	 */
	private int status;
	/**
	 * Boxed, so the retry count is null until set. Code that increments it must treat null first,
	 * or unboxing throws NullPointerException.
	 */
	private Integer retryCount;
	/**
	 * Uploader name, a free String with no check.
	 */
	private String uploader;
	/**
	 * Same name and type as extend10 in ExpWayBillCheckItem.
	 */
	private String extend10;
	private Date createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillno() {
		return waybillno;
	}

	public void setWaybillno(String waybillno) {
		this.waybillno = waybillno;
	}

	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Integer getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(Integer retryCount) {
		this.retryCount = retryCount;
	}

	public String getUploader() {
		return uploader;
	}

	public void setUploader(String uploader) {
		this.uploader = uploader;
	}

	public String getExtend10() {
		return extend10;
	}

	public void setExtend10(String extend10) {
		this.extend10 = extend10;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
