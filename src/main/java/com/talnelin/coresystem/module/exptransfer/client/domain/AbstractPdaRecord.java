package com.talnelin.coresystem.module.exptransfer.client.domain;

import java.io.Serializable;

/**
 * Serializable base for PDA messages that carry no operation record. It holds the mty, trace,
 * respcode, resMessage and feedback strings plus two paging flags. Although its name says
 * abstract, it is a concrete class with only getters and setters.
 */
public class AbstractPdaRecord implements Serializable {

	private static final long serialVersionUID = 7878879489422626824L;

	private String mty;
	
	private String trace;
	
	private String respcode;
	
	private String resMessage;
	
	private String feedback;
	
	private boolean downByPage;// 是否分页下载
	/**
	 * Defaults to false like downByPage and is read through isHasNextPage; nothing here ties the
	 * two flags together.
	 */
	private boolean hasNextPage;
	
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

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public String getFeedback() {
		return feedback;
	}

	public boolean isDownByPage() {
		return downByPage;
	}

	public void setDownByPage(boolean downByPage) {
		this.downByPage = downByPage;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

}
