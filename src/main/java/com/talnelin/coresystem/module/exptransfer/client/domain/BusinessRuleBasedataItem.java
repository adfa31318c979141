/*
 * Bean for one business-rule row of the base-data download, held by BasedataInfo in
 * PdaBusinessRuleBasedataRecord. Type carries the rule key, value its raw text, and the three
 * typed fields its parsed forms.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain;

/**
 * 业务规则基础数据下载项: the rule key as type, its raw value and, by key, the value parsed as number/flag.
 */
public class BusinessRuleBasedataItem implements IBasedataItem {

	/**
	 * Keeps the serialized form stable. Change it only when the fields change incompatibly.
	 */
	private static final long serialVersionUID = -4722186340965710375L;

	private String id;
	private String type;
	private String value;
	/**
	 * These are boxed, so each may be null, and callers must check before unboxing.
	 */
	private Double dblValue;
	private Boolean blnValue;
	private Integer intValue;
	private String status;
	private Long version;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Double getDblValue() {
		return dblValue;
	}

	public void setDblValue(Double dblValue) {
		this.dblValue = dblValue;
	}

	public Boolean getBlnValue() {
		return blnValue;
	}

	public void setBlnValue(Boolean blnValue) {
		this.blnValue = blnValue;
	}

	public Integer getIntValue() {
		return intValue;
	}

	public void setIntValue(Integer intValue) {
		this.intValue = intValue;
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
