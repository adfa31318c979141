package com.ibm.gbs.ai.portal.framework.server.metadata;

import java.io.Serializable;

/**
 * A key/value option (code and display text) for combos and lists, optionally with the id of
 * the object it was built from.
 */
public class OptionObjectPair implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;

	private String value;

	/**
	 * Null when the two-argument constructor is used.
	 */
	private String id;

	public OptionObjectPair() {
		super();
	}

	public OptionObjectPair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public OptionObjectPair(String key, String value, String id) {
		this.key = key;
		this.value = value;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
