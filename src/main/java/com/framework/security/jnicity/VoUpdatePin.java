package com.framework.security.jnicity;

/**
 * <p>Title: </p>
 *
 * <p>Description: 本地方法类 </p>
 *
 *
 */

public class VoUpdatePin {
    /**
     * Field names must match the native command packet. pin1 and pin2 carry the two PIN values.
     */
    public String pin1;  //必选字段，pin值.
    public String pin2;  //必选字段，pin字段
    public String pik;  //必选字段，pik值.        4-8个数字或符号
    public String pan;   //必选字段，pan字段
    public String pvka;  //pvka字段
    public String pvkb;  //pvkd字段
    public String offset1; //偏移量

    public VoUpdatePin() {
    }
}
