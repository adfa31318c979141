/*
 * Bean for one waybill-number scan rule of the base-data download, held by BasedataInfo in
 * PdaScanRuleBasedataRecord. A rule is described by prefix, postfix, scanLength and charType, all
 * plain values with no checks in this class.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain;

/**
 * 单号规则 (scan rule) 基础数据下载项.
 */
public class ScanRuleBasedataItem implements IBasedataItem {

	private static final long serialVersionUID = -1938201462893017745L;

	private String id;
	// material code
	private String key;
	private String name;
	// rule code
	private String classification;
	/**
	 * Prefix and postfix may be null, and nothing in this class requires either one.
	 */
	private String prefix;
	private String postfix;
	/**
	 * A boxed Integer, so a rule may carry no length or char type at all. Unbox only after a null
	 * check.
	 */
	private Integer scanLength;
	private Integer charType;
	private String status;
	private Long version;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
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

	public Integer getScanLength() {
		return scanLength;
	}

	public void setScanLength(Integer scanLength) {
		this.scanLength = scanLength;
	}

	public Integer getCharType() {
		return charType;
	}

	public void setCharType(Integer charType) {
		this.charType = charType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

}
