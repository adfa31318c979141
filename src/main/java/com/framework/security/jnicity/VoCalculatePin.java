package com.framework.security.jnicity;

/**
 * <p>Title: </p>
 *
 * <p>Description: 本地方法类</p>
 *
 *  @param pik
 *  @param pin
 *  @param acct_num
 */

public class VoCalculatePin {
    /**
     * All three fields are marked required, per the existing field notes.
     */
    public String pik;  //必选字段，8个字pik字段
    public String pin;  //必选字段，4个字pin值
    public String acct_num; //必选字段，8个字帐号字段
    public VoCalculatePin(){
  }
}
