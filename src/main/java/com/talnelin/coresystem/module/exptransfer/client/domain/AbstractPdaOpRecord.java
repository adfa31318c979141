/*
 * Generic serializable envelope that carries one operation record of type T, a subtype of
 * AbstractExpOpRecord. The record travels alongside the message fields mty, trace, respcode,
 * resMessage and feedback. There are only getters and setters, and none of them validates or
 * defaults anything, so every field is null until set.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import java.io.Serializable;

public abstract class AbstractPdaOpRecord<T extends AbstractExpOpRecord> implements
		Serializable {

	private static final long serialVersionUID = -3586809038452675003L;
	private String mty;
	private String trace;
	private String respcode;
	/**
	 * Single record; AbstractPdaOpRecords carries a list of them instead.
	 */
	private T opRecord;
	private String resMessage;
	private String feedback;
	
	public String getFeedback() {
		return feedback;
	}
	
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

	public String getTrace() {
		return trace;
	}

	public void setTrace(String trace) {
		this.trace = trace;
	}

	public String getRespcode() {
		return respcode;
	}

	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}

	public T getOpRecord() {
		return opRecord;
	}

	public void setOpRecord(T opRecord) {
		this.opRecord = opRecord;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
}
