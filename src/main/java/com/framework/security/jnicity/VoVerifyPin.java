package com.framework.security.jnicity;

/**
 * <p>Title: </p>
 *
 * <p>Description: 本地方法类</p>
 *
 *
 */

public class VoVerifyPin {
    /**
     * Field names must match the native command packet.
     */
    public String pin;  //必选字段，pin值. 4-8个数字字符
    public String pik; //必选字段，pik值.   4-8个数字字符
    public String pvka; //必选字段，pvka字段
    public String pvkb;//必选字段，pvkd字段
    public String pan; //必选字段，pan字段
    public String offset; //必选字段，偏移量

    public VoVerifyPin() {
    }
}
