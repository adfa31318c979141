/*
 * Constants for the print module: i18n keys for button labels, field labels and error messages,
 * plus int codes for paging a table viewer. The keys are looked up in resource bundles, so a
 * renamed key string must also be renamed in each bundle.
 */
package com.talnelin.coresystem.module.expprint.client.common;

/**
 * @功能描述： 常量定义类
 * 
 * File Name: ConstPrint.java
 */

public class ConstPrint {

    //按钮 i18n key
    public static final String LBL_BTN_CANCEL = "button.cancel";
    /**
     * Each value here is a bundle key, not display text; two constants must never share a key
     * unless they are meant to show the same text.
     */
    public static final String LBL_BTN_CLOSE = "button.close";
    public static final String LBL_BTN_DELETE = "button.delete";
    public static final String LBL_BTN_SAVE = "button.save";
    public static final String LBL_BTN_UPDATE = "button.update";
    public static final String LBL_LBL_BACKGATE_SEAL_NO = "label.backgate.sealno";
    public static final String LBL_LBL_DRIVER = "label.driver";
    public static final String LBL_LBL_MESSAGE = "label.message";
    public static final String LBL_LBL_MIDGATE_SEAL_NO = "label.middlegate.sealno";
    public static final String LBL_LBL_SCAN_AREA = "label.scanarea";
    public static final String LBL_LBL_TRUCK_LABEL_NO = "label.trucklabelno";                       //车牌
    public static final String LBL_LBL_VOLUME = "label.volume";
    public static final String LBL_LBL_DEPART_TIME = "label.depart.time";
    public static final String LBL_LBL_SEAL_STATUS = "label.seal.status";
    public static final String LBL_LBL_SEAL_BREAK_REASON = "label.seal.break.reason";
    public static final String LBL_LBL_ARRIVE_TIME = "label.arrive.time";

    //消息 i18n key
    public static final String MSG_ERR_NECESSARY = "err.necessary";
    /**
     * The key reverses the word order of the constant name (number.not), so search bundles by the
     * key string, not by the name.
     */
    public static final String MSG_ERR_NOT_NUMBER = "err.number.not";
    //没有找到对象信息
    public static final String MSG_ERR_NOT_EXIST = "err.exist.not";

    //TableViewer的分页用到的常量
    public static final int GOTOPAGE = 1; //跳转到页
    /**
     * The paging codes 1 to 5 are all distinct, so a new direction needs an unused value to stay
     * distinguishable.
     */
    public static final int GOTO1STPAGE = 2; //跳到第一页
    public static final int GOTOPREVIOUSPAGE = 3; //跳到上一页
    public static final int GOTONEXTPAGE = 4; //跳到下一页
    public static final int GOTOLASTPAGE = 5; //跳到最后一页

}
