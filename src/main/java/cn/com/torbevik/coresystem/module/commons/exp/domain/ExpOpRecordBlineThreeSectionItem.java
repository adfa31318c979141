/*
 * Carries the result of matching a waybill to a three-section sorting code. It holds the matched
 * code, a print flag, the chosen branch and distribution centre, and sender and recipient
 * addresses split into province, city, county, town and a detailed line. It extends
 * AbstractExpOpRecord with these Strings only. Every value is stored as given, nothing is matched
 * or validated here, and codes and names are set independently.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

/**
 * B-line three-section code record of a waybill from the PDA (sender and recipient addresses,
 * distribution centre, branch and the matched code).
 */
public class ExpOpRecordBlineThreeSectionItem extends AbstractExpOpRecord {

	/**
	 * Fixed at 1 so this subclass's serialized form does not depend on a computed version.
	 */
	private static final long serialVersionUID = 1L;

	/** 三段码 */
	private String matchCode;

	/** 打印对象 0/1 */
	private String printObyect;

	/** 分拨网点 */
	private String branchOrgCode;

	private String branchOrgName;

	/** 分拨中心 */
	private String distributeCenterCode;

	private String distributeCenterName;

	private String senderProvName;

	private String senderCityName;

	private String senderCountyName;

	private String senderTownName;

	private String senderAddress;

	private String recipientProvName;

	private String recipientCityName;

	private String recipientCountyName;

	private String recipientTownName;

	private String recipientAddress;

	public String getMatchCode() {
		return matchCode;
	}

	public void setMatchCode(String matchCode) {
		this.matchCode = matchCode;
	}

	public String getPrintObyect() {
		return printObyect;
	}

	/**
	 * The property name is printObyect as spelled, which name-based mapping must match. The flag
	 * is text, "0" or "1" per the field note, and other strings are not rejected.
	 */
	public void setPrintObyect(String printObyect) {
		this.printObyect = printObyect;
	}

	public String getBranchOrgCode() {
		return branchOrgCode;
	}

	/**
	 * Does not set branchOrgName; code and name both come from the caller and can disagree.
	 */
	public void setBranchOrgCode(String branchOrgCode) {
		this.branchOrgCode = branchOrgCode;
	}

	public String getBranchOrgName() {
		return branchOrgName;
	}

	public void setBranchOrgName(String branchOrgName) {
		this.branchOrgName = branchOrgName;
	}

	public String getDistributeCenterCode() {
		return distributeCenterCode;
	}

	/**
	 * Likewise leaves distributeCenterName untouched.
	 */
	public void setDistributeCenterCode(String distributeCenterCode) {
		this.distributeCenterCode = distributeCenterCode;
	}

	public String getDistributeCenterName() {
		return distributeCenterName;
	}

	public void setDistributeCenterName(String distributeCenterName) {
		this.distributeCenterName = distributeCenterName;
	}

	public String getSenderProvName() {
		return senderProvName;
	}

	/**
	 * Address parts are names, not codes, and are never joined into senderAddress; each part stays
	 * as set.
	 */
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

	public String getSenderTownName() {
		return senderTownName;
	}

	public void setSenderTownName(String senderTownName) {
		this.senderTownName = senderTownName;
	}

	public String getSenderAddress() {
		return senderAddress;
	}

	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}

	public String getRecipientProvName() {
		return recipientProvName;
	}

	/**
	 * Recipient parts mirror the sender parts field for field, so code that fills one side has the
	 * same shape as code for the other.
	 */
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

	public String getRecipientTownName() {
		return recipientTownName;
	}

	public void setRecipientTownName(String recipientTownName) {
		this.recipientTownName = recipientTownName;
	}

	public String getRecipientAddress() {
		return recipientAddress;
	}

	public void setRecipientAddress(String recipientAddress) {
		this.recipientAddress = recipientAddress;
	}
}
