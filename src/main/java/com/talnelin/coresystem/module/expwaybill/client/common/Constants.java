/*
 * Collects fixed string values for the waybill input client. It holds a pair of operation codes
 * and dotted keys grouped by prefix for buttons, field labels and error messages. All fields are
 * static final String literals, so the Java compiler inlines them into every class that reads
 * them, and a changed value only takes effect once those classes are recompiled.
 */
package com.talnelin.coresystem.module.expwaybill.client.common;

public class Constants {
	public static final String DB4O_KEY = "key";
	/**
	 * Save and update are told apart only by these two strings, so the two values must stay
	 * different.
	 */
	public static final String SAVE_OPERATION = "0";
	public static final String UPDATE_OPERATION = "1";
	
	/**
	 * Button keys all share the button. prefix, while the constant names add LBL_BTN_ and keep the
	 * action word in upper case.
	 */
	public static final String LBL_BTN_CANCEL = "button.cancel";
	public static final String LBL_BTN_CLOSE = "button.close";
	public static final String LBL_BTN_DELETE = "button.delete";
	public static final String LBL_BTN_SAVE = "button.save";
	public static final String LBL_BTN_UPDATE = "button.update";
	
	public static final String LBL_LBL_MESSAGE = "label.message";
	public static final String LBL_LBL_SCAN_AREA = "label.scanarea";

	
	/**
	 * Error keys put the qualifier last, so the word order differs from the name:
	 * MSG_ERR_NOT_NUMBER maps to err.number.not and MSG_ERR_NOT_EXIST to err.exist.not.
	 */
	public static final String MSG_ERR_NECESSARY = "err.necessary";
	public static final String MSG_ERR_NOT_NUMBER = "err.number.not";
	public static final String MSG_ERR_NOT_EXIST = "err.exist.not";
	
	public static final String LBL_WAYBILL_NO = "label.waybillno"; // 运单号
	public static final String LBL_LENGTH = "label.length"; // 长
	/**
	 * The remaining field keys follow one pattern: label. plus the name in lower case with the
	 * underscores dropped, e.g. LBL_SOURCE_ORG_NAME gives label.sourceorgname.
	 */
	public static final String LBL_EMP_CODE = "label.empcode"; 
	public static final String LBL_ORDER_NO = "label.orderno"; 
	public static final String LBL_ORGCODE = "label.orgcode"; 
	public static final String LBL_WIDTH = "label.width";
	public static final String LBL_HEIGHT = "label.height";
	public static final String LBL_VOLUME = "label.volume";
	public static final String LBL_GOODSNUMBER = "label.goodsnumber";
	public static final String LBL_INPUT_WEIGHT = "label.inputweight";
	public static final String LBL_TRANSAMT = "label.transamt";
	public static final String LBL_VALUE_ADDED_AMT = "label.valueaddedamt";
	public static final String LBL_TOTAL_AMT = "label.totalamt";
	public static final String LBL_EMP_NAME = "label.empname";
	public static final String LBL_SOURCE_ORG_NAME = "label.sourceorgname";
	public static final String LBL_DES_ORG_NAME = "label.desorgname";
	public static final String LBL_DELEGATE_ORG_NAME = "label.delegateorgname";

}
