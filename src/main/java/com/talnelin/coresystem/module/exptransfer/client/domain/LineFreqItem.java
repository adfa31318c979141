/*
 * Bean for one line-frequency-type row of the base-data download, held by BasedataInfo in
 * PdaLineFreqBasedataRecord. Each row is a key/value pair placed under a parent through parentKey.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain;

/**
 * 线路频次型基础数据下载项 (line frequency, line section, op frequency): key/value under a parent key.
 */
public class LineFreqItem implements IBasedataItem {

	private static final long serialVersionUID = 5247319902218842664L;

	private String id;
	private String key;
	private String value;
	private String parentKey;
	private String type;
	/**
	 * Kept apart from type. Both are plain strings with no checks in this class.
	 */
	private String transType;
	private String status;
	/**
	 * A Long, so an unset version stays null rather than 0.
	 */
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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getParentKey() {
		return parentKey;
	}

	public void setParentKey(String parentKey) {
		this.parentKey = parentKey;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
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
