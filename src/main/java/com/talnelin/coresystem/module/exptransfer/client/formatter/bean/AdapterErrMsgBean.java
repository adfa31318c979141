/*
 * Holds one adapter error result in plain mutable fields: the message text, response code, trace,
 * mty and the operation record involved. Nothing is validated or defaulted, so each field stays
 * null until its setter runs.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.bean;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

public class AdapterErrMsgBean {

	private String resMessage;
	private String mty;
	/**
	 * Stored by reference without a copy, so later changes to the record show through this bean.
	 */
	private AbstractExpOpRecord opRecord;
	private String respcode;
	private String trace;
	
	public String getResMessage() {
		return resMessage;
	}
	public void setResMessage(String resMessage) {
		this.resMessage = resMessage;
	}
	public String getMty() {
		return mty;
	}
	public void setMty(String mty) {
		this.mty = mty;
	}
	public AbstractExpOpRecord getopRecord() {
		return opRecord;
	}
	public void setOpRecord(AbstractExpOpRecord opRecord) {
		this.opRecord = opRecord;
	}
	public String getRespcode() {
		return respcode;
	}
	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}
	public String getTrace() {
		return trace;
	}
	public void setTrace(String trace) {
		this.trace = trace;
	}
	
	
	
}
