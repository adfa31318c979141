/*
 * Immutable holder pairing a code with a type and a default value, all fixed in the constructor.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.dto;

public class DataDictKey {

	private String code;
	private String defaultValue;
	private String type;
	
	public DataDictKey(String code, String type, String defaultValue) {
		this.code = code;
		this.type = type;
		this.defaultValue = defaultValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getCode() {
		return code;
	}

	public String getType() {
		return type;
	};

}
