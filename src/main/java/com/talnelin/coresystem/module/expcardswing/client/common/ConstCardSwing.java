/*
 * String keys for button labels, field labels and error messages in the card-swing screens.
 */
package com.talnelin.coresystem.module.expcardswing.client.common;

/**
 * Prefixes group the keys: LBL_BTN_ for buttons, LBL_LBL_ for field labels, MSG_ERR_ for error
 * messages. Each value is a dotted key, not display text, and the note above each constant gives
 * its meaning.
 */
public class ConstCardSwing {
	/**取消*/
	public static final String LBL_BTN_CANCEL = "button.cancel";
	/**关闭*/
	public static final String LBL_BTN_CLOSE = "button.close";
	/**删除*/
	public static final String LBL_BTN_DELETE = "button.delete";
	/**保存*/
	public static final String LBL_BTN_SAVE = "button.save";
	/**修改*/
	public static final String LBL_BTN_UPDATE = "button.update";
	/**后门封条号*/
	public static final String LBL_LBL_BACKGATE_SEAL_NO = "label.backgate.sealno";
	/**司机*/
	public static final String LBL_LBL_DRIVER = "label.driver";
	/**提示信息*/
	public static final String LBL_LBL_MESSAGE = "label.message";
	
	/**封条破封原因*/
	public static final String LBL_LBL_SEAL_BREAK_REASON = "label.seal.break.reason";
	
	/**封条状态*/
	public static final String LBL_LBL_SEAL_STATUS = "label.seal.status";
	
	
	/**中门封条号*/
	public static final String LBL_LBL_MIDGATE_SEAL_NO = "label.middlegate.sealno";
	/**扫描区*/
	public static final String LBL_LBL_SCAN_AREA = "label.scanarea";
	/**车牌号码*/
	public static final String LBL_LBL_TRUCK_LABEL_NO = "label.trucklabelno";
	/**体积*/
	public static final String LBL_LBL_VOLUME = "label.volume";
	/**出发时间*/
	public static final String LBL_LBL_DEPART_TIME = "label.depart.time";
	/**到达时间*/
	public static final String LBL_LBL_ARRIVE_TIME = "label.arrive.time";
	/**错误信息，缺省*/
	public static final String MSG_ERR_NECESSARY = "err.necessary";
	/**错误信息，数字*/
	public static final String MSG_ERR_NOT_NUMBER = "err.number.not";
	/**错误信息，不存在车牌信息*/
	public static final String MSG_ERR_NOT_EXIST = "err.exist.not";
}
