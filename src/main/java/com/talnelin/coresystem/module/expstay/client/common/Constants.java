/*
 * Holds the shared keys for the stay screen: label, button and error message strings looked up by
 * key, integer flags that tell a save apart from a local or a remote update, string codes for the
 * save and update operations, and the key name used for stored items.
 */
package com.talnelin.coresystem.module.expstay.client.common;

public class Constants {
	
	public static final String LBL_WAYBILL_NO = "label.waybillno";
	
	public static final String LBL_LBL_MESSAGE = "label.message";
	
	public static final String LBL_LBL_SCAN_AREA = "label.scanarea";

	public static final String LBL_BTN_SAVE = "button.save";
	
	public static final String LBL_BTN_CANCEL = "button.cancel";
	
	public static final String LBL_BTN_CLOSE = "button.close";
	
	public static final String LBL_BTN_UPDATE = "button.update";
	
	public static final String LBL_BTN_DELETE = "button.delete";
	
	public static final String MSG_ERR_NECESSARY = "err.necessary";
	
	public static final String MSG_ERR_NOT_NUMBER = "err.number.not";
	
	public static final String MSG_ERR_NOT_EXIST = "err.exist.not";
	
	public static final int FLAG_SAVE = 0;
	
	public static final int FLAG_UPDATE_LOCAL = 1;
	
	public static final int FLAG_UPDATE_REMOTE = 2;
	
	/**
	 * These operation codes are strings, "1" for update and "0" for save, and are separate from
	 * the integer flags above.
	 */
	public static final String UPDATE_OPERATION = "1";
	
	public static final String SAVE_OPERATION = "0";
	
	public static final String DB4O_KEY = "key";
}
