package com.talnelin.coresystem.module.exphandon.client.common;

/**
 * @ClassName: Constants
 * @Description: 常量类
 */
public class Constants {

	/**
	 * 1.数据库键值定义<br>
	 * DB4O 数据库键值
	 */
	public static final String DB4O_KEY = "key";

	/**
	 * 2.其他定义<br>
	 * 其他定义
	 */
	public static final String SAVE_OPERATION = "0";

	/**
	 * The operation codes are strings while the flags below are ints; the two sets are separate
	 * and must not be compared to each other.
	 */
	public static final String UPDATE_OPERATION = "1";

	/**
	 * The flag values 0, 1 and 2 are distinct; the code shown here does not branch on them.
	 */
	public static final int FLAG_SAVE = 0;

	public static final int FLAG_UPDATE_LOCAL = 1;

	public static final int FLAG_UPDATE_REMOTE = 2;

	/**
	 * 3.资源文件的label<br>
	 * 资源文件的label
	 */

	/** 按钮 - 保存 */
	public static final String LBL_BTN_SAVE = "button.save";
	/** 按钮 - 更新 */
	public static final String LBL_BTN_UPDATE = "button.update";
	/** 按钮 - 删除 */
	public static final String LBL_BTN_DELETE = "button.delete";
	/** 按钮 - 关闭 */
	public static final String LBL_BTN_CLOSE = "button.close";
	/** 按钮 - 取消 */
	public static final String LBL_BTN_CANCEL = "button.cancel";
	/** TextWaybillNo */
	public static final String LBL_WAYBILL_NO = "label.waybillno";
	/** lblScanArea - 扫描区 */
	public static final String LBL_LBL_SCAN_AREA = "label.scanarea";
	/** lblMessage - 提示信息 */
	public static final String LBL_LBL_MESSAGE = "label.message";

	/**
	 * 4.资源文件的错误信息<br>
	 * 资源文件的错误信息
	 */

	/** {0}不能为空。 */
	public static final String MSG_ERR_NECESSARY = "err.necessary";
	/** {0}数字格式不正确。 */
	public static final String MSG_ERR_NOT_NUMBER = "err.number.not";
	/** {0}不存在。 */
	public static final String MSG_ERR_NOT_EXIST = "err.exist.not";

}
