/*
 * Carries one third-level scan rule, the ids of the first- and second-level rules and encryption
 * entry it belongs to, plus display names and flags, on top of the MDM base entity that supplies
 * its id. ScanCodeServiceImpl tests a barcode against the length, regular expression, prefix,
 * postfix, separator and segment count held here, and copies the ids into a ScanResult when this
 * rule wins.
 */
package cn.com.torbevik.coresystem.module.logic.mdmscan.dto;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class ScanRuleThirdDto extends MdmBaseEntity{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Copied into ScanResult.firstRuleCode when this rule is chosen.
	 */
	private String firstRuleId;
	
	private String secondRuleId;
	
	private String encryptId;
	
	/**
	 * Barcode must start with this; empty means no constraint. Among equally specific matches the
	 * longest prefix wins.
	 */
	private String prefix;
	
	/**
	 * Barcode must end with this; empty means no constraint. It breaks ties only after prefixes
	 * fail to.
	 */
	private String postfix;
	
	/**
	 * Must occur at index 1 or later in the barcode, and is split on literally, not as a regex,
	 * when counting segments.
	 */
	private String separativeSign;
	
	/**
	 * Expected number of pieces after splitting on the separator; 1 skips the check. It is
	 * unboxed, so it must be non-null, and a value other than 1 needs a separator.
	 */
	private Integer paragraphNum;
	
	/**
	 * The barcode length must equal this exactly; it is unboxed during matching, so it must be
	 * non-null.
	 */
	private Integer scanLength;
	
	/**
	 * Must match the whole barcode, not just part of it; empty means no constraint.
	 */
	private String regularExpression;
	
	private Integer charType;
	
	private String remark;
	
	private String syscode;
	
	private String showSystem;
	
	/**
	 * 是否有效
	 */
	private String used;
	/**
	 * 显示状态
	 */
	private String showStatus;
	
	private String firstRuleName;
	
	private String secondRuleName;
	
	private String encryptName;
	
	/**
	 * 是否有效显示用
	 */
	private String showUsed;

	public String getSyscode() {
		return syscode;
	}

	public void setSyscode(String syscode) {
		this.syscode = syscode;
	}

	public String getShowStatus() {
		return showStatus;
	}

	public void setShowStatus(String showStatus) {
		this.showStatus = showStatus;
	}

	public String getFirstRuleId() {
		return firstRuleId;
	}

	public void setFirstRuleId(String firstRuleId) {
		this.firstRuleId = firstRuleId;
	}

	public String getFirstRuleName() {
		return firstRuleName;
	}

	public void setFirstRuleName(String firstRuleName) {
		this.firstRuleName = firstRuleName;
	}

	public String getSecondRuleId() {
		return secondRuleId;
	}

	public void setSecondRuleId(String secondRuleId) {
		this.secondRuleId = secondRuleId;
	}

	public String getEncryptId() {
		return encryptId;
	}

	public void setEncryptId(String encryptId) {
		this.encryptId = encryptId;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPostfix() {
		return postfix;
	}

	public void setPostfix(String postfix) {
		this.postfix = postfix;
	}

	public String getSeparativeSign() {
		return separativeSign;
	}

	public void setSeparativeSign(String separativeSign) {
		this.separativeSign = separativeSign;
	}

	public Integer getParagraphNum() {
		return paragraphNum;
	}

	public void setParagraphNum(Integer paragraphNum) {
		this.paragraphNum = paragraphNum;
	}

	public Integer getScanLength() {
		return scanLength;
	}

	public void setScanLength(Integer scanLength) {
		this.scanLength = scanLength;
	}

	public String getRegularExpression() {
		return regularExpression;
	}

	public void setRegularExpression(String regularExpression) {
		this.regularExpression = regularExpression;
	}

	public Integer getCharType() {
		return charType;
	}

	public void setCharType(Integer charType) {
		this.charType = charType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}

	public String getSecondRuleName() {
		return secondRuleName;
	}

	public void setSecondRuleName(String secondRuleName) {
		this.secondRuleName = secondRuleName;
	}

	public String getEncryptName() {
		return encryptName;
	}

	public void setEncryptName(String encryptName) {
		this.encryptName = encryptName;
	}

	public String getShowUsed() {
		return showUsed;
	}

	public void setShowUsed(String showUsed) {
		this.showUsed = showUsed;
	}

	public String getShowSystem() {
		return showSystem;
	}

	public void setShowSystem(String showSystem) {
		this.showSystem = showSystem;
	}

}
