/*
 * Exception that carries, on top of the ExpException error data, a fee type and description still
 * to be entered; the return-scan controller catches it, enables the view's issue button and hands
 * both values to the view before rethrowing.
 */
package com.talnelin.coresystem.module.expreturn.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

public class DueAmountExceptioin extends ExpException{
	
	private static final long serialVersionUID = 6843374202835367147L;
	/**
	 * 待录入费用类型
	 */
	private String dueAmountDiffType;
	/**
	 * 待录入描述
	 */
	private String dueAmountDesc;
	

	public String getDueAmountDiffType() {
		return dueAmountDiffType;
	}

	public void setDueAmountDiffType(String dueAmountDiffType) {
		this.dueAmountDiffType = dueAmountDiffType;
	}

	public String getDueAmountDesc() {
		return dueAmountDesc;
	}

	public void setDueAmountDesc(String dueAmountDesc) {
		this.dueAmountDesc = dueAmountDesc;
	}


	

	/**
	 * Both this and the message-only constructor leave the fee type and description null, so their
	 * getters return null unless the setters are called.
	 */
	public DueAmountExceptioin() {
		super();
	}

	public DueAmountExceptioin(String errorMessage) {
		super(errorMessage);
	}
	/**
	 * The two extra values are stored after the superclass fills the field name and message, and
	 * the error-code variant below does the same.
	 */
	public DueAmountExceptioin(String pFieldName, String errorMessage,String dueAmountDiffType,String dueAmountDesc) {
		super(pFieldName,errorMessage);
		this.dueAmountDiffType = dueAmountDiffType;
		this.dueAmountDesc = dueAmountDesc;
	}

	public DueAmountExceptioin(String pErrCode, String pFieldName,
			String pErrMsg,String dueAmountDiffType,String dueAmountDesc) {
		super(pErrCode,pFieldName,pErrMsg);
		this.dueAmountDiffType = dueAmountDiffType;
		this.dueAmountDesc = dueAmountDesc;
	}
}
