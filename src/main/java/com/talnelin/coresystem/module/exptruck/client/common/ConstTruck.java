package com.talnelin.coresystem.module.exptruck.client.common;

/**
 * 拖车常量类
 *
 */
public class ConstTruck {

	/**
	 * 保存
	 */
	public static final String LBL_BTN_SAVE = "button.save";

	/**
	 * 修改
	 */
	public static final String LBL_BTN_UPDATE = "button.update";

	/**
	 * 取消
	 */
	public static final String LBL_BTN_CANCEL = "button.cancel";

	/**
	 * 关闭
	 */
	public static final String LBL_BTN_CLOSE = "button.close";

	/**
	 * 删除
	 */
	public static final String LBL_BTN_DELETE = "button.delete";
	/**
	 * 车辆后门封条号
	 */
	public static final String LBL_LBL_BACKGATE_SEAL_NO = "label.backgate.sealno";
	/**
	 * 途经中门封条号
	 */
	public static final String LBL_LBL_MIDGATE_SEAL_NO = "label.middlegate.sealno";
	
	/**
	 * 驾驶员
	 */
	public static final String LBL_LBL_DRIVER = "label.driver";
	
	/**
	 * 体积
	 */
	public static final String LBL_LBL_VOLUME = "label.volume";

	/**
	 * 车签条码号
	 */
	public static final String LBL_LBL_TRUCK_LABEL_NO = "label.trucklabelno";
	
	/**
	 * 区域
	 */
	public static final String LBL_LBL_SCAN_AREA = "label.scanarea";
	
	/**
	 * 消息
	 */
	public static final String LBL_LBL_MESSAGE = "label.message";
	
	/**
	 * 发车时间
	 */
	public static final String LBL_LBL_DEPART_TIME = "label.depart.time";
	
	/**
	 * 封条状态
	 */
	public static final String LBL_LBL_SEAL_STATUS = "label.seal.status";
	
	/**
	 * 封条破损原因
	 */
	public static final String LBL_LBL_SEAL_BREAK_REASON = "label.seal.break.reason";
	
	/**
	 * 到车时间
	 */
	public static final String LBL_LBL_ARRIVE_TIME = "label.arrive.time";
	
    /**
     * 不能为空的错误信息
     */
    public static final String MSG_ERR_NECESSARY = "err.necessary";

    /**
     * 数字以外的错误信息
     */
    public static final String MSG_ERR_NOT_NUMBER = "err.number.not";
    
    /**
     * 数据不存在
     */
    public static final String MSG_ERR_NOT_EXIST = "err.exist.not";
}
