/*
 * Holds one key/value setting as two strings; values stay text, so callers parse numbers or flags
 * themselves, and nothing here rejects a null key.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 系统参数 (T_SYS_PROPERTIES): one key/value pair.
 */
public class SystemProperties implements Serializable {

	private static final long serialVersionUID = 15060847506188L;

	private String key;
	private String value;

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
}
