package com.framework.security.jnicity;

/**
 * <p>Title: </p>
 *
 * <p>Description: 本地方法类</p>
 *
 *
 */

public class VoUpdatePvk {
    /**
     * Fields ending in 1 hold old values, and fields ending in 2 hold new ones.
     */
    public String pik;    //必选字段，pik值    4-8个数字或符号
    public String pin;   //必选字段，pin值    4-8个数字或符号
    public String pan;   //必选字段，pan字段
    public String pvka1; //必选字段，旧pvka
    public String pvkb1; // 必选字段，旧pvkd
    public String pvka2;  //必选字段，新pvka
    public String pvkb2;  //必选字段，新pvkd
    public String offset1; //必选字段，偏移量


    public VoUpdatePvk() {
    }
}
