package com.framework.security.jnicity;

/**
 * <p>Title: </p>
 *
 * <p>Description:  本地方法类 </p>
 *
 *
 * @param pik1
 * @param pik2
 * @param pin
 * @param acct_num1
 * @param acct_num2
 */

public class VoTransPin {
    /**
     * Field names must match the native command packet, because they are filled by reflection.
     */
    public String pik1;        //必选字段，8个字pik1字段
    public String pik2;        //必选字段，8个字pik2字段。
    public String pin;         //必选字段，8个字pin字段
    public String acct_num1;      //必选字段，8个字帐号1字段（与pik1对应）
    public String acct_num2;      //必选字段，8个字帐号2字段（与pik2对应）


    public VoTransPin() {
    }
    //与指令包的参数对应，我是使用的反射赋值填充，所以变量要一样
}
