/*
 * Unchecked reader error carrying a numeric code and a description. The message-only constructors
 * leave the code null, so getCode() can return null.
 */
package com.ibm.gbs.ai.portal.app.client.common.rfreader.exception;

/**
 * Failure of the RF card reader, with the code of ERFReaderException / ESerialCommException.
 */
public class RFReaderException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private Integer code;

	private String desc;

	public RFReaderException(int code, String desc) {
		super(desc);
		this.code = code;
		this.desc = desc;
	}

	public RFReaderException(ERFReaderException type) {
		// The code and text come from the enum constant, so a null type throws
		// NullPointerException.
		this(type.getCode(), type.getDesc());
	}

	public RFReaderException(String message) {
		super(message);
		this.desc = message;
	}

	public RFReaderException(String message, Throwable cause) {
		super(message, cause);
		this.desc = message;
	}

	public Integer getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
