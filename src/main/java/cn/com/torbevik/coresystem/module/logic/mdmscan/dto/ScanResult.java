/*
 * Serializable holder for the outcome of a barcode match, filled by ScanCodeServiceImpl from the
 * single winning third-level rule and returned in place of that rule.
 */
package cn.com.torbevik.coresystem.module.logic.mdmscan.dto;

import java.io.Serializable;

public class ScanResult implements Serializable {

	
	private static final long serialVersionUID = 1L;
	/**
	 * Set from the winning rule's firstRuleId, so it carries an id value despite the Code name;
	 * secondRuleCode is filled the same way from secondRuleId.
	 */
	private String firstRuleCode;
	private String secondRuleCode;
	/**
	 * Set from the winning rule's entity id, which comes from its MDM base class.
	 */
	private String thirdRuleId;
	private String encryptId;
	private String encryptkey;
	private String encryptType;
	private String syscode;

	public String getFirstRuleCode() {
		return firstRuleCode;
	}

	public void setFirstRuleCode(String firstRuleCode) {
		this.firstRuleCode = firstRuleCode;
	}

	public String getSecondRuleCode() {
		return secondRuleCode;
	}

	public void setSecondRuleCode(String secondRuleCode) {
		this.secondRuleCode = secondRuleCode;
	}

	public String getThirdRuleId() {
		return thirdRuleId;
	}

	public void setThirdRuleId(String thirdRuleId) {
		this.thirdRuleId = thirdRuleId;
	}

	public String getEncryptId() {
		return encryptId;
	}

	public void setEncryptId(String encryptId) {
		this.encryptId = encryptId;
	}

	public String getEncryptkey() {
		return encryptkey;
	}

	public void setEncryptkey(String encryptkey) {
		this.encryptkey = encryptkey;
	}

	public String getEncryptType() {
		return encryptType;
	}

	public void setEncryptType(String encryptType) {
		this.encryptType = encryptType;
	}

	public String getSyscode() {
		return syscode;
	}

	public void setSyscode(String syscode) {
		this.syscode = syscode;
	}

}
