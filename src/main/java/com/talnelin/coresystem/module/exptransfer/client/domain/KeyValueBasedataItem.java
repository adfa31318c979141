package com.talnelin.coresystem.module.exptransfer.client.domain;

/**
 * 键值型基础数据下载项 (line, employee, customer, org, driver, vehicle, data dictionary, PDA user, taking deadline...): key/value plus type and version.
 */
public class KeyValueBasedataItem implements IBasedataItem {

	/**
	 * Changing this value makes copies serialized with the old one fail to deserialize.
	 */
	private static final long serialVersionUID = 3120946675839062117L;

	/**
	 * Items of every download type share this class; type, and extType where used, tell them
	 * apart.
	 */
	private String id;
	private String key;
	private String value;
	// downType, or the dictionary's own type
	private String type;
	// line property, effective-type use range, ...
	private String extType;
	private String outName;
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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExtType() {
		return extType;
	}

	public void setExtType(String extType) {
		this.extType = extType;
	}

	public String getOutName() {
		return outName;
	}

	public void setOutName(String outName) {
		this.outName = outName;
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
