package com.talnelin.coresystem.module.exploadometer.client.common;

/**
 * @description 码表管理用常量
 * @system
 * @type
 * @module
 *
 */
public class Constants {

    /**
     * 临时保存一览显示的列表数据
     */
    public static final String DB4O_KEY = "key";

    /**
     * Constants indicate save operation.
     */
    public static final String SAVE_OPERATION = "0";

    /**
     * Constants indicate update operation.
     */
    public static final String UPDATE_OPERATION = "1";

    /**
     * 取消按钮对应的常量
     */
    public static final String LBL_BTN_CANCEL = "button.cancel";

    /**
     * 关闭按钮对应的常量
     */
    public static final String LBL_BTN_CLOSE = "button.close";

    /**
     * 删除按钮对应的常量
     */
    public static final String LBL_BTN_DELETE = "button.delete";

    /**
     * 保存按钮对应的常量
     */
    public static final String LBL_BTN_SAVE = "button.save";

    /**
     * 更新按钮对应的常量
     */
    public static final String LBL_BTN_UPDATE = "button.update";

    /**
     * 消息面板
     */
    public static final String LBL_LBL_MESSAGE = "label.message";

    /**
     * 扫描面板
     */
    public static final String LBL_LBL_SCAN_AREA = "label.scanarea";

    /**
     * 错误出现必须字段
     */
    public static final String MSG_ERR_NECESSARY = "err.necessary";

    /**
     * 非数字错误对应的常量
     */
    public static final String MSG_ERR_NOT_NUMBER = "err.number.not";

    /**
     * 不存在错误对应的常量
     */
    public static final String MSG_ERR_NOT_EXIST = "err.exist.not";

    /**
     * 运单号对应的常量
     */
    public static final String LBL_WAYBILL_NO = "label.waybillno";

    /**
     * 路由编号对应的常量
     */
    public static final String LBL_LINE_NO = "label.lineno";

    /**
     * 路由名称对应的常量
     */
    public static final String LBL_LINE_NAME = "label.linename";

    /**
     * 频次名称对应的常量
     */
    public static final String LBL_FREQUENCY_NAME = "label.frequency";

    /**
     * 车牌号对应的常量
     */
    public static final String LBL_VEHICLEPLATE_NO = "label.vehicleplateno";

    /**
     * 车公司对应的常量
     */
    public static final String LBL_TRUCK_ORG_NAME = "label.orgname";
}
