/*
 * Returns the server's answer for one uploaded waybill as a serializable bean: an id, the waybill
 * number, a type, a message key with its text, and the server's time.
 */
package cn.com.torbevik.coresystem.module.logic.expwaybill.dto;

import java.util.Date;

/**
 * Server answer for one uploaded waybill.
 */
public class WaybillResponse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String waybillNo;
	private String type;
	private String messageKey;
	private String message;
	/**
	 * getServerTime returns the stored Date itself, so a caller that changes it changes this
	 * response.
	 */
	private Date serverTime;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMessageKey() {
		return messageKey;
	}

	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getServerTime() {
		return serverTime;
	}

	public void setServerTime(Date serverTime) {
		this.serverTime = serverTime;
	}

}
