/*
 * Holds one scan rule record as plain mutable state: ids and names linking it to a first rule, a
 * second rule and an encryption rule, plus the text pieces (prefix, postfix, separator, regular
 * expression) and counts (segment steps, scan length, character type) that describe it. Every
 * accessor only reads or writes its own field, with no checks, conversion or defaults, so any
 * field stays null until it is set.
 */
package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class ScanRuleThird extends MdmBaseEntity {
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID=1L;
	//第一规则id
	private String firstRuleId;
	//第二规则id
	private String secondRuleId;
	//加密规则id
	private String encryptId;
	//前缀
	private String prefix;
	//后缀
	private String postfix;
	//分隔符
	private String separativeSign;
	//分段步骤
	private Integer paragraphNum;
	//扫描长度
	private Integer scanLength;
	//正则表达式
	private String regularExpression;
	//字符类型
	private Integer charType;
	//备注
	private String remark;
	//业务编码
	private String syscode;
	
	/**
	 * This field and the other show-prefixed fields are plain strings. The class never derives
	 * them from syscode, used or any other field, so callers must fill each one separately.
	 */
	private String showSystem;
	
	private String used;
	
	private String showStatus;
	//第一规则名称
	private String firstRuleName;
	//第二规则名称
	private String secondRuleName;
	//加密规则名称
	private String encryptName;
	
	/**
	 * Written only through setShowUsed; nothing in this class keeps it in step with used.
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

	/**
	 * Names are stored next to the ids without any lookup. If only an id is changed, its name can
	 * go stale.
	 */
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

	/**
	 * Boxed Integer, so an unset value is null rather than 0. Unboxing it to int without a null
	 * check throws NullPointerException, and the same holds for scanLength and charType.
	 */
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
