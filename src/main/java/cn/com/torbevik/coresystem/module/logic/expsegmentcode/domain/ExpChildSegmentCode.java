/*
 * Holds one segment-code answer on top of the op-record fields inherited from AbstractExpOpRecord.
 * It adds the matched code and a sender and a recipient address, each split into the full text
 * plus province, city and county names. It only stores what its caller sets.
 */
package cn.com.torbevik.coresystem.module.logic.expsegmentcode.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

/**
 * 三段码 (segment code) answer for a waybill (the waybill number is the op record's): the sender and
 * recipient addresses and the matched code.
 */
public class ExpChildSegmentCode extends AbstractExpOpRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * matchCode is a plain String that stays null until set, so readers must handle an answer that
	 * carries no code.
	 */
	private String matchCode;
	/**
	 * Each side keeps the full address next to its province, city and county parts, and the class
	 * derives none of them from another. The parts and the full text can therefore disagree unless
	 * the caller sets them in step.
	 */
	private String senderAddress;
	private String senderProvName;
	private String senderCityName;
	private String senderCountyName;
	private String recipientAddress;
	private String recipientProvName;
	private String recipientCityName;
	private String recipientCountyName;

	public String getMatchCode() {
		return matchCode;
	}

	public void setMatchCode(String matchCode) {
		this.matchCode = matchCode;
	}

	public String getSenderAddress() {
		return senderAddress;
	}

	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}

	public String getSenderProvName() {
		return senderProvName;
	}

	public void setSenderProvName(String senderProvName) {
		this.senderProvName = senderProvName;
	}

	public String getSenderCityName() {
		return senderCityName;
	}

	public void setSenderCityName(String senderCityName) {
		this.senderCityName = senderCityName;
	}

	public String getSenderCountyName() {
		return senderCountyName;
	}

	public void setSenderCountyName(String senderCountyName) {
		this.senderCountyName = senderCountyName;
	}

	public String getRecipientAddress() {
		return recipientAddress;
	}

	public void setRecipientAddress(String recipientAddress) {
		this.recipientAddress = recipientAddress;
	}

	public String getRecipientProvName() {
		return recipientProvName;
	}

	public void setRecipientProvName(String recipientProvName) {
		this.recipientProvName = recipientProvName;
	}

	public String getRecipientCityName() {
		return recipientCityName;
	}

	public void setRecipientCityName(String recipientCityName) {
		this.recipientCityName = recipientCityName;
	}

	public String getRecipientCountyName() {
		return recipientCountyName;
	}

	public void setRecipientCountyName(String recipientCountyName) {
		this.recipientCountyName = recipientCountyName;
	}

}
