/*
 * Generic serializable envelope like AbstractPdaOpRecord, but it carries a list of operation
 * records of type T and a list of response messages next to the single resMessage. There are only
 * getters and setters. Lists are stored and returned as the same references, so callers share
 * them.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractPdaOpRecords<T extends AbstractExpOpRecord> implements
		Serializable {

	private static final long serialVersionUID = -3586809038452675003L;
	private String mty;
	private String trace;
	private String respcode;
	/**
	 * Null until set; no empty list is created by default.
	 */
	private List<T> opRecords;
	/**
	 * Kept separately from resMessage; the setters do not keep the two in step.
	 */
	private List<String> resMessages;
	private String resMessage;
	
	public List<String> getResMessages() {
		return resMessages;
	}

	public void setResMessages(List<String> resMessages) {
		this.resMessages = resMessages;
	}

	public List<T> getOpRecords() {
		return opRecords;
	}

	public void setOpRecords(List<T> opRecords) {
		this.opRecords = opRecords;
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
	
}
