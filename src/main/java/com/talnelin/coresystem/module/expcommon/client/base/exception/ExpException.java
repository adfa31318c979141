package com.talnelin.coresystem.module.expcommon.client.base.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端业务异常 (checked): error code (see {@link ErrorCode}), the name of the field in error, the message
 * shown to the user, and optionally a message key (mesageNo) with its parameters.
 */
public class ExpException extends Exception {

	private static final long serialVersionUID = 2514620373785364327L;

	/** 错误代码 */
	private String errorCode;

	/** 出错的字段名称 */
	private String fieldName;

	/** 错误信息 */
	private String errorMessage;

	/** 信息资源的KEY */
	private String mesageNo;

	/** 信息资源的参数 */
	private List<String> params = new ArrayList<String>();

	/**
	 * Leaves every field null, except params, which starts as an empty list.
	 */
	public ExpException() {
		super();
	}

	public ExpException(String errorMessage) {
		super(errorMessage);
		this.errorMessage = errorMessage;
	}

	public ExpException(String fieldName, String errorMessage) {
		super(errorMessage);
		this.fieldName = fieldName;
		this.errorMessage = errorMessage;
	}

	public ExpException(String errorCode, String fieldName, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
		this.fieldName = fieldName;
		this.errorMessage = errorMessage;
	}

	/**
	 * The message set through the constructors or {@link #setErrorMessage(String)}.
	 */
	@Override
	public String getMessage() {
		// If errorMessage is set later, getMessage and toString report the new text. If it is
		// null, the constructor's detail message is returned, which is null for the no-arg form.
		return errorMessage != null ? errorMessage : super.getMessage();
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getMesageNo() {
		return mesageNo;
	}

	public void setMesageNo(String mesageNo) {
		this.mesageNo = mesageNo;
	}

	public List<String> getParams() {
		return params;
	}

	public void setParams(List<String> params) {
		// Stores the given list itself, not a copy. Passing null makes getParams return null.
		this.params = params;
	}
}
