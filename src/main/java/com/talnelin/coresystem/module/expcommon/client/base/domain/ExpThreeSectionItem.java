/*
 * Holds sender and receiver address parts and a segment code for one waybill as a mutable bean.
 * The waybill number is its only identifying field, as there is no separate id. Each accessor only
 * stores or returns a String, so any matching of addresses to a code happens elsewhere.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 三段码 (expThreeSectionItem): sender/receiver addresses and the matched segment code of a waybill.
 */
public class ExpThreeSectionItem implements Serializable {

	/**
	 * Fixed serial version for compatible serialization.
	 */
	private static final long serialVersionUID = 812195034942L;

	/**
	 * The only key field. Two instances with the same waybill number are still different objects,
	 * because equals and hashCode are not overridden.
	 */
	private String waybillNo;
	/**
	 * Sender province, city, town and app fields are independent Strings, each nullable.
	 */
	private String sendprov;
	private String sendcity;
	private String sendtown;
	private String sendapp;
	/**
	 * Receiver fields mirror the sender group one for one.
	 */
	private String receiveprov;
	private String receivecity;
	private String receivetown;
	private String receiveapp;
	/**
	 * The code is stored as given. Nothing here derives it from the address fields or checks that
	 * it matches them.
	 */
	private String segmentcode;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getSendprov() {
		return sendprov;
	}

	public void setSendprov(String sendprov) {
		this.sendprov = sendprov;
	}

	public String getSendcity() {
		return sendcity;
	}

	public void setSendcity(String sendcity) {
		this.sendcity = sendcity;
	}

	public String getSendtown() {
		return sendtown;
	}

	public void setSendtown(String sendtown) {
		this.sendtown = sendtown;
	}

	public String getSendapp() {
		return sendapp;
	}

	public void setSendapp(String sendapp) {
		this.sendapp = sendapp;
	}

	public String getReceiveprov() {
		return receiveprov;
	}

	public void setReceiveprov(String receiveprov) {
		this.receiveprov = receiveprov;
	}

	public String getReceivecity() {
		return receivecity;
	}

	public void setReceivecity(String receivecity) {
		this.receivecity = receivecity;
	}

	public String getReceivetown() {
		return receivetown;
	}

	public void setReceivetown(String receivetown) {
		this.receivetown = receivetown;
	}

	public String getReceiveapp() {
		return receiveapp;
	}

	public void setReceiveapp(String receiveapp) {
		this.receiveapp = receiveapp;
	}

	public String getSegmentcode() {
		return segmentcode;
	}

	public void setSegmentcode(String segmentcode) {
		this.segmentcode = segmentcode;
	}
}
